package eldelor.jce.crypto.params;

import eldelor.jce.crypto.common.EldeLorCipherParameters;

/**
 * An RC2 key with its effective key bits.
 */
public class RC2Parameters extends org.bouncycastle.crypto.params.RC2Parameters implements EldeLorCipherParameters
{
    public RC2Parameters(byte[] key, int effectiveKeyBits)
    {
        super(key, effectiveKeyBits);
    }
}
