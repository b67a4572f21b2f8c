/*
 * Round-trips a generated RSA key pair through RSAFactory using its X.509 and PKCS#8 encodings. It
 * compares the encodings and the public key's hash code.
 */
package eldelor.jce.provider.keyfactory;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.security.KeyPair;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import org.junit.Test;

import eldelor.jce.provider.keypairgen.RSA;

/**
 * RSA keys encoded with getEncoded() come back equal through the factory.
 */
public class RSAFactoryTest
{
    @Test
    public void encodedKeysComeBackEqual() throws Exception
    {
        KeyPair keys = new RSA().generateKeyPair();
        RSAFactory factory = new RSAFactory();

        byte[] pub = keys.getPublic().getEncoded();
        PublicKey back = factory.engineGeneratePublic(new X509EncodedKeySpec(pub));
        assertArrayEquals(pub, back.getEncoded());
        assertEquals(keys.getPublic().hashCode(), back.hashCode());
        // keyCounter is a static field shared by every factory. The test sets it to 1, checks that
        // a public decode still returns an RSAPublicKey, and the finally block puts it back to 0
        // so later tests start from the usual value.
        EldeLorKeyFactory.keyCounter = 1; // as after an EC public key decode
        try {
            assertTrue(factory.engineGeneratePublic(new X509EncodedKeySpec(pub)) instanceof RSAPublicKey);
        } finally {
            EldeLorKeyFactory.keyCounter = 0;
        }
        byte[] pri = keys.getPrivate().getEncoded();
        // The private key must re-encode to the same PKCS#8 bytes it was read from.
        assertArrayEquals(pri, factory.engineGeneratePrivate(new PKCS8EncodedKeySpec(pri)).getEncoded());
    }
}
