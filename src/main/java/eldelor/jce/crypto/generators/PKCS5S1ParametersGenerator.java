package eldelor.jce.crypto.generators;

import eldelor.jce.crypto.common.EldeLorCipherParameters;
import eldelor.jce.crypto.common.EldeLorDigest;
import eldelor.jce.crypto.common.PBEParametersGenerator;
import eldelor.jce.crypto.params.KeyParameter;
import eldelor.jce.crypto.params.KeyParameterWithIV;

/**
 * PKCS #5 v1.5 (PBKDF1) key derivation: DK = H^c(password || salt), BouncyCastle's.
 * Key and IV are cut from DK in turn. Where DK is too short for both (SEED: 16 + 16 bytes
 * from SHA-1), the key is the first bytes of DK and the IV the first bytes of the hash of
 * the DK bytes after the key, as the Korean PKI does for SEED-CBC with SHA-1.
 */
public class PKCS5S1ParametersGenerator extends PBEParametersGenerator
{
    private EldeLorDigest digest;

    public PKCS5S1ParametersGenerator(EldeLorDigest digest)
    {
        this.digest = digest;
    }

    private byte[] derivedKey()
    {
        org.bouncycastle.crypto.generators.PKCS5S1ParametersGenerator gen =
            new org.bouncycastle.crypto.generators.PKCS5S1ParametersGenerator(digest);
        gen.init(password, salt, iterationCount);
        return ((org.bouncycastle.crypto.params.KeyParameter) gen.generateDerivedMacParameters(digest.getDigestSize() * 8)).getKey();
    }

    public EldeLorCipherParameters generateDerivedParameters(int keySize)
    {
        byte[] dk = derivedKey();
        if (keySize / 8 > dk.length)
        {
            throw new IllegalArgumentException("Can't generate a derived key " + keySize + " bytes long.");
        }
        return new KeyParameter(java.util.Arrays.copyOf(dk, keySize / 8));
    }

    public EldeLorCipherParameters generateDerivedParameters(int keySize, int ivSize)
    {
        int keyLen = keySize / 8;
        int ivLen = ivSize / 8;
        byte[] dk = derivedKey();
        if (keyLen >= dk.length)
        {
            throw new IllegalArgumentException("Can't generate a derived key " + (keyLen + ivLen) + " bytes long.");
        }
        byte[] iv;
        if (keyLen + ivLen <= dk.length)
        {
            iv = java.util.Arrays.copyOfRange(dk, keyLen, keyLen + ivLen);
        }
        else
        {
            byte[] hash = new byte[digest.getDigestSize()];
            digest.update(dk, keyLen, dk.length - keyLen);
            digest.doFinal(hash, 0);
            iv = java.util.Arrays.copyOf(hash, ivLen);
        }
        return new KeyParameterWithIV(new KeyParameter(java.util.Arrays.copyOf(dk, keyLen)), iv);
    }
}
