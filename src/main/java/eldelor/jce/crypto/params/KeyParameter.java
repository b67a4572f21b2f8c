package eldelor.jce.crypto.params;

import eldelor.jce.crypto.common.EldeLorCipherParameters;

/**
 * A secret key as raw bytes.
 */
public class KeyParameter extends org.bouncycastle.crypto.params.KeyParameter implements EldeLorCipherParameters
{
    public KeyParameter(byte[] key)
    {
        super(key);
    }
}
