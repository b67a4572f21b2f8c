/*
 * Serves as an AlgorithmParameterSpec for JCA calls and also as the KCDSAParams type that
 * KCDSAKey.getParams returns. It holds p, q and g exactly as the constructor received them.
 */
package eldelor.jce.crypto.specs;

import java.math.BigInteger;
import java.security.spec.AlgorithmParameterSpec;

import eldelor.jce.crypto.interfaces.KCDSAParams;

/**
 * KCDSA domain parameters p, q and g.
 */
public class KCDSAParameterSpec implements AlgorithmParameterSpec, KCDSAParams
{
    private BigInteger p;
    private BigInteger q;
    private BigInteger g;

    public KCDSAParameterSpec(BigInteger p, BigInteger q, BigInteger g)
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
