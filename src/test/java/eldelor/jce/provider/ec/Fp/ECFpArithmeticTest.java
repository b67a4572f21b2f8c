/*
 * Checks two parts of the prime-field arithmetic. The first is scalar multiplication in projective
 * coordinates, compared with affine multiplication on P-256. The second is the square root for a
 * modulus that is 5 mod 8. The curve is built from the JDK's secp256r1 parameters, so no curve
 * constants are typed in.
 */
package eldelor.jce.provider.ec.Fp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.math.BigInteger;
import java.security.AlgorithmParameters;
import java.security.spec.ECFieldFp;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;

import org.junit.Test;

/**
 * Field square roots and projective scalar multiplication on NIST P-256 (numbers as the JDK publishes them).
 */
public class ECFpArithmeticTest
{
    @Test
    public void projectiveMultiplicationAgreesWithAffine() throws Exception
    {
        AlgorithmParameters parameters = AlgorithmParameters.getInstance("EC");
        parameters.init(new ECGenParameterSpec("secp256r1"));
        ECParameterSpec spec = parameters.getParameterSpec(ECParameterSpec.class);
        BigInteger p = ((ECFieldFp)spec.getCurve().getField()).getP();
        ECCurveFp curve = new ECCurveFp(p, spec.getCurve().getA(), spec.getCurve().getB(), spec.getOrder());
        ECPointFp g = new ECPointFp(curve, new Fp(p, spec.getGenerator().getAffineX()), new Fp(p, spec.getGenerator().getAffineY()));
        // 35 = 5 × 7, so this affine result is the reference for the two-step projective product
        // below.
        ECPointFp expected = g.scalarMultiplication(BigInteger.valueOf(35));

        // 7 * (5G): a point whose Z is not one
        ECPointFp r = g.affineToProjective().scalarMultiplication(BigInteger.valueOf(5))
            .scalarMultiplication(BigInteger.valueOf(7)).projectiveToAffine();
        assertEquals(expected.getX().toBigInteger(), r.getX().toBigInteger());
        assertEquals(expected.getY().toBigInteger(), r.getY().toBigInteger());

        // a negative scalar gives the negated point
        r = g.affineToProjective().scalarMultiplication(BigInteger.valueOf(-35)).projectiveToAffine();
        assertEquals(expected.getX().toBigInteger(), r.getX().toBigInteger());
        // Negating a point keeps x and replaces y by p − y.
        assertEquals(p.subtract(expected.getY().toBigInteger()), r.getY().toBigInteger());
    }

    @Test
    public void sqrtModulusFiveModEight()
    {
        // 13 = 8 + 5, so 13 ≡ 5 (mod 8).
        BigInteger q = BigInteger.valueOf(13);
        assertEquals(BigInteger.ZERO, new Fp(q, BigInteger.ZERO).sqrt().toBigInteger());
        // A root is checked by squaring it back, since either of the two roots (here 2 or 11) is
        // acceptable.
        assertEquals(BigInteger.valueOf(4), new Fp(q, BigInteger.valueOf(4)).sqrt().square().toBigInteger());
        // 10 is a square mod 13: 6² = 36 = 2 × 13 + 10.
        assertEquals(BigInteger.valueOf(10), new Fp(q, BigInteger.valueOf(10)).sqrt().square().toBigInteger());
        // The squares mod 13 are 0, 1, 3, 4, 9, 10 and 12; 2 is not among them, so there is no
        // root and null is expected.
        assertNull(new Fp(q, BigInteger.valueOf(2)).sqrt());
    }
}
