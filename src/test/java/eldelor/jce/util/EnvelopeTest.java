package eldelor.jce.util;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import eldelor.jce.provider.pkcs.PKCS7;

/**
 * Envelope reads its file and hands it to PKCS7. envelopedData and the EnvelopedData branch of envelopedDataVerify
 * are not run: their cipher look-up by blank names does not return (README).
 */
public class EnvelopeTest
{
    @Test
    public void verifyReadsTheFile() throws Exception
    {
        File f = File.createTempFile("envelope", ".p7");
        try {
            byte[] msg = "enveloped content".getBytes("UTF-8");
            Files.write(f.toPath(), PKCS7.data(msg));
            assertArrayEquals(msg, Envelope.envelopedDataVerify(f.getPath(), null, null));
        } finally {
            f.delete();
        }
        assertNull(Envelope.envelopedDataVerify(f.getPath(), null, null));
    }
}
