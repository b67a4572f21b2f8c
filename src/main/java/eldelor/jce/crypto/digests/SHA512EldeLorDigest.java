package eldelor.jce.crypto.digests;

import eldelor.jce.crypto.common.EldeLorDigest;

/**
 * SHA-512 digest engine (BouncyCastle's).
 */
public class SHA512EldeLorDigest extends org.bouncycastle.crypto.digests.SHA512Digest implements EldeLorDigest
{
    public SHA512EldeLorDigest()
    {
    }

    /** A copy of t, state included. */
    public SHA512EldeLorDigest(SHA512EldeLorDigest t)
    {
        super(t);
    }
}
