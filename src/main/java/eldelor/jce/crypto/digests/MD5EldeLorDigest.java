package eldelor.jce.crypto.digests;

import eldelor.jce.crypto.common.EldeLorDigest;

/**
 * MD5 digest engine (BouncyCastle's).
 */
public class MD5EldeLorDigest extends org.bouncycastle.crypto.digests.MD5Digest implements EldeLorDigest
{
    public MD5EldeLorDigest()
    {
    }

    /** A copy of t, state included. */
    public MD5EldeLorDigest(MD5EldeLorDigest t)
    {
        super(t);
    }
}
