package eldelor.jce.crypto.digests;

import eldelor.jce.crypto.common.EldeLorDigest;

/**
 * SHA-1 digest engine (BouncyCastle's).
 */
public class SHA1EldeLorDigest extends org.bouncycastle.crypto.digests.SHA1Digest implements EldeLorDigest
{
    public SHA1EldeLorDigest()
    {
    }

    /** A copy of t, state included. */
    public SHA1EldeLorDigest(SHA1EldeLorDigest t)
    {
        super(t);
    }
}
