/*
 * Holds an elliptic curve, a base point G and an order n for EC keys and ECDSA. The cofactor and
 * the seed are fixed rather than stored.
 */
package eldelor.jce.crypto.params;

import java.math.BigInteger;

import eldelor.jce.provider.ec.ECConstants;
import eldelor.jce.provider.ec.ECCurve;
import eldelor.jce.provider.ec.ECPoint;

public class ECDomainParameters implements ECConstants
{
    private ECCurve curve;
    private ECPoint G;
    private BigInteger n;

    public ECDomainParameters(ECCurve curve, ECPoint G, BigInteger n)
    {
        this.curve = curve;
        this.G = G;
        this.n = n;
    }

    public ECCurve getCurve()
    {
        return curve;
    }

    public ECPoint getG()
    {
        return G;
    }

    public BigInteger getOrder()
    {
        return n;
    }

    /**
     * Always 1 whatever curve is given; ECDSASigner passes this value to both BouncyCastle's curve
     * and its domain.
     */
    public BigInteger getCofactor()
    {
        return ONE;
    }

    /**
     * No seed is kept, so callers always get null.
     */
    public byte[] getSeed()
    {
        return null;
    }
}
