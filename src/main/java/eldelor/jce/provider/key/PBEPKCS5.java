/*
 * PBE secret-key factory that turns a PBEKeySpec into an EldeLorPBEKey built with a false first
 * argument. Only the spec's password is passed on; the salt and iteration count in the spec are
 * not read here. Any other spec type is rejected outright instead of being handed to the base
 * factory.
 */
package eldelor.jce.provider.key;

import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import ixtatec.crypto.SecretKey;
import ixtatec.crypto.spec.PBEKeySpec;

import eldelor.jce.provider.pbe.EldeLorPBEKey;

public class PBEPKCS5 extends EldeLorSecretKeyFactory {
    public PBEPKCS5() {
        super(decryptText(""));
    }

    protected SecretKey engineGenerateSecret(KeySpec keySpec) throws InvalidKeySpecException {
        if (keySpec instanceof PBEKeySpec) {
            PBEKeySpec pbeKeySpec = (PBEKeySpec) keySpec;
            // The false flag is the only difference from PBEPKCS12, which passes true with the
            // same other arguments.
            return new EldeLorPBEKey(false, decryptText(""), pbeKeySpec.getPassword());
        }
        throw new InvalidKeySpecException(decryptText(""));
    }

    /**
     * Same per-character XOR scheme as the base factory, with its own five constants.
     */
    private static String decryptText(String text) {
        char[] decrypted = text.toCharArray();
        int i = 0;
        while (i < decrypted.length) {
            switch (i % 5) {
                default: decrypted[i] = (char)(decrypted[i] ^ 82); break;
                case 0: decrypted[i] = (char)(decrypted[i] ^ 85); break;
                case 1: decrypted[i] = (char)(decrypted[i] ^ 126); break;
                case 2: decrypted[i] = (char)(decrypted[i] ^ 46); break;
                case 3: decrypted[i] = (char)(decrypted[i] ^ 41); break;
            }
            i++;
        }
        return new String(decrypted);
    }


}
