/*
 * Builds one set of KCDSA domain parameters before the tests run and shares it through a static
 * field, so setUp must finish before either test uses it. The first test checks the group
 * structure of those parameters. The second makes a key pair from them, signs a message using the
 * HAS160EldeLorDigest hash, and hands the verifier the real signature and three altered s values.
 */
package eldelor.jce.crypto.signers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import org.junit.BeforeClass;
import org.junit.Test;

import eldelor.jce.crypto.common.AsymCipherKeyPair;
import eldelor.jce.crypto.digests.HAS160EldeLorDigest;
import eldelor.jce.crypto.generators.KCDSAKeyPairGenerator;
import eldelor.jce.crypto.generators.KCDSAParametersGenerator;
import eldelor.jce.crypto.params.KCDSAKeyGenerationParameters;
import eldelor.jce.crypto.params.KCDSAParameters;

/**
 * KCDSA domain parameters from KCDSAParametersGenerator, and the range checks of the KCDSA verifier.
 * (Sign and verify of every signature: provider.signer.PublicKeySignatureTest.)
 */
public class SignerTest
{
    private static final byte[] MESSAGE = "signer test message".getBytes(StandardCharsets.UTF_8);

    /**
     * Written once by setUp and only read afterwards by both tests.
     */
    private static KCDSAParameters kcdsa;

    @BeforeClass
    public static void setUp()
    {
        KCDSAParametersGenerator generator = new KCDSAParametersGenerator();
        // The 1024 is the p bit length asserted below; 20 pairs with the 160-bit q checked there
        // (20 × 8).
        generator.init(1024, 20, new SecureRandom());
        kcdsa = generator.generateParameters();
    }

    @Test
    public void kcdsaDomainParameters()
    {
        // p = 2qw + 1 with a 160-bit prime q, g of order q
        assertEquals(1024, kcdsa.getP().bitLength());
        assertEquals(160, kcdsa.getQ().bitLength());
        // Certainty 40 leaves a chance of at most 2^-40 that a composite number passes.
        assertTrue(kcdsa.getP().isProbablePrime(40) && kcdsa.getQ().isProbablePrime(40));
        // (p − 1) mod 2q = 0 is the same as p = 2qw + 1 for some integer w.
        assertEquals(BigInteger.ZERO, kcdsa.getP().subtract(BigInteger.ONE).mod(kcdsa.getQ().shiftLeft(1)));
        // With q prime, g^q ≡ 1 (mod p) and g > 1 (next line) mean g has order exactly q, not 1.
        assertEquals(BigInteger.ONE, kcdsa.getG().modPow(kcdsa.getQ(), kcdsa.getP()));
        assertTrue(kcdsa.getG().compareTo(BigInteger.ONE) > 0);
    }

    @Test
    public void kcdsaVerifierChecksS()
    {
        KCDSAKeyPairGenerator generator = new KCDSAKeyPairGenerator();
        generator.init(new KCDSAKeyGenerationParameters(new SecureRandom(), kcdsa));
        AsymCipherKeyPair keys = generator.generateKeyPair();
        KCDSASigner signer = new KCDSASigner();
        signer.setHash(new HAS160EldeLorDigest());
        signer.init(true, keys.getPrivate());
        BigInteger[] rs = signer.signSignature(MESSAGE);

        KCDSASigner verifier = new KCDSASigner();
        verifier.setHash(new HAS160EldeLorDigest());
        verifier.init(false, keys.getPublic());
        assertTrue(verifier.verifySignature(MESSAGE, rs[0], rs[1]));
        // A different s inside [0, q) must fail the verification equation itself.
        assertFalse(verifier.verifySignature(MESSAGE, rs[0], rs[1].add(BigInteger.ONE).mod(kcdsa.getQ())));
        // s + q is congruent to s mod q, so only a range check on s can reject it; arithmetic mod
        // q alone would accept it.
        assertFalse(verifier.verifySignature(MESSAGE, rs[0], rs[1].add(kcdsa.getQ())));
        // Zero is the lower edge of the allowed range for s.
        assertFalse(verifier.verifySignature(MESSAGE, rs[0], BigInteger.ZERO));
        // the verifier is left ready for the next message
        assertTrue(verifier.verifySignature(MESSAGE, rs[0], rs[1]));
    }
}
