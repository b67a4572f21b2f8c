/*
 * Secret-key factory for SEED keys that turns a SEEDKeySpec into a SecretKeySpec holding the
 * spec's raw key bytes under this class's decoded algorithm name. Any other spec, including a
 * plain SecretKeySpec, falls through to the base factory.
 */
package eldelor.jce.provider.key;

import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import ixtatec.crypto.SecretKey;
import ixtatec.crypto.spec.SecretKeySpec;

import eldelor.jce.crypto.spec.SEEDKeySpec;

public class SEED extends EldeLorSecretKeyFactory {
    public SEED() {
        super(decryptText(""));
    }

    protected SecretKey engineGenerateSecret(KeySpec keySpec) throws InvalidKeySpecException {
        if (keySpec instanceof SEEDKeySpec) {
            SEEDKeySpec seedKeySpec = (SEEDKeySpec) keySpec;
            // The key bytes are wrapped as returned by getKey; their length is not checked here.
            return new SecretKeySpec(seedKeySpec.getKey(), decryptText(""));
        }
        // Delegating lets a ready SecretKeySpec pass through unchanged, while the base class
        // throws for every other type.
        return super.engineGenerateSecret(keySpec);
    }

    /**
     * Same per-character XOR scheme as the base factory, with its own five constants.
     */
    private static String decryptText(String text) {
        char[] decrypted = text.toCharArray();
        int i = 0;
        while (i < decrypted.length) {
            switch (i % 5) {
                default: decrypted[i] = (char)(decrypted[i] ^ 105); break;
                case 0: decrypted[i] = (char)(decrypted[i] ^ 118); break;
                case 1: decrypted[i] = (char)(decrypted[i] ^ 94); break;
                case 2: decrypted[i] = (char)(decrypted[i] ^ 82); break;
                case 3: decrypted[i] = (char)(decrypted[i] ^ 26); break;
            }
            i++;
        }
        return new String(decrypted);
    }
}
