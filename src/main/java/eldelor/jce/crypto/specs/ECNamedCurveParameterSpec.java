/*
 * Ties a name to a prime-field curve, a base point and an order; the curve and the point must be
 * the Fp types.
 */
package eldelor.jce.crypto.specs;

import java.math.BigInteger;

import eldelor.jce.provider.ec.Fp.ECCurveFp;
import eldelor.jce.provider.ec.Fp.ECPointFp;

/**
 * Domain parameters of a named curve (cofactor 1, no seed).
 */
public class ECNamedCurveParameterSpec extends ECParameterSpec
{
    private String name;

    public ECNamedCurveParameterSpec(String name, ECCurveFp curve, ECPointFp G, BigInteger n)
    {
        super(curve, G, n, BigInteger.valueOf(1), null);
        this.name = name;
    }

    public String getName()
    {
        return name;
    }
}
