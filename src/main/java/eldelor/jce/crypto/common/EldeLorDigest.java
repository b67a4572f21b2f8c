package eldelor.jce.crypto.common;

/**
 * A message digest engine. The members are those of a BouncyCastle Digest,
 * so the library's digests and generators take it as it is.
 */
public interface EldeLorDigest extends org.bouncycastle.crypto.Digest
{
    String getAlgorithmName();

    int getDigestSize();

    void update(byte in);

    void update(byte[] in, int inOff, int len);

    int doFinal(byte[] out, int outOff);

    void reset();
}
