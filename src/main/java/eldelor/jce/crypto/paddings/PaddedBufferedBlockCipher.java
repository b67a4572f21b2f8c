package eldelor.jce.crypto.paddings;

import eldelor.jce.crypto.common.BlockCipher;
import eldelor.jce.crypto.common.BufferedBlockCipher;

/**
 * A buffered block cipher that pads on encryption and unpads on decryption (PKCS #7 by default);
 * a wrong padding makes doFinal throw InvalidCipherTextException.
 */
public class PaddedBufferedBlockCipher extends BufferedBlockCipher
{
    public PaddedBufferedBlockCipher(BlockCipher cipher)
    {
        this(cipher, new PKCS7Padding());
    }

    public PaddedBufferedBlockCipher(BlockCipher cipher, PKCS7Padding padding)
    {
        this.sourceCipher = cipher;
        this.cipher = new org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher(cipher, padding);
    }
}
