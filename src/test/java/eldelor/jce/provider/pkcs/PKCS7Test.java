/*
 * Wraps bytes in a PKCS#7 data ContentInfo, checks the content type with BouncyCastle, and reads
 * the bytes back through PKCS7's own stream parser.
 */
package eldelor.jce.provider.pkcs;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;

import org.bouncycastle.asn1.pkcs.ContentInfo;
import org.junit.Test;

public class PKCS7Test
{
    @Test
    public void dataRoundTrip() throws Exception
    {
        byte[] msg = "PKCS#7 data content".getBytes("UTF-8");
        byte[] der = PKCS7.data(msg);

        // 1.2.840.113549.1.7.1 is the id-data content type.
        assertEquals("1.2.840.113549.1.7.1", ContentInfo.getInstance(der).getContentType().getId());
        assertArrayEquals(msg, PKCS7.getData(PKCS7.getContentOpenTypeAsStream(new ByteArrayInputStream(der))));
    }
}
