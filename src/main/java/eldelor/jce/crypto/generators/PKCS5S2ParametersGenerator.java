/*
 * Derives key material from the password, salt and iteration count that PBEParametersGenerator
 * holds. It runs BouncyCastle's generator once for the total number of bits requested. The result
 * is then wrapped as a key, or split into a key and an IV.
 */
package eldelor.jce.crypto.generators;

import eldelor.jce.crypto.common.EldeLorCipherParameters;
import eldelor.jce.crypto.common.PBEParametersGenerator;
import eldelor.jce.crypto.params.KeyParameter;
import eldelor.jce.crypto.params.KeyParameterWithIV;

/**
 * PKCS #5 v2.0 (PBKDF2 with HMAC-SHA1) key derivation, BouncyCastle's.
 * With an IV asked for, key and IV are cut in turn from one derived string.
 */
public class PKCS5S2ParametersGenerator extends PBEParametersGenerator
{
    /**
     * Builds a new BouncyCastle generator on each call, so no derivation state carries over
     * between calls; bits is the total output length.
     */
    private byte[] derivedKey(int bits)
    {
        org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator gen =
            new org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator();
        gen.init(password, salt, iterationCount);
        return ((org.bouncycastle.crypto.params.KeyParameter) gen.generateDerivedParameters(bits)).getKey();
    }

    public EldeLorCipherParameters generateDerivedParameters(int keySize)
    {
        return new KeyParameter(derivedKey(keySize));
    }

    public EldeLorCipherParameters generateDerivedParameters(int keySize, int ivSize)
    {
        // Derives both parts in one pass. For example, 128 + 128 bits gives 32 bytes: the first
        // keySize/8 = 16 bytes are the key and the remaining 16 bytes are the IV.
        byte[] dk = derivedKey(keySize + ivSize);
        int keyLen = keySize / 8;
        return new KeyParameterWithIV(new KeyParameter(java.util.Arrays.copyOf(dk, keyLen)),
            java.util.Arrays.copyOfRange(dk, keyLen, dk.length));
    }
}
