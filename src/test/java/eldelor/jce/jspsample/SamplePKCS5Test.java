/*
 * Encodes a string with the bean under a password, decodes the bytes back under the same password,
 * and then shows that a non-blank algorithm name writes nothing at all.
 */
package eldelor.jce.jspsample;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

/** The bean's algorithm names are blank: "" picks its first branch (PBES1, PKCS5.DESV1); any other name none. */
public class SamplePKCS5Test
{
    @Test
    public void encodeDecode() throws Exception
    {
        SamplePKCS5 bean = new SamplePKCS5();
        ByteArrayOutputStream enc = new ByteArrayOutputStream();
        // The encoded bytes are collected in enc and read back from it, so decoding depends only
        // on what encoding wrote.
        bean.encodePKCS5("", "password", "bean data", enc);
        ByteArrayOutputStream dec = new ByteArrayOutputStream();
        bean.decodePKCS5(new ByteArrayInputStream(enc.toByteArray()), "password", dec);
        assertEquals("bean data", dec.toString("UTF-8"));

        ByteArrayOutputStream none = new ByteArrayOutputStream();
        bean.encodePKCS5("SEED", "password", "bean data", none);
        // With no matching branch the output stays empty, and no exception is expected.
        assertEquals(0, none.size());
    }
}
