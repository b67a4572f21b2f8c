package eldelor.jce.crypto.digests;

import eldelor.jce.crypto.common.EldeLorDigest;

/**
 * SHA-256 digest engine (BouncyCastle's).
 */
public class SHA256EldeLorDigest extends org.bouncycastle.crypto.digests.SHA256Digest implements EldeLorDigest
{
    public SHA256EldeLorDigest()
    {
    }

    /** A copy of t, state included. */
    public SHA256EldeLorDigest(SHA256EldeLorDigest t)
    {
        super(t);
    }
}
