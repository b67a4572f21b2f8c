/*
 * Generates 2048-bit key pairs and encrypts or decrypts with them through a named provider. The
 * transformation string mod must be the same for encryptRSA and decryptRSA. Each method prints any
 * exception and returns null instead of throwing.
 */
package eldelor.jce.jspsample;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;

import ixtatec.crypto.Cipher;

import eldelor.jce.util.JCEUtil;

/**
 * RSA test
 */
public class SampleRSA {

    public SampleRSA () {
       JCEUtil.initProvider();
    }

    /**
     * KeyPair Generator 
     * 
     * @param algo algorithm name
     * 
     */
    public KeyPair RSAGenerateKeyPair (String algo) {
        try {
            KeyPairGenerator keyGen = KeyPairGenerator.getInstance (algo,decryptString(""));
            // The key size is fixed at 2048 bits whatever algo names.
            keyGen.initialize (2048,new SecureRandom());
            return keyGen.generateKeyPair();
        } catch (Exception e) {
            System.out.println (decryptString("")+ e.toString());
        }
        return null;
    }
    
    /**
     * RSA Decryption Test Method 
     * 
     * @param edata input encrypted data
     * @param mod padding mode
     * @param prvKey input private key
     * 
     */    
    public byte[] decryptRSA (byte[] edata, String mod, PrivateKey prvKey) {
        // Stays null if any step below throws.
        byte[] ddata = null;
        try {
            // The transformation comes entirely from the caller; the provider name is a constant.
            Cipher cipher = Cipher.getInstance(mod, decryptString(""));
            cipher.init(Cipher.DECRYPT_MODE, prvKey);
            ddata = cipher.doFinal(edata);
        } catch (Exception e) {
            System.out.println (decryptString("")+ e.toString());
        }
        return ddata;
    }

    /**
     * RSA Encryption Test Method
     *
     * @param data input data
     * @param mod padding mode
     * @param pubKey input public key
     * 
     */      
    public byte[] encryptRSA (String data, String mod, PublicKey pubKey) {
        byte[] edata = null;
        try {
        Cipher cipher = Cipher.getInstance (mod, decryptString(""));
            cipher.init (Cipher.ENCRYPT_MODE, pubKey);
            // The whole string is encrypted in one doFinal, so its default-charset bytes must fit
            // in one RSA block for this key and padding; longer input throws and null is returned.
            edata = cipher.doFinal(data.getBytes());
        }catch (Exception e) {
            System.out.println (decryptString("")+ e.toString ());
        }
        return edata;
    }
    
    // XOR-decodes an obfuscated string literal
    private static String decryptString(String temp) {
        // Uses the same index-modulo-5 XOR scheme as the other classes, with its own five keys.
        char[] dec = temp.toCharArray();
        int x = dec.length;
        int y = 0;
        while (y < x) {
            char c = dec[y];
            switch (y % 5) {
                case 0:
                    c = (char)(c ^ 57);
                    break;
                case 1:
                    c = (char)(c ^ 111);
                    break;
                case 2:
                    c = (char)(c ^ 12);
                    break;
                case 3:
                    c = (char)(c ^ 41);
                    break;
                default:
                    c = (char)(c ^ 111);
            }
            dec[y] = c;
            y++;
        }
        return new String(dec);
    }

}
