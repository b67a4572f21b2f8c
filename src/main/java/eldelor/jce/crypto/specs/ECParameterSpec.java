package eldelor.jce.crypto.specs;

import java.math.BigInteger;
import java.security.spec.AlgorithmParameterSpec;

import eldelor.jce.provider.ec.ECCurve;
import eldelor.jce.provider.ec.ECPoint;

/**
 * Domain parameters of an elliptic curve: the curve, base point G, order n, cofactor h and seed.
 */
public class ECParameterSpec implements AlgorithmParameterSpec
{
    private ECCurve curve;
    private ECPoint G;
    private BigInteger n;
    private BigInteger h;
    private byte[] seed;

    public ECParameterSpec(ECCurve curve, ECPoint G, BigInteger n, BigInteger h, byte[] seed)
    {
        this.curve = curve;
        this.G = G;
        this.n = n;
        this.h = h;
        this.seed = seed;
    }

    public ECCurve getCurve()
    {
        return curve;
    }

    public ECPoint getG()
    {
        return G;
    }

    public BigInteger getN()
    {
        return n;
    }
}
