package eldelor.jce.crypto.common;

/**
 * Derives cipher keys (and IVs) from a password, a salt and an iteration count.
 */
public abstract class PBEParametersGenerator
{
    protected byte[] password;
    protected byte[] salt;
    protected int iterationCount;

    public void init(byte[] password, byte[] salt, int iterationCount)
    {
        this.password = password;
        this.salt = salt;
        this.iterationCount = iterationCount;
    }

    /**
     * The password as PKCS #5 takes it: each char as one byte (its low 8 bits).
     */
    public static byte[] PKCS5PassToBytes(char[] password)
    {
        return org.bouncycastle.crypto.PBEParametersGenerator.PKCS5PasswordToBytes(password);
    }

    /** @return a KeyParameter of keySize bits */
    public abstract EldeLorCipherParameters generateDerivedParameters(int keySize);

    /** @return a KeyParameterWithIV of keySize and ivSize bits */
    public abstract EldeLorCipherParameters generateDerivedParameters(int keySize, int ivSize);
}
