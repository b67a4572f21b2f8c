/*
 * Encrypts a PKCS#8 private key with PBES1 and SEED, decodes it in two ways, and checks that a
 * wrong password fails.
 */
package eldelor.jce.provider.pkcs;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.Test;

import eldelor.jce.provider.x509.TestPki;

public class PKCS5Test
{
    @Test
    public void seedPbes1RoundTripAndWrongPassword() throws Exception
    {
        byte[] pkcs8 = TestPki.rsa().getPrivate().getEncoded();
        byte[] salt = { 1, 2, 3, 4, 5, 6, 7, 8 };
        ByteArrayOutputStream enc = new ByteArrayOutputStream();
        // Uses an eight-byte salt and 1024 iterations; the encoded output goes to enc.
        PKCS5.PKCS5S1Encode(PKCS5.SEEDV1, "pass1234".toCharArray(), salt, 1024, pkcs8, enc);

        ByteArrayOutputStream dec = new ByteArrayOutputStream();
        PKCS5.PKCS5Decode(new ByteArrayInputStream(enc.toByteArray()), "pass1234".toCharArray(), dec);
        // PKCS5Decode yields the inner value that privateKeyInfoDecodeValue extracts, not the
        // whole PKCS#8 structure.
        assertArrayEquals(PKCS5.privateKeyInfoDecodeValue(pkcs8), dec.toByteArray());

        dec.reset();
        PKCS5.PKCS5DecodeForPrivateKeyInfo(new ByteArrayInputStream(enc.toByteArray()), "pass1234".toCharArray(), dec);
        // This variant returns the original PKCS#8 bytes unchanged.
        assertArrayEquals(pkcs8, dec.toByteArray());

        try {
            // A password that differs in its last character must raise IOException.
            PKCS5.PKCS5Decode(new ByteArrayInputStream(enc.toByteArray()), "pass1235".toCharArray(), new ByteArrayOutputStream());
            fail();
        } catch (IOException expected) {
        }
    }
}
