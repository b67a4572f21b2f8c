package eldelor.jce.crypto.digests;

import eldelor.jce.crypto.common.EldeLorDigest;

/**
 * RIPEMD-160 digest engine (BouncyCastle's).
 */
public class RIPEMD160EldeLorDigest extends org.bouncycastle.crypto.digests.RIPEMD160Digest implements EldeLorDigest
{
    public RIPEMD160EldeLorDigest()
    {
    }

    /** A copy of t, state included. */
    public RIPEMD160EldeLorDigest(RIPEMD160EldeLorDigest t)
    {
        super(t);
    }
}
