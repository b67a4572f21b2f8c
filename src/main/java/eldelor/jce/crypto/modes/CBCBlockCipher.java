package eldelor.jce.crypto.modes;

import eldelor.jce.crypto.common.BlockCipher;

/**
 * Cipher block chaining over a block cipher (BouncyCastle's); init takes a KeyParameterWithIV
 * (or a bare key, for an all-zero IV). Its name is the cipher's with "/CBC" added.
 */
public class CBCBlockCipher extends org.bouncycastle.crypto.modes.CBCBlockCipher implements BlockCipher
{
    public CBCBlockCipher(BlockCipher cipher)
    {
        super(cipher);
    }
}
