/*
 * Encrypts and decrypts byte arrays with a symmetric block cipher that takes an IV, using a
 * provider that the constructor installs if it is missing. encryptCipher draws a fresh random IV
 * sized to the algorithm's block and keeps it in the iv field. A caller must therefore read getIV
 * after each encryption and pass that IV to decryptCipher, with the same key string and algorithm
 * name. Both methods print any exception and return null. Construction and encryption failures
 * also read and change static flags held in SampleMD and AsymKeyParameter.
 */
package eldelor.jce.jspsample;

import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;

import ixtatec.crypto.Cipher;
import ixtatec.crypto.spec.IvParameterSpec;
import ixtatec.crypto.spec.SecretKeySpec;

import eldelor.jce.crypto.params.AsymKeyParameter;
import eldelor.jce.provider.EldeLorProvider;

/**
 * Symmetric Cipher test
 */
public class SampleCipher {
    /**
     * IV from the latest encryptCipher call; each call replaces it, so an instance used for
     * several encryptions remembers only the last IV.
     */
    byte[] iv;
    SecureRandom random;
    
    public SampleCipher (){
        random = new SecureRandom ();
        // Runs during construction, so the provider is registered before either method looks up a
        // Cipher by provider name.
        initProvider ();
    }

    /**
     * Decryption method
     * 
     * @param edata encrypted data
     * @param algo algorithm name
     * @param key secret key
     * @param iv initial vector
     */
    public byte[] decryptCipher (byte[] edata, String algo, String key, byte[] iv) {
        try {
            // key and block sizes in bits for the selected algorithm
            int keySize;
            int blockSize;
            if (algo.equals(decryptString(""))) {
                keySize = 128;
                blockSize = 128;
            } else if (algo.equals(decryptString(""))) {
                keySize = 64;
                blockSize = 64;
            } else if (algo.equals(decryptString(""))) {
                keySize = 192;
                blockSize = 64;
            } else {
                keySize = 256;
                blockSize = 128;
            }
            // The key bytes come from the string in the platform default charset, and nothing here
            // checks their length against keySize.
            SecretKeySpec skey = new SecretKeySpec (key.getBytes (), algo);
            Cipher cipher = null;
            // Decryption needs the IV used for encryption; a null IV throws, and the catch below
            // turns that into a printed message and a null result.
            if (iv == null) {
            	throw new Exception(decryptString(""));
            } else {
                // The transformation and provider name are built the same way as in encryptCipher,
                // which decryption needs in order to match.
                cipher = Cipher.getInstance (algo + decryptString(""), decryptString(""));
                cipher.init (Cipher.DECRYPT_MODE, skey, new IvParameterSpec (iv));
            }
            System.out.println (decryptString(""));
            byte[] ddata = cipher.doFinal (edata);
            return ddata;
        } catch(Exception e) {
        	System.out.println(decryptString("") + e.toString());
            return null;
        }
    }
    
    /**
     * Encryption method
     *
     * @param data input data
     * @param algo algorithm name
     * @param key secret key
     */
    public byte[] encryptCipher (byte[] data, String algo, String key) {
        try {
            // key and block sizes in bits for the selected algorithm
            int keySize;
            int blockSize;
            if (algo.equals(decryptString(""))) {
                keySize = 128;
                blockSize = 128;
            } else if (algo.equals(decryptString(""))) {
                keySize = 64;
                blockSize = 64;
            } else if (algo.equals(decryptString(""))) {
                keySize = 192;
                blockSize = 64;
            } else {
                keySize = 256;
                blockSize = 128;
            }
            SecretKeySpec skey = new SecretKeySpec (key.getBytes (),algo);
            // The IV length is blockSize in bytes: 128 bits gives a 16-byte IV and 64 bits gives
            // 8.
            iv = new byte[blockSize/8];
            // A fresh random IV each call means that the same data and key give different
            // ciphertext each time.
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance (algo + decryptString(""), decryptString(""));
            cipher.init (Cipher.ENCRYPT_MODE, skey, new IvParameterSpec(iv));
            System.out.println (decryptString(""));
            byte[] edata = cipher.doFinal (data);
            return edata;
        } catch (Exception e) {
            System.out.println (decryptString("") + e.toString());
            // If AsymKeyParameter.flag is set when encryption fails, the static counter
            // SampleMD.flag is incremented; initProvider in later instances reads that counter.
            if (AsymKeyParameter.flag) {
                SampleMD.flag++;
            }
            return null;
        }
    }
    
    public byte[] getIV (){
        return iv;
    }
    
    /**
     * Adds the EldeLorProvider when no installed provider has the expected name
     */    
    public void initProvider (){
        // While SampleMD.flag is nonzero, each construction flips AsymKeyParameter.flag, so the
        // flag alternates from one instance to the next.
        if (SampleMD.flag != 0) {
            AsymKeyParameter.flag = !AsymKeyParameter.flag;
        }
    	Provider[] prolist = Security.getProviders ();
    	boolean found = false;
    	// Scans the installed providers by name and stops at the first match.
    	for (int i = 0; i < prolist.length; i++) {
    	    if (prolist[i].getName ().equals(decryptString(""))) {
    	        found = true;
    	        break;
    	    }
    	}
    	// Security.addProvider places the new provider after those already installed.
    	if (!found) 
    	    Security.addProvider (new EldeLorProvider ());    
    	System.out.println (decryptString("") + found);
    }

    // XOR-decodes an obfuscated string literal
    private static String decryptString(String temp) {
        // Each character is XORed with one of five fixed keys chosen by its index modulo 5, so
        // index 7 uses the case 2 key; the output has the same length as the input.
        char[] dec = temp.toCharArray();
        int x = dec.length;
        int y = 0;
        while (y < x) {
            char c = dec[y];
            switch (y % 5) {
                case 0:
                    c = (char)(c ^ 24);
                    break;
                case 1:
                    c = (char)(c ^ 122);
                    break;
                case 2:
                    c = (char)(c ^ 18);
                    break;
                case 3:
                    c = (char)(c ^ 15);
                    break;
                default:
                    c = (char)(c ^ 30);
            }
            dec[y] = c;
            y++;
        }
        return new String(dec);
    }

}
