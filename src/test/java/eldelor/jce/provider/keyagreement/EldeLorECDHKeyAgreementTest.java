/*
 * Checks that EldeLorECDHKeyAgreement, given a plain x-coordinate agreement, produces the same
 * secret bytes as the JDK's ECDH on P-256. Both sides get the same private scalar and the same
 * public point. The secret must be the x-coordinate written in the field's 32 bytes, with no extra
 * sign byte and no dropped leading zero.
 */
package eldelor.jce.provider.keyagreement;

import static org.junit.Assert.assertArrayEquals;

import java.math.BigInteger;
import java.security.AlgorithmParameters;
import java.security.KeyFactory;
import java.security.spec.ECFieldFp;
import java.security.spec.ECGenParameterSpec;

import javax.crypto.KeyAgreement;

import org.junit.Test;

import eldelor.jce.crypto.common.BasicAgreement;
import eldelor.jce.crypto.common.EldeLorCipherParameters;
import eldelor.jce.crypto.params.ECPrivateKeyParameters;
import eldelor.jce.crypto.params.ECPublicKeyParameters;
import eldelor.jce.crypto.specs.ECParameterSpec;
import eldelor.jce.crypto.specs.ECPrivateKeySpec;
import eldelor.jce.provider.ec.Fp.ECCurveFp;
import eldelor.jce.provider.ec.Fp.ECPointFp;
import eldelor.jce.provider.ec.Fp.Fp;
import eldelor.jce.provider.key.EldeLorECPrivateKey;
import eldelor.jce.provider.key.EldeLorECPublicKey;

/**
 * The ECDH secret is the shared x-coordinate in the field's size, as the JDK gives it (NIST P-256).
 */
public class EldeLorECDHKeyAgreementTest
{
    /** d * Q, x-coordinate, with the library's point arithmetic. */
    private static class PlainECDH implements BasicAgreement
    {
        /**
         * Set by init and used by every later calculateAgreement call.
         */
        private BigInteger d;

        public void init(EldeLorCipherParameters params)
        {
            d = ((ECPrivateKeyParameters)params).getD();
        }

        public BigInteger calculateAgreement(EldeLorCipherParameters publicKey)
        {
            // Multiplies the public point by d and returns x as a BigInteger, whose byte length
            // varies with its value; fixing the length is left to the key agreement.
            return ((ECPointFp)((ECPublicKeyParameters)publicKey).getQ()).scalarMultiplication(d).getX().toBigInteger();
        }
    }

    @Test
    public void secretHasTheFieldSizeAndAgreesWithJdk() throws Exception
    {
        AlgorithmParameters parameters = AlgorithmParameters.getInstance("EC");
        parameters.init(new ECGenParameterSpec("secp256r1"));
        java.security.spec.ECParameterSpec p256 = parameters.getParameterSpec(java.security.spec.ECParameterSpec.class);
        BigInteger p = ((ECFieldFp)p256.getCurve().getField()).getP();
        ECCurveFp curve = new ECCurveFp(p, p256.getCurve().getA(), p256.getCurve().getB(), p256.getOrder());
        ECPointFp g = new ECPointFp(curve, new Fp(p, p256.getGenerator().getAffineX()), new Fp(p, p256.getGenerator().getAffineY()));
        // The library's own parameter spec wraps the same curve, generator and order, so its keys
        // describe the same points as the JDK's.
        ECParameterSpec spec = new ECParameterSpec(curve, g, p256.getOrder(), BigInteger.ONE, null);
        KeyFactory factory = KeyFactory.getInstance("EC");

        // shared points 4G (x has its top bit set) and 379G (x has a leading zero byte)
        for (int[] d : new int[][] {{2, 2}, {1, 379}})
        {
            // First pair: scalar 2 on point 2G gives 4G; second pair: scalar 1 on 379G gives 379G.
            // A BigInteger byte array is 33 bytes when the top bit is set and 31 or fewer when the
            // top byte is zero, so both cases exercise padding to 32.
            BigInteger own = BigInteger.valueOf(d[0]);
            ECPointFp other = g.scalarMultiplication(BigInteger.valueOf(d[1]));
            EldeLorECDHKeyAgreement agreement = new EldeLorECDHKeyAgreement(new PlainECDH());
            agreement.init(new EldeLorECPrivateKey("", new ECPrivateKeySpec(own, spec)), null);
            agreement.doPhase(new EldeLorECPublicKey("", other, spec), true);

            KeyAgreement jdk = KeyAgreement.getInstance("ECDH");
            // The JDK side builds its keys from the same scalar and the same point coordinates.
            jdk.init(factory.generatePrivate(new java.security.spec.ECPrivateKeySpec(own, p256)));
            jdk.doPhase(factory.generatePublic(new java.security.spec.ECPublicKeySpec(new java.security.spec.ECPoint(
                other.getX().toBigInteger(), other.getY().toBigInteger()), p256)), true);
            // Equal arrays also means equal lengths, so the 32-byte size is checked as well.
            assertArrayEquals(jdk.generateSecret(), agreement.generateSecret());
        }
    }
}
