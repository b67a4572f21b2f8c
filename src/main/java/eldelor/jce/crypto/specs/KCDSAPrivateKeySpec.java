/*
 * Key spec for a KCDSA private key that carries x and the domain values p, q and g as separate
 * fields rather than as a KCDSAParameterSpec; all are stored unchecked.
 */
package eldelor.jce.crypto.specs;

import java.math.BigInteger;
import java.security.spec.KeySpec;

public class KCDSAPrivateKeySpec implements KeySpec
{
    private BigInteger x;
    private BigInteger p;
    private BigInteger q;
    private BigInteger g;

    public KCDSAPrivateKeySpec(BigInteger x, BigInteger p, BigInteger q, BigInteger g)
    {
        this.x = x;
        this.p = p;
        this.q = q;
        this.g = g;
    }

    public BigInteger getX()
    {
        return x;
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
