/*
 * Checks the HMAC class over two digests with short keys, ordinary keys and keys longer than the
 * digest block. It also checks that reset and doFinal leave the MAC ready for a new value under
 * the same key. The MAC and digest streams are checked to pass every byte through unchanged while
 * feeding the same bytes onward, so getMac or getDigest then give the direct result. The mac
 * helper shows the call order: init with a KeyParameter, then update, then doFinal into getMacSize
 * bytes.
 */
package eldelor.jce.crypto.macs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HexFormat;

import org.junit.Test;

import eldelor.jce.crypto.common.EldeLorDigest;
import eldelor.jce.crypto.common.EldeLorMac;
import eldelor.jce.crypto.digests.HAS160EldeLorDigest;
import eldelor.jce.crypto.digests.SHA1EldeLorDigest;
import eldelor.jce.crypto.digests.SHA256EldeLorDigest;
import eldelor.jce.crypto.io.DigestInputStream;
import eldelor.jce.crypto.io.DigestOutputStream;
import eldelor.jce.crypto.io.MacInputStream;
import eldelor.jce.crypto.io.MacOutputStream;
import eldelor.jce.crypto.params.KeyParameter;

/**
 * HMAC over SHA-1 (RFC 2202) and SHA-256 (RFC 4231), directly and through the MAC and digest streams.
 */
