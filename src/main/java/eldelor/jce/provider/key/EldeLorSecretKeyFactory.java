/*
 * Base secret-key factory that the provider's algorithm-specific factories extend, holding the
 * algorithm name each subclass passes to its constructor. Key generation accepts only a
 * SecretKeySpec and returns that spec as the key itself. Key-spec extraction and key translation
 * both rebuild a SecretKeySpec from the key's encoded bytes under the stored algorithm name. The
 * key-spec class used in the extraction check is resolved by name once and cached in a static
 * field.
 */
package eldelor.jce.provider.key;

import java.security.InvalidKeyException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import ixtatec.crypto.SecretKey;
import ixtatec.crypto.SecretKeyFactorySpi;
import ixtatec.crypto.spec.SecretKeySpec;

public class EldeLorSecretKeyFactory extends SecretKeyFactorySpi {
    private String algorithm;

    public EldeLorSecretKeyFactory(String algorithm) {
        this.algorithm = algorithm;
    }

    protected SecretKey engineGenerateSecret(KeySpec keySpec) throws InvalidKeySpecException {
        if (keySpec instanceof SecretKeySpec) {
            return (SecretKey) keySpec;
        }
        throw new InvalidKeySpecException(decryptText(""));
    }

    protected KeySpec engineGetKeySpec(SecretKey secretKey, Class keySpec) throws InvalidKeySpecException {
        // The class is loaded on the first call and kept in keySpecClass; the check passes when
        // the requested class is that class or a subtype of it.
        if ((keySpecClass == null ? (keySpecClass = loadClass(decryptText(""))) : keySpecClass).isAssignableFrom(keySpec)) {
            return new SecretKeySpec(secretKey.getEncoded(), this.algorithm);
        }
        throw new InvalidKeySpecException(decryptText(""));
    }

    protected SecretKey engineTranslateKey(SecretKey secretKey) throws InvalidKeyException {
        // Names are compared case-insensitively, so a key whose algorithm differs only in letter
        // case is re-wrapped rather than rejected.
        if (!secretKey.getAlgorithm().equalsIgnoreCase(this.algorithm)) {
            throw new InvalidKeyException(new StringBuffer().append(decryptText("")).append(this.algorithm).append("").toString());
        }
        return new SecretKeySpec(secretKey.getEncoded(), this.algorithm);
    }

    static Class keySpecClass;

    static Class loadClass(String type) {
        try {
            return Class.forName(type);
        } catch (ClassNotFoundException ex) {
            // A missing class is rethrown as an unchecked error, so callers need no
            // checked-exception handling.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * Each character is XORed with one of five constants picked by its index modulo 5, so the
     * output always has the same length as the input.
     */
    private static String decryptText(String text) {
        char[] decrypted = text.toCharArray();
        int i = 0;
        while (i < decrypted.length) {
            switch (i % 5) {
                default: decrypted[i] = (char)(decrypted[i] ^ 94); break;
                case 0: decrypted[i] = (char)(decrypted[i] ^ 92); break;
                case 1: decrypted[i] = (char)(decrypted[i] ^ 107); break;
                case 2: decrypted[i] = (char)(decrypted[i] ^ 105); break;
                case 3: decrypted[i] = (char)(decrypted[i] ^ 53); break;
            }
            i++;
        }
        return new String(decrypted);
    }
}
