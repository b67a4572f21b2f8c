package eldelor.jce.crypto.common;

/**
 * A key pair generator.
 */
public interface AsymCipherKeyPairGenerator
{
    void init(KeyGenerationParameters param);

    AsymCipherKeyPair generateKeyPair();
}