public class GeneralEldeLorHMacTest
{
    private static final byte[] HI_THERE = "Hi There".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] JEFE_DATA = "what do ya want for nothing?".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] LONG_KEY_DATA =
        "Test Using Larger Than Block-Size Key - Hash Key First".getBytes(StandardCharsets.US_ASCII);

    private static byte[] filled(int len, int value)
    {
        byte[] b = new byte[len];
        Arrays.fill(b, (byte) value);
        return b;
    }

    /**
     * Runs one complete MAC over all of data and returns it as lowercase hex, which is what
     * HexFormat.of() produces.
     */
    private static String mac(EldeLorDigest digest, byte[] key, byte[] data)
    {
        EldeLorMac mac = new GeneralEldeLorHMac(digest);
        mac.init(new KeyParameter(key));
        mac.update(data, 0, data.length);
        byte[] out = new byte[mac.getMacSize()];
        mac.doFinal(out, 0);
        return HexFormat.of().formatHex(out);
    }

    @Test
    public void hmacSha1Rfc2202()
    {
        assertEquals("b617318655057264e28bc0b6fb378c8ef146be00", mac(new SHA1EldeLorDigest(), filled(20, 0x0b), HI_THERE));
        assertEquals("effcdf6ae5eb2fa2d27416d5f184df9c259a7c79", mac(new SHA1EldeLorDigest(), "Jefe".getBytes(), JEFE_DATA));
        // key longer than the 64-byte block: hashed first
        assertEquals("aa4ae5e15272d00e95705637ce8a3b55ed402112", mac(new SHA1EldeLorDigest(), filled(80, 0xaa), LONG_KEY_DATA));
    }

    @Test
    public void hmacSha256Rfc4231()
    {
        assertEquals("b0344c61d8db38535ca8afceaf0bf12b881dc200c9833da726e9376c2e32cff7",
            mac(new SHA256EldeLorDigest(), filled(20, 0x0b), HI_THERE));
        assertEquals("5bdcc146bf60754e6a042426089575c75a003f089d2739839dec58b964ec3843",
            mac(new SHA256EldeLorDigest(), "Jefe".getBytes(), JEFE_DATA));
        // 131 bytes also exceeds SHA-256's 64-byte block.
        assertEquals("60e431591ee0b67f0d8a26aacbf5b77f8e0bc6213728c5140546040f0ee37f54",
            mac(new SHA256EldeLorDigest(), filled(131, 0xaa), LONG_KEY_DATA));
    }

    @Test
    public void resetStartsAFreshMacUnderTheSameKey()
    {
        EldeLorMac mac = new GeneralEldeLorHMac(new SHA1EldeLorDigest());
        mac.init(new KeyParameter("Jefe".getBytes()));
        // The first update is made under the same key. reset must discard it, so the result equals
        // the MAC of JEFE_DATA alone.
        mac.update(HI_THERE, 0, HI_THERE.length);
        mac.reset();
        mac.update(JEFE_DATA, 0, JEFE_DATA.length);
        // 20 bytes is the SHA-1 MAC size.
        byte[] out = new byte[20];
        mac.doFinal(out, 0);
        assertEquals("effcdf6ae5eb2fa2d27416d5f184df9c259a7c79", HexFormat.of().formatHex(out));
        // doFinal leaves it ready for the next MAC under the same key
        mac.update(JEFE_DATA, 0, JEFE_DATA.length);
        mac.doFinal(out, 0);
        assertEquals("effcdf6ae5eb2fa2d27416d5f184df9c259a7c79", HexFormat.of().formatHex(out));
    }

    @Test
    public void macStreamsFeedTheMacAndPassTheBytesOn() throws Exception
    {
        GeneralEldeLorHMac mac = new GeneralEldeLorHMac(new SHA1EldeLorDigest());
        mac.init(new KeyParameter("Jefe".getBytes()));
        ByteArrayOutputStream sink = new ByteArrayOutputStream();
        MacOutputStream out = new MacOutputStream(sink, mac);
        // One single-byte write, then a ranged write, covers both write methods. Together they
        // must reach both the sink and the MAC.
        out.write(JEFE_DATA[0]);
        out.write(JEFE_DATA, 1, JEFE_DATA.length - 1);
        byte[] value = new byte[20];
        out.getMac().doFinal(value, 0);
        assertArrayEquals(JEFE_DATA, sink.toByteArray());
        assertEquals("effcdf6ae5eb2fa2d27416d5f184df9c259a7c79", HexFormat.of().formatHex(value));

        // Re-initialising with the key starts a fresh MAC for the input-stream half.
        mac.init(new KeyParameter("Jefe".getBytes()));
        MacInputStream in = new MacInputStream(new ByteArrayInputStream(JEFE_DATA), mac);
        byte[] read = new byte[JEFE_DATA.length];
        read[0] = (byte) in.read();
        // The ranged read returns all 27 remaining bytes, and the next read at the end gives -1.
        assertEquals(JEFE_DATA.length - 1, in.read(read, 1, read.length - 1));
        assertEquals(-1, in.read());
        in.getMac().doFinal(value, 0);
        assertArrayEquals(JEFE_DATA, read);
        assertEquals("effcdf6ae5eb2fa2d27416d5f184df9c259a7c79", HexFormat.of().formatHex(value));
    }

    @Test
    public void digestStreamsFeedTheDigestAndPassTheBytesOn() throws Exception
    {
        byte[] abc = "abc".getBytes(StandardCharsets.US_ASCII);
        ByteArrayOutputStream sink = new ByteArrayOutputStream();
        // HAS-160's 20-byte result fits the same buffer as SHA-1's.
        DigestOutputStream out = new DigestOutputStream(sink, new HAS160EldeLorDigest());
        out.write(abc[0]);
        out.write(abc, 1, 2);
        byte[] value = new byte[20];
        out.getDigest().doFinal(value, 0);
        assertArrayEquals(abc, sink.toByteArray());
        assertEquals("975e810488cf2a3d49838478124afce4b1c78804", HexFormat.of().formatHex(value));

        DigestInputStream in = new DigestInputStream(new ByteArrayInputStream(abc), new SHA1EldeLorDigest());
        byte[] read = new byte[8];
        read[0] = (byte) in.read();
        // Asking for 7 bytes with 2 left returns 2. The read at the end returns -1 and adds
        // nothing, so the digest is that of 'abc' alone.
        assertEquals(2, in.read(read, 1, 7));
        assertEquals(-1, in.read(read, 3, 5));
        in.getDigest().doFinal(value, 0);
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", HexFormat.of().formatHex(value));
    }
}
