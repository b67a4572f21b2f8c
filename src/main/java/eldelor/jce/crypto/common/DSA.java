package eldelor.jce.crypto.common;

import java.math.BigInteger;

/**
 * A DSA-style signer giving and checking the signature pair (r, s).
 */
public interface DSA
{
    void init(boolean forSigning, EldeLorCipherParameters params);

    void setHash(EldeLorDigest digest);

    BigInteger[] signSignature(byte[] message);

    boolean verifySignature(byte[] message, BigInteger r, BigInteger s);
}
