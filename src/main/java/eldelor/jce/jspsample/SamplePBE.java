/*
 * Performs password-based encryption and decryption of data. encryptPBE derives a key from the
 * password, draws a fresh 8-byte salt, fixes the iteration count at 1024 and stores both in
 * fields. A caller must read getSalt and getIterationCount after encrypting and pass them, with
 * the same password and algorithm, to decryptPBE. Failures are printed and give a null result.
 */
package eldelor.jce.jspsample;

import java.security.SecureRandom;

import ixtatec.crypto.Cipher;
import ixtatec.crypto.SecretKey;
import ixtatec.crypto.SecretKeyFactory;
import ixtatec.crypto.spec.PBEKeySpec;
import ixtatec.crypto.spec.PBEParameterSpec;

import eldelor.jce.util.JCEUtil;

/**
 * PBE test
 */
public class SamplePBE {
    /**
     * Set only by encryptPBE, so it stays 0 until the first encryption.
     */
    int iterationCount;
    SecureRandom random;
    /**
     * Salt of the latest encryption; each encryptPBE call replaces it.
     */
    byte[] salt;
    
    public SamplePBE (){
        random = new SecureRandom ();
        JCEUtil.initProvider ();
    }

    /**
     * PBE Decryption method
     * 
     * @param algo algorithm name
     * @param edata encrypted data
     * @param password password 
     * @param salt PBE salt
     * @param count number of iteration count
     */
    public byte[] decryptPBE (String algo, byte[] edata,String password,byte[] salt, int count) {
        try {
            SecretKey key = null;
            PBEParameterSpec param = null;
            PBEKeySpec keyspec = new PBEKeySpec (password.toCharArray ());
            // The key factory algorithm and provider names are constants, so the same factory is
            // used whatever algo is.
            SecretKeyFactory keyfactory = SecretKeyFactory.getInstance (decryptString(""),decryptString(""));
            key = keyfactory.generateSecret (keyspec);
            // Salt and count must equal those from encryption; otherwise the derived key differs,
            // and the output is wrong or an exception turns it into null.
            param = new PBEParameterSpec (salt,count);
            Cipher cipher = Cipher.getInstance (algo, decryptString(""));
            cipher.init (Cipher.DECRYPT_MODE, key, param);
            byte[] ddata = cipher.doFinal (edata);
            return ddata;
        } catch (Exception e) {
            System.out.println (decryptString("")+ e.toString());
        }
        return null;
    }

    /**
     * PBE Encryption method
     * 
     * @param algo algorithm name
     * @param data input data
     * @param password password 
     */    
    public byte[] encryptPBE (String algo, String data, String password){
        try {
            SecretKey key = null;
            PBEKeySpec keyspec = new PBEKeySpec (password.toCharArray());
            SecretKeyFactory keyfactory = SecretKeyFactory.getInstance (decryptString(""), decryptString(""));
            key = keyfactory.generateSecret (keyspec);
            // Eight new random bytes on each call, so encrypting the same data twice gives
            // different output.
            salt = new byte[8];
            random.nextBytes(salt);
            // The count is stored in the field so that getIterationCount can hand it to
            // decryptPBE.
            this.iterationCount = 1024;
            PBEParameterSpec param = new PBEParameterSpec (salt,iterationCount);
            Cipher cipher = Cipher.getInstance (algo, decryptString(""));
            cipher.init(Cipher.ENCRYPT_MODE, key, param);
            // The string is encoded in the platform default charset, and decryptPBE returns those
            // raw bytes rather than a string.
            byte[] edata = cipher.doFinal(data.getBytes());
            return edata;
        } catch (Exception e){
            System.out.println (decryptString("")+e.toString());
        }
        return null;
    }
    
    public int getIterationCount (){
        return iterationCount;
    }
    
    /**
     * Returns the field's own array, not a copy, and null before the first encryption.
     */
    public byte[] getSalt () {
        return salt;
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
                    c = (char)(c ^ 21);
                    break;
                case 1:
                    c = (char)(c ^ 53);
                    break;
                case 2:
                    c = (char)(c ^ 13);
                    break;
                case 3:
                    c = (char)(c ^ 87);
                    break;
                default:
                    c = (char)(c ^ 39);
            }
            dec[y] = c;
            y++;
        }
        return new String(dec);
    }

}
