package eldelor.jce.crypto.digests;

import eldelor.jce.crypto.common.EldeLorDigest;

/**
 * SHA-384 digest engine (BouncyCastle's).
 */
public class SHA384EldeLorDigest extends org.bouncycastle.crypto.digests.SHA384Digest implements EldeLorDigest
{
    public SHA384EldeLorDigest()
    {
    }

    /** A copy of t, state included. */
    public SHA384EldeLorDigest(SHA384EldeLorDigest t)
    {
        super(t);
    }
}
