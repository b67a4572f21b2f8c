/*
 * Checks that the provider's SHA1WithRSA engine and the JDK's SHA1withRSA accept each other's
 * signatures, and that SHA1WithRSA rejects a changed signature, an out-of-range signature and a
 * non-RSA key. All tests share one RSA key pair made once for the class. The sign and verify
 * helpers take any Signature object, so either engine can be put on either side.
 */
package eldelor.jce.provider.signer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * SHA1WithRSA against the JDK's SHA1withRSA (RSASSA-PKCS1-v1_5), both ways.
 */
public class SHA1WithRSATest
{
    /**
     * Both helpers feed exactly these bytes, so a verify succeeds only if the signature covers
     * this same message.
     */
    private static final byte[] MESSAGE = "RSA signature".getBytes(StandardCharsets.UTF_8);

    /**
     * Set once in setUp before any test runs. Every engine signs and verifies with this one pair,
     * which is what lets a signature from one engine be checked by the other.
     */
    private static KeyPair keys;

    @BeforeClass
    public static void setUp() throws Exception
    {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        keys = generator.generateKeyPair();
    }

    private static byte[] sign(Signature signature) throws Exception
    {
        signature.initSign(keys.getPrivate());
        signature.update(MESSAGE);
        return signature.sign();
    }

    private static boolean verify(Signature signature, byte[] signed) throws Exception
    {
        signature.initVerify(keys.getPublic());
        signature.update(MESSAGE);
        return signature.verify(signed);
    }

    @Test
    public void agreesWithJdk() throws Exception
    {
        // The first line has the provider sign and the JDK verify; the second has the JDK sign and
        // the provider verify.
        assertTrue(verify(Signature.getInstance("SHA1withRSA"), sign(new SHA1WithRSA())));
        assertTrue(verify(new SHA1WithRSA(), sign(Signature.getInstance("SHA1withRSA"))));
    }

    @Test
    public void changedSignatureFails() throws Exception
    {
        byte[] signed = sign(new SHA1WithRSA());
        // Flips the lowest bit of the last byte, so the length stays the same but the value no
        // longer matches.
        signed[signed.length - 1] ^= 1;
        assertFalse(verify(new SHA1WithRSA(), signed));
    }

    /** A signature longer than the modulus, or not below it, is a bad signature, not an exception. */
    @Test
    public void signatureOutOfTheModulusRangeFails() throws Exception
    {
        // The 1024-bit key has a 128-byte modulus, so 256 bytes is twice as long as any valid
        // signature.
        byte[] tooLong = new byte[256];
        Arrays.fill(tooLong, (byte) 0x7f);
        assertFalse(verify(new SHA1WithRSA(), tooLong));
        // A 1024-bit modulus has its top bit set, so toByteArray adds a leading zero and returns
        // 129 bytes. The value equals the modulus itself, which is not below it.
        assertFalse(verify(new SHA1WithRSA(), ((RSAPublicKey) keys.getPublic()).getModulus().toByteArray()));
    }

    /**
     * A DSA private key passed to initSign must raise InvalidKeyException.
     */
    @Test(expected = InvalidKeyException.class)
    public void refusesAnotherKindOfKey() throws Exception
    {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("DSA");
        generator.initialize(1024);
        new SHA1WithRSA().initSign(generator.generateKeyPair().getPrivate());
    }
}
