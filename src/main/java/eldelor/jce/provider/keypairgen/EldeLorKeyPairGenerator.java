/*
 * Abstract base for this package's key pair generators: it passes an algorithm name string up to
 * KeyPairGenerator and declares the generation and size-based initialization methods that
 * subclasses must implement.
 */
package eldelor.jce.provider.keypairgen;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;

public abstract class EldeLorKeyPairGenerator extends KeyPairGenerator {
    static int flag;

    public abstract KeyPair generateKeyPair();

    public abstract void initialize(int keySize, SecureRandom random);

    public EldeLorKeyPairGenerator(String str) {
        super(str);
    }
}
