package eldelor.jce.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class Base64Test
{
    /** RFC 4648 section 10 vectors, both ways, through the String and byte[] decoders. */
    @Test
    public void rfc4648RoundTrip() throws Exception
    {
        String[][] v = { {"f", "Zg=="}, {"fo", "Zm8="}, {"foo", "Zm9v"}, {"foob", "Zm9vYg=="}, {"fooba", "Zm9vYmE="},
            {"foobar", "Zm9vYmFy"} };
        for (String[] p : v) {
            byte[] enc = Base64.encode(p[0].getBytes("US-ASCII"));
            assertEquals(p[1], new String(enc, "US-ASCII"));
            assertEquals(p[0], new String(Base64.decode(p[1]), "US-ASCII"));
            assertEquals(p[0], new String(Base64.decode(enc), "US-ASCII"));
        }
        byte[] all = new byte[256];
        for (int i = 0; i < all.length; i++) all[i] = (byte) i;
        assertArrayEquals(all, Base64.decode(new String(Base64.encode(all), "US-ASCII")));
    }

    /** A character outside the table, and a length that is no multiple of four. */
    @Test
    public void badInput()
    {
        try {
            Base64.decode("Zm9v\u00e9mFy");
            fail();
        } catch (ArrayIndexOutOfBoundsException expected) {
        }
        try {
            Base64.decode("Zm9");
            fail();
        } catch (StringIndexOutOfBoundsException expected) {
        }
    }
}
