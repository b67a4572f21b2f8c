/*
 * Creates and checks digital signatures over strings. generateKeyPair makes a 1024-bit pair for
 * the given algorithm. signe signs the default-charset bytes of data with the private key, and
 * verify checks a signature against the same bytes with the public key. verify returns false both
 * for a bad signature and for any exception, which it prints.
 */
package eldelor.jce.jspsample;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;

import eldelor.jce.util.JCEUtil;

/**
 * SignerTest
 */
public class SampleSigner {

    public SampleSigner () {
        JCEUtil.initProvider ();
    }
    
    /**
     * 서명용 KeyPair Generator Method
     * 
     * @param algo
     * 
     */    
    public KeyPair generateKeyPair (String algo) {
        try {
            KeyPairGenerator keyGen = KeyPairGenerator.getInstance (algo, decryptString(""));
            // The key size is fixed at 1024 bits whatever algo names.
            keyGen.initialize (1024, new SecureRandom());
            KeyPair keyPair = keyGen.generateKeyPair ();
            return keyPair;
        } catch(Exception e) {
            System.out.println (decryptString("")+ e.toString());
        }
        return null;
    }
    
    /**
     * 서명 method
     * 
     */        
    public byte[] signe (String data, String algo, PrivateKey privateKey) {
        // Stays null if any step below throws.
        byte[] signedData = null;

        try {
            Signature signature = Signature.getInstance (algo, decryptString(""));
            signature.initSign (privateKey);
            // verify encodes data the same way, so both sides must run with the same default
            // charset for signatures to match.
            signature.update (data.getBytes());
            signedData = signature.sign ();
        } catch (Exception e) {
            System.out.println (decryptString("")+ e.toString());
        }
        return signedData;
    }
    
    /**
     * 검증 method
     * 
     */       
    public boolean verify (byte[] sign, String algo, PublicKey publicKey, String data) {
       // Starts false, so an exception before verify completes reads as a failed check.
       boolean result = false;
       try {
           Signature signature = Signature.getInstance (algo, decryptString(""));
           signature.initVerify (publicKey);
           signature.update (data.getBytes ());
           result = signature.verify (sign);
       } catch (Exception e) {
           System.out.println (decryptString("")+ e.toString());
       }
       return result;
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
                    c = (char)(c ^ 68);
                    break;
                case 1:
                    c = (char)(c ^ 10);
                    break;
                case 2:
                    c = (char)(c ^ 119);
                    break;
                case 3:
                    c = (char)(c ^ 64);
                    break;
                default:
                    c = (char)(c ^ 31);
            }
            dec[y] = c;
            y++;
        }
        return new String(dec);
    }

}
