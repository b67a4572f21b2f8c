package eldelor.jce.crypto.common;

/**
 * A block cipher engine or mode. It is a BouncyCastle BlockCipher:
 * init(boolean, parameters), processBlock(...) and reset() come from there.
 */
public interface BlockCipher extends org.bouncycastle.crypto.BlockCipher
{
    String getAlgorithmName();

    int getBlockSize();
}
