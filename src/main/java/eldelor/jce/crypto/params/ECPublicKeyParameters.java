/*
 * An EC public point Q with its domain parameters, always flagged public; ECDSASigner converts Q
 * for verifying.
 */
package eldelor.jce.crypto.params;

import eldelor.jce.provider.ec.ECPoint;

public class ECPublicKeyParameters extends ECKeyParameters
{
    private ECPoint q;

    public ECPublicKeyParameters(ECPoint q, ECDomainParameters params)
    {
        super(false, params);
        this.q = q;
    }

    public ECPoint getQ()
    {
        return q;
    }
}
