package eldelor.jce.crypto.digests;

import eldelor.jce.crypto.common.EldeLorDigest;

/**
 * HAS-160, the Korean hash standard (TTAS.KO-12.0011/R2): 512-bit blocks, 160-bit result,
 * little-endian words, MD-style padding with the bit length as a little-endian 64-bit word.
 * Each of the 4 rounds of 20 steps reads the 16 block words and 4 words made by XORing
 * four of them.
 */
public class HAS160EldeLorDigest implements EldeLorDigest
{
    private static final int DIGEST_LENGTH = 20;

    // rotation of A, by step within a round (the same in all rounds)
    private static final int[] S1 = { 5, 11, 7, 15, 6, 13, 8, 14, 7, 12, 9, 11, 8, 15, 6, 12, 9, 14, 5, 13 };
    // rotation of B, by round
    private static final int[] S2 = { 10, 17, 25, 30 };
    private static final int[] K = { 0x00000000, 0x5a827999, 0x6ed9eba1, 0x8f1bbcdc };
    // word read at each step (16..19 are the XORed words of that round)
    private static final int[][] L = {
        { 18, 0, 1, 2, 3, 19, 4, 5, 6, 7, 16, 8, 9, 10, 11, 17, 12, 13, 14, 15 },
        { 18, 3, 6, 9, 12, 19, 15, 2, 5, 8, 16, 11, 14, 1, 4, 17, 7, 10, 13, 0 },
        { 18, 12, 5, 14, 7, 19, 0, 9, 2, 11, 16, 4, 13, 6, 15, 17, 8, 1, 10, 3 },
        { 18, 7, 2, 13, 8, 19, 3, 14, 9, 4, 16, 15, 10, 5, 0, 17, 11, 6, 1, 12 } };
    // the four block words XORed into words 16, 17, 18 and 19, by round
    private static final int[][][] XW = {
        { { 0, 1, 2, 3 }, { 4, 5, 6, 7 }, { 8, 9, 10, 11 }, { 12, 13, 14, 15 } },
        { { 3, 6, 9, 12 }, { 15, 2, 5, 8 }, { 11, 14, 1, 4 }, { 7, 10, 13, 0 } },
        { { 12, 5, 14, 7 }, { 0, 9, 2, 11 }, { 4, 13, 6, 15 }, { 8, 1, 10, 3 } },
        { { 7, 2, 13, 8 }, { 3, 14, 9, 4 }, { 15, 10, 5, 0 }, { 11, 6, 1, 12 } } };

    private int[] h = new int[5];
    private int[] x = new int[20];
    private byte[] buf = new byte[64];
    private int bufOff;
    private long byteCount;

    public HAS160EldeLorDigest()
    {
        reset();
    }

    /** A copy of t, state included. */
    public HAS160EldeLorDigest(HAS160EldeLorDigest t)
    {
        System.arraycopy(t.h, 0, h, 0, h.length);
        System.arraycopy(t.buf, 0, buf, 0, buf.length);
        bufOff = t.bufOff;
        byteCount = t.byteCount;
    }

    public String getAlgorithmName()
    {
        return "HAS-160";
    }

    public int getDigestSize()
    {
        return DIGEST_LENGTH;
    }

    public void update(byte in)
    {
        buf[bufOff++] = in;
        byteCount++;
        if (bufOff == buf.length)
        {
            processBlock();
        }
    }

    public void update(byte[] in, int inOff, int len)
    {
        for (int i = 0; i < len; i++)
        {
            update(in[inOff + i]);
        }
    }

    public int doFinal(byte[] out, int outOff)
    {
        long bitLength = byteCount << 3;
        update((byte) 0x80);
        while (bufOff != 56)
        {
            update((byte) 0);
        }
        for (int i = 0; i < 8; i++)
        {
            update((byte) (bitLength >>> (8 * i)));
        }
        for (int i = 0; i < 5; i++)
        {
            for (int j = 0; j < 4; j++)
            {
                out[outOff + 4 * i + j] = (byte) (h[i] >>> (8 * j));
            }
        }
        reset();
        return DIGEST_LENGTH;
    }

    public void reset()
    {
        h[0] = 0x67452301;
        h[1] = 0xefcdab89;
        h[2] = 0x98badcfe;
        h[3] = 0x10325476;
        h[4] = 0xc3d2e1f0;
        bufOff = 0;
        byteCount = 0;
    }

    private void processBlock()
    {
        for (int i = 0; i < 16; i++)
        {
            x[i] = (buf[4 * i] & 0xff) | (buf[4 * i + 1] & 0xff) << 8
                | (buf[4 * i + 2] & 0xff) << 16 | (buf[4 * i + 3] & 0xff) << 24;
        }
        int a = h[0], b = h[1], c = h[2], d = h[3], e = h[4];
        for (int r = 0; r < 4; r++)
        {
            for (int i = 0; i < 4; i++)
            {
                int[] w = XW[r][i];
                x[16 + i] = x[w[0]] ^ x[w[1]] ^ x[w[2]] ^ x[w[3]];
            }
            for (int j = 0; j < 20; j++)
            {
                int f;
                switch (r)
                {
                case 0:  f = (b & c) | (~b & d); break;
                case 2:  f = c ^ (b | ~d); break;
                default: f = b ^ c ^ d; break;
                }
                int t = Integer.rotateLeft(a, S1[j]) + f + e + x[L[r][j]] + K[r];
                e = d;
                d = c;
                c = Integer.rotateLeft(b, S2[r]);
                b = a;
                a = t;
            }
        }
        h[0] += a;
        h[1] += b;
        h[2] += c;
        h[3] += d;
        h[4] += e;
        bufOff = 0;
    }
}
