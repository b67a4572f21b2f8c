/*
 * Computes message digests and HMACs of strings through a named provider that the constructor
 * makes sure is installed. Both methods encode the string in the platform default charset and
 * return the raw result bytes. On failure they print the exception and return null. The static
 * flag counter is shared with SampleCipher, which increments it on failed encryption and reads it
 * when building an instance.
 */
package eldelor.jce.jspsample;

import java.security.MessageDigest;

import ixtatec.crypto.Mac;
import ixtatec.crypto.spec.SecretKeySpec;

import eldelor.jce.util.JCEUtil;

public class SampleMD {
    /**
     * Counter raised by SampleCipher.encryptCipher and read by SampleCipher.initProvider; nothing
     * in this class sets or resets it.
     */
    static int flag;

    public SampleMD (){
        JCEUtil.initProvider();
    }
    
    public byte[] hmacWithSha1 (String data, String algo){
        try {
            // The MAC key is the bytes of a constant string, and the key and Mac algorithm names
            // are a constant prefix joined to algo, so algo supplies only the tail of the name.
            SecretKeySpec skeyspec = new SecretKeySpec (decryptString("").getBytes(),decryptString("")+algo);
            Mac mac = Mac.getInstance (decryptString("")+algo, decryptString(""));
            mac.init (skeyspec);
            mac.update (data.getBytes());
            byte[] mdata = mac.doFinal();
            return mdata;
        } 
        catch (Exception e){
            System.out.println (decryptString("")+ e.toString ());
        }
        return null;
    }
    
    public byte[] messageDigest (String data, String algo){
        try {
            // algo is used as the full digest name here, unlike hmacWithSha1, which prefixes it.
            MessageDigest mdig = MessageDigest.getInstance (algo, decryptString(""));
            mdig.update (data.getBytes());
            byte[] mdata = mdig.digest();
            return mdata;
        }
        catch (Exception e){
            System.out.println (decryptString("")+ e.toString());
        }
        return null;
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
                    c = (char)(c ^ 2);
                    break;
                case 1:
                    c = (char)(c ^ 16);
                    break;
                case 2:
                    c = (char)(c ^ 102);
                    break;
                case 3:
                    c = (char)(c ^ 38);
                    break;
                default:
                    c = (char)(c ^ 66);
            }
            dec[y] = c;
            y++;
        }
        return new String(dec);
    }

}
