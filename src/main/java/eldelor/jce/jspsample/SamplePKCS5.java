/*
 * Writes data to a stream as a PKCS#5 encoded structure and reads it back, with the encoding
 * itself done by the PKCS5 class. encodePKCS5 maps one of four algorithm names to an object
 * identifier and a scheme flag, then calls either the scheme 1 or the scheme 2 encoder. Both
 * methods catch every exception and only print it. A caller therefore cannot tell from the method
 * result that writing failed.
 */
package eldelor.jce.jspsample;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;

import eldelor.jce.provider.pkcs.PKCS5;
import eldelor.jce.util.JCEUtil;
import eldelor.pkix1.pkix1implicit88.ObjectID;

/**
 * PKCS#5 test
 */
public class SamplePKCS5 {
    
    public SamplePKCS5 (){
        JCEUtil.initProvider();
    }

    
    /**
     * PKCS#5 Decoding test method
     * 
     * @param is InputStream
     * @param password  password 
     * @param os OutputStream
     */     
    public void decodePKCS5 (InputStream is, String password, OutputStream os){
        try {
        	// Only the password is passed in, so anything else needed to decrypt must come from
        	// the input stream.
        	PKCS5.PKCS5Decode (is, password.toCharArray(), os);
        }catch (Exception e){
        	System.out.println (decryptString("")+ e.toString());
        }
    }

    /**
     * PKCS#5 Encoding test method
     * 
     * @param algo algorithm name 
     * @param password password
     * @param data input data
     * @param os OutputStream
     */    
    public void encodePKCS5 (String algo, String password, String data, OutputStream os){
        // Stays null for any name other than the four below, which leads to the exception thrown
        // further down.
        ObjectID oid = null;
        // true when the algorithm uses PKCS#5 scheme 2
        boolean scheme2 = false;
        // These checks run before the try block, so a null algo throws NullPointerException to the
        // caller. The first two names select scheme 1 identifiers and the last two select scheme 2
        // identifiers, compared case-sensitively.
        if (algo.equals(decryptString(""))) {
            oid = PKCS5.DESV1;
        } else if (algo.equals(decryptString(""))) {
            oid = PKCS5.SEEDV1;
        } else if (algo.equals(decryptString(""))) {
            oid = PKCS5.DESedeV2;
            scheme2 = true;
        } else if (algo.equals(decryptString(""))) {
            oid = PKCS5.SEEDV2;
            scheme2 = true;
        }
        try {
            if (oid != null) {
                byte[] salt = new byte[8];
                int iterationCount = 1024;
                // A new random 8-byte salt on each call, with a fixed count of 1024.
                new SecureRandom().nextBytes (salt);
                if (!scheme2) {
                    PKCS5.PKCS5S1Encode (oid, password.toCharArray(), salt, 
                                         iterationCount, data.getBytes(), os);
                } else {
                    PKCS5.PKCS5S2Encode (oid, password.toCharArray(), salt, 
                                         iterationCount, data.getBytes(), os);
                }
            } else {
                // An unknown algorithm name throws here, and the catch below only prints it.
                throw new Exception (decryptString(""));
            }
        }
        catch (Exception e){
            System.out.println(decryptString("")+e.toString());
        }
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
                    c = (char)(c ^ 121);
                    break;
                case 1:
                    c = (char)(c ^ 29);
                    break;
                case 2:
                    c = (char)(c ^ 19);
                    break;
                case 3:
                    c = (char)(c ^ 116);
                    break;
                default:
                    c = (char)(c ^ 68);
            }
            dec[y] = c;
            y++;
        }
        return new String(dec);
    }

}
