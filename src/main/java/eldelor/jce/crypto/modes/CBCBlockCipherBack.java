package eldelor.jce.crypto.modes;

import eldelor.jce.crypto.common.BlockCipher;

/**
 * The CBC of the old SEED-CBC private key files. The chaining is plain CBC; what is odd
 * about those files is inside the plaintext (a second padding after the data), which the
 * caller strips after decryption.
 */
public class CBCBlockCipherBack extends CBCBlockCipher
{
    public CBCBlockCipherBack(BlockCipher cipher)
    {
        super(cipher);
    }
}
