/*
 * Holds a 16-byte SEED key, copied from the start of the caller's array.
 */
package eldelor.jce.crypto.spec;

import java.security.InvalidKeyException;
import java.security.spec.KeySpec;

/**
 * A SEED key: the first 16 bytes of the given array.
 */
public class SEEDKeySpec implements KeySpec
{
    private static final int SEED_KEY_LEN = 16;

    private byte[] key;

    public SEEDKeySpec(byte[] key) throws InvalidKeyException
    {
        // A 20-byte array keeps its first 16 bytes; null or 15 bytes throws InvalidKeyException.
        if (key == null || key.length < SEED_KEY_LEN)
        {
            throw new InvalidKeyException();
        }
        this.key = new byte[SEED_KEY_LEN];
        System.arraycopy(key, 0, this.key, 0, SEED_KEY_LEN);
    }

    public byte[] getKey()
    {
        // Returns a copy, so callers cannot alter the stored key.
        return (byte[]) key.clone();
    }
}
