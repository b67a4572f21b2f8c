/*
 * Key spec for an EC private key: the scalar d and its ECParameterSpec, both stored as given.
 */
package eldelor.jce.crypto.specs;

import java.math.BigInteger;
import java.security.spec.KeySpec;

public class ECPrivateKeySpec implements KeySpec
{
    private BigInteger d;
    private ECParameterSpec params;

    public ECPrivateKeySpec(BigInteger d, ECParameterSpec params)
    {
        this.d = d;
        this.params = params;
    }

    public BigInteger getD()
    {
        return d;
    }

    public ECParameterSpec getParams()
    {
        return params;
    }
}
