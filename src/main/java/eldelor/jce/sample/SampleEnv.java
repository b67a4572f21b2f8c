/*
 * Encrypts a file's contents into a PKCS#7 enveloped message for one recipient certificate, then
 * opens that message again with the matching private key. main loads the certificate through a
 * CertificateFactory and the private key by PKCS5-decoding a password-protected file. It envelops
 * an input file and writes the result, then reads a file back through envelopedDataVerify and
 * writes the recovered content. The helper methods print errors and return null instead of
 * throwing for the failures they catch, so the caller gets null.
 */
package eldelor.jce.sample;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;

import eldelor.jce.provider.pkcs.PKCS5;
import eldelor.jce.provider.pkcs.PKCS7;
import eldelor.jce.util.JCEUtil;

public class SampleEnv {

    /**
     * Wraps the single certificate into an array as the recipient list for PKCS7.envelopedData. An
     * IOException from reading is printed and gives null, while exceptions from PKCS7 propagate to
     * the caller.
     */
    public static byte[] envelopedData(String path, Certificate cert)
            throws Exception {
        Certificate[] certs = new Certificate[1];

        certs[0] = cert;
        
        try {
            // Get File Buffer Read
            FileInputStream fis = new FileInputStream(path); 
            // The buffer is sized from available() and filled by a single read call, so the whole
            // file is held in memory.
            int fileBufferLen = fis.available();   // File Length
            byte[] fileBuffer = new byte[fileBufferLen];
            fis.read(fileBuffer, 0, fileBufferLen);
            fis.close();
            
            return PKCS7.envelopedData(fileBuffer, certs, decodeXorString(""));
            
        } catch(IOException e) {
            System.out.println(e.getMessage());
        }
        
        return null;
    }

    /**
     * Reads the enveloped file into memory and passes it as a stream to PKCS7.verifyPKCS7 with the
     * recipient certificate and private key, a null fourth argument, and returns whatever that
     * call returns.
     */
    public static byte[] envelopedDataVerify(String path, Certificate cert, PrivateKey privatekey)
            throws Exception {
        try {
            // Get File Buffer Read
            FileInputStream fis = new FileInputStream(path);
            int fileBufferLen = fis.available();   // File Length
            byte[] fileBuffer = new byte[fileBufferLen];
            fis.read(fileBuffer, 0, fileBufferLen);
            fis.close();
            
            ByteArrayInputStream bais = new ByteArrayInputStream(fileBuffer);
            return PKCS7.verifyPKCS7(bais, cert, privatekey, null);
            
        } catch(IOException e) {
            System.out.println(e.getMessage());
        }
        
        return null;
    }

    
    /**
     * Parses one certificate from the stream, prints any exception and returns null on failure.
     * The stream is left open.
     */
    public static Certificate getCert(InputStream is) {
        try {
            CertificateFactory cf = CertificateFactory.getInstance(decodeXorString(""), decodeXorString(""));
            return cf.generateCertificate(is);
        } catch (Exception e) {
            System.out.println(decodeXorString("") + e.toString());
            if(SampleRSA._DEBUG){
            }
        }
        return null;
    }

    /**
     * PKCS5Decode decrypts the stream with the password into baos, and privateKeyInfoEncodeValue
     * turns those bytes into the encoding that is handed to PKCS8EncodedKeySpec. Any failure, such
     * as a wrong password, is printed and gives null.
     */
    public static PrivateKey getPrivateKey(char[] password, InputStream is) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            PKCS5.PKCS5Decode(is, password, baos);
            
            byte[] pi = PKCS5.privateKeyInfoEncodeValue(baos.toByteArray());
            
            PrivateKey P;
            KeyFactory pkfact = KeyFactory.getInstance(decodeXorString(""), decodeXorString(""));
            P = pkfact.generatePrivate(new PKCS8EncodedKeySpec(pi));
            
            return P;
        } catch (Exception e) {
            System.out.println(decodeXorString("") + e.toString());
            if(SampleRSA._DEBUG){
            }
        }
        
        return null;
    }
    
    public static void main(String[] args) {
        
        // Initialize of Provider
        JCEUtil.initProvider();
        
        try {
            // Certificate path, private key path and password
            String cert_bin_pa = decodeXorString("");
            String pri_bin_pa = decodeXorString("");
            String pri_pw = decodeXorString("");
            
            // Get Cert and Key
            Certificate cert = getCert(new FileInputStream(cert_bin_pa));
            // The password is passed as a char array, as the PKCS5 decoding expects.
            PrivateKey privateKey = getPrivateKey(pri_pw.toCharArray(), new FileInputStream(pri_bin_pa));
            
            byte[] pkcs7 = envelopedData(decodeXorString(""), cert);
            FileOutputStream fos = new FileOutputStream(decodeXorString(""));
            // If envelopedData returned null, pkcs7.length throws a NullPointerException, which
            // the outer catch prints through getMessage.
            fos.write(pkcs7, 0, pkcs7.length);
            fos.close();
            
            // envelopedDataVerify reads its input from disk, so it runs only after the output
            // stream above is closed and its bytes are flushed to the file.
            byte[] res = envelopedDataVerify(decodeXorString(""), cert, privateKey);
            FileOutputStream restxt = new FileOutputStream(decodeXorString(""));
            // A null result from envelopedDataVerify likewise ends in a NullPointerException
            // caught below.
            restxt.write(res, 0, res.length);
            restxt.close();
            
            System.out.println(decodeXorString(""));
        } catch (Exception e) {
            System.out.println(decodeXorString("") + e.getMessage());
            if(SampleRSA._DEBUG){
            }
        }
    }

    /**
     * Cycles through five XOR keys by index mod 5; for example, index 5 wraps back to key1.
     */
    private static String decodeXorString(String value) {
        char[] valueChars = value.toCharArray();
        int keyLen = 5;
        int key1 = 123;
        int key2 = 48;
        int key3 = 72;
        int key4 = 104;
        int key5 = 12;
        int key = 0;

        for(int n=0;n<valueChars.length;n++) {
            switch(n%keyLen) {
            case 0: key = key1; break;
            case 1: key = key2; break;
            case 2: key = key3; break;
            case 3: key = key4; break;
            default : key = key5;
            }
            valueChars[n] = (char) (valueChars[n] ^ key);
        }

        value = new String(valueChars);
        return value;
    }
}
