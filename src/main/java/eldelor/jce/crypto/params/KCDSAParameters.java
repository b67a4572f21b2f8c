/*
 * Holds the KCDSA domain values p, q and g, set once by the constructor. The KCDSA key and
 * key-generation parameters refer to this object.
 */
package eldelor.jce.crypto.params;

import java.math.BigInteger;

public class KCDSAParameters
{
    private BigInteger p;
    private BigInteger q;
    private BigInteger g;

    public KCDSAParameters(BigInteger p, BigInteger q, BigInteger g)
    {
        this.p = p;
        this.q = q;
        this.g = g;
    }

    public BigInteger getP()
    {
        return p;
    }

    public BigInteger getQ()
    {
        return q;
    }

    public BigInteger getG()
    {
        return g;
    }
}
