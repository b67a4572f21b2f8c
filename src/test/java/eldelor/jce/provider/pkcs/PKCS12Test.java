/*
 * Three arbitrary bytes are not a PKCS#12 store, and the PKCS12 constructor must reject them with
 * IllegalArgumentException.
 */
package eldelor.jce.provider.pkcs;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;

import org.junit.Test;

public class PKCS12Test
{
    @Test
    public void corruptStoreIsRefused() throws Exception
    {
        try {
            new PKCS12(new ByteArrayInputStream(new byte[] { 1, 2, 3 }), "pass1234".toCharArray());
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
