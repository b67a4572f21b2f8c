/*
 * An EC private scalar d with its domain parameters, always flagged private; ECDSASigner reads d
 * for signing.
 */
package eldelor.jce.crypto.params;

import java.math.BigInteger;

public class ECPrivateKeyParameters extends ECKeyParameters
{
    private BigInteger d;

    public ECPrivateKeyParameters(BigInteger d, ECDomainParameters params)
    {
        super(true, params);
        this.d = d;
    }

    public BigInteger getD()
    {
        return d;
    }
}
