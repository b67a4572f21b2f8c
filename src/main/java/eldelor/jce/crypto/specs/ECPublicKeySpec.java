/*
 * Key spec for an EC public key: the point Q and its ECParameterSpec, both stored as given.
 */
package eldelor.jce.crypto.specs;

import java.security.spec.KeySpec;

import eldelor.jce.provider.ec.ECPoint;

public class ECPublicKeySpec implements KeySpec
{
    private ECPoint q;
    private ECParameterSpec params;

    public ECPublicKeySpec(ECPoint q, ECParameterSpec params)
    {
        this.q = q;
        this.params = params;
    }

    public ECPoint getQ()
    {
        return q;
    }

    public ECParameterSpec getParams()
    {
        return params;
    }
}
