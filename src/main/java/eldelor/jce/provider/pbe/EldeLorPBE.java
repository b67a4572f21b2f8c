package eldelor.jce.provider.pbe;

/**
 * Marks the ciphers and MACs that take password-based keys; names the PBE schemes and hashes
 * their constructors are given (see MakePBEUtil).
 */
public interface EldeLorPBE
{
    static final int PKCS5S1 = 0;
    static final int PKCS5S2 = 1;
    static final int PKCS12 = 2;

    static final int MD5 = 0;
    static final int SHA1 = 1;
    static final int RIPEMD160 = 2;
}
