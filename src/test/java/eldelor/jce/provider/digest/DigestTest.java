/*
 * Checks the provider's MessageDigest classes against published known-answer hashes, and checks
 * that clone() copies the running state into an independent object. The hex helper hashes the
 * ASCII bytes of a string with digest(), which also resets the digest, so one instance can be
 * reused from one assertion to the next.
 */
package eldelor.jce.provider.digest;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HexFormat;

import org.junit.Test;

/**
 * The provider's MessageDigests on the known answers of their standards, and their clone().
 */
public class DigestTest
{
    /**
     * Gives lowercase hex; digest() finishes the hash and resets md.
     */
    private static String hex(MessageDigest md, String msg)
    {
        return HexFormat.of().formatHex(md.digest(msg.getBytes(StandardCharsets.US_ASCII)));
    }

    @Test
    public void has160OnTheStandardsVectors()
    {
        MessageDigest md = new HAS160();
        // The empty message still produces one padded block.
        assertEquals("307964ef34151d37c8047adec7ab50f4ff89762d", hex(md, ""));
        assertEquals("4872bcbc4cd0f0a9dc7c2f7045e5b43b6c830db8", hex(md, "a"));
        assertEquals("975e810488cf2a3d49838478124afce4b1c78804", hex(md, "abc"));
        assertEquals("2338dbc8638d31225f73086246ba529f96710bc6", hex(md, "message digest"));
        assertEquals("596185c9ab6703d0d0dbb98702bc0f5729cd1d3c", hex(md, "abcdefghijklmnopqrstuvwxyz"));
        // 80 bytes: two blocks, the length word in the second
        assertEquals("07f05c8c0773c55ca3a5a695ce6aca4c438911b5", hex(md, "1234567890".repeat(8)));
    }

    @Test
    public void otherDigestsOnAbc()
    {
        assertEquals("da853b0d3f88d99b30283a69e6ded6bb", hex(new MD2(), "abc"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", hex(new MD5(), "abc"));
        assertEquals("8eb208f7e05d987a9b044a8e98c6b087f15a0bfc", hex(new RIPEMD160(), "abc"));
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", hex(new SHA1(), "abc"));
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", hex(new SHA256(), "abc"));
        assertEquals("cb00753f45a35e8bb5a03d699ac65007272c32ab0eded163"
            + "1a8b605a43ff5bed8086072ba1e7cc2358baeca134c825a7", hex(new SHA384(), "abc"));
        assertEquals("ddaf35a193617abacc417349ae20413112e6fa4e89a97ea20a9eeee64b55d39a"
            + "2192992a274fc1a836ba3c23a3feebbd454d4423643ce80e2a9ac94fa54ca49f", hex(new SHA512(), "abc"));
    }

    @Test
    public void cloneCarriesTheStateAndIsIndependent() throws Exception
    {
        MessageDigest[] mds = { new HAS160(), new MD2(), new MD5(), new RIPEMD160(),
            new SHA1(), new SHA256(), new SHA384(), new SHA512() };
        // Each class goes through the same steps: a reference hash of "abc" from a fresh instance,
        // then "a" fed in, a clone, and "bc" fed to both.
        for (MessageDigest md : mds)
        {
            // Reflection needs a public no-argument constructor; the fresh instance gives the
            // expected hash without touching md.
            String abc = hex((MessageDigest) md.getClass().getDeclaredConstructor().newInstance(), "abc");
            md.update((byte) 'a');
            MessageDigest copy = (MessageDigest) md.clone();
            // The clone must keep the concrete class, not just the MessageDigest type.
            assertEquals(md.getClass(), copy.getClass());
            // Hashing "bc" after the "a" already in md must give the hash of "abc".
            assertEquals(abc, hex(md, "bc"));
            // the original is reset now; the copy still holds "a"
            assertEquals(abc, hex(copy, "bc"));
        }
    }
}
