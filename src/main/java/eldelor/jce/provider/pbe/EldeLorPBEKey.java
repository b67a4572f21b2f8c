package eldelor.jce.provider.pbe;

import org.bouncycastle.crypto.PBEParametersGenerator;

import ixtatec.crypto.SecretKey;

/**
 * A password as a secret key, for PKCS #5 or PKCS #12 password-based encryption.
 * Its encoding is the password's bytes as that scheme takes them.
 */
public class EldeLorPBEKey implements SecretKey
{
    private boolean pkcs12;
    private String algorithm;
    private char[] password;

    public EldeLorPBEKey(boolean pkcs12, String algorithm, char[] password)
    {
        this.pkcs12 = pkcs12;
        this.algorithm = algorithm;
        this.password = (char[]) password.clone();
    }

    public String getAlgorithm()
    {
        return algorithm;
    }

    public String getFormat()
    {
        return "RAW";
    }

    public byte[] getEncoded()
    {
        return pkcs12 ? PBEParametersGenerator.PKCS12PasswordToBytes(password)
                      : PBEParametersGenerator.PKCS5PasswordToBytes(password);
    }
}
