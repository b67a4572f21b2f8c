package eldelor.jce.crypto.digests;

import eldelor.jce.crypto.common.EldeLorDigest;

/**
 * MD2 digest engine (BouncyCastle's).
 */
public class MD2EldeLorDigest extends org.bouncycastle.crypto.digests.MD2Digest implements EldeLorDigest
{
    public MD2EldeLorDigest()
    {
    }

    /** A copy of t, state included. */
    public MD2EldeLorDigest(MD2EldeLorDigest t)
    {
        super(t);
    }
}
