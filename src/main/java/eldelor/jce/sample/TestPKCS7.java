/*
 * Runs five PKCS#7 round trips on a random 200000-byte buffer: plain data, password-encrypted
 * data, enveloped data, signed data, and signed-and-enveloped data. Each round trip is repeated a
 * fixed number of times and timed. Certificates and private keys are decoded once from the static
 * byte fields through getCert and getPrivateKey, then shared by every loop. One ValidateCert
 * instance is configured inside the SignedData loop and reused unchanged by the later
 * SignedAndEnvelopedData loop. Every printed label and algorithm name comes from unscrambleString.
 */
package eldelor.jce.sample;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Date;

import eldelor.jce.provider.pkcs.PKCS5;
import eldelor.jce.provider.pkcs.PKCS7;
import eldelor.jce.provider.validate.ValidateCert;
import eldelor.jce.util.Base64;
import eldelor.jce.util.JCEUtil;

public class TestPKCS7
{
    /**
     * Static byte fields are built during class initialization, so an exception thrown by
     * Base64.decode or unscrambleString here stops the class from loading before main starts.
     */
    public static final byte[] otherCertBytes = Base64.decode(unscrambleString(""));
    
    public static final byte[] userCertBytes = Base64.decode(unscrambleString(""));
    
    public static final byte[] kmPriBytes = Base64.decode(unscrambleString(""));
    
    public static final byte[] signPriBytes = Base64.decode(unscrambleString(""));
    
    public static final byte[] message = unscrambleString("").getBytes();        
    
    public static final char[] password = unscrambleString("").toCharArray();
    
    /**
     * Returns true only when both arrays have the same length and equal bytes at every index; two
     * empty arrays compare equal.
     */
    public static boolean compareByte(byte[] a, byte[] b)
    {
        if(a.length != b.length)
        {
            return false;
        }            
        
        int flag = 1;
        
        // The length check above guarantees b is at least as long as a, and flag drops to 0 at the
        // first differing byte and stays there for the rest of the loop.
        for(int i = 0 ; i < a.length; i++)
        {
            if(i < b.length)
            {
                flag &= (a[i] == b[i])?0x01:0x00;	
            }
            else
            {
                flag &= 0x00;
                break;
            }
        }        
        return (flag == 0)?false:true;
    }
    
    public static void compareTime(String msg, Date start, Date end, int loop)
    {
        long   diff = end.getTime() - start.getTime();
        // The division is done on long values before widening to float, so the result is whole
        // seconds: a diff of 2500 ms gives 2.0, and with loop 2000 the per-iteration figure
        // printed is 0.001.
        float  second = diff / 1000;
        System.out.print(msg + unscrambleString("") + (second/loop) + "" 
                + second + unscrambleString("") + loop + "");
    }      
    
    /**
     * Any failure is printed and turns into a null return instead of an exception, so callers can
     * receive a null Certificate.
     */
    public static Certificate getCert(InputStream is)
    {
        Certificate cert=null;
        
        try {            
            CertificateFactory cf = CertificateFactory.getInstance(unscrambleString(""),unscrambleString(""));
            cert = cf.generateCertificate(is);
        } catch (Exception e) {
            System.out.println(unscrambleString("")+e.toString());
        }
        return cert;
    }
    
    /**
     * The password decrypts the PKCS#5 input into out, and the decoded bytes are wrapped into a
     * PKCS#8 key spec for the named KeyFactory. Any failure prints the exception and returns null.
     */
    public static PrivateKey getPrivateKey(char[] passwd, InputStream is)
    {
        PrivateKey key = null;
        
        try {
            
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            PKCS5.PKCS5Decode(is, passwd, out);                   
            KeyFactory kf = KeyFactory.getInstance(unscrambleString(""),unscrambleString(""));          
            PKCS8EncodedKeySpec keysp = new PKCS8EncodedKeySpec(
                    PKCS5.privateKeyInfoEncodeValue(out.toByteArray()));
            key = kf.generatePrivate(keysp);
        } catch (Exception e) {
            System.out.println(unscrambleString("")+e.toString());
        }
        return key;
    }    
     
    public static void main(String[] args)
    {
        byte[] tmp, tmp2;		
	int loop;
        Date d1, d2;

        // Called before any certificate or key is loaded, because the factories below are
        // requested by provider name.
        JCEUtil.initProvider();
	
	SecureRandom sRand = new SecureRandom();
	// The first draw from this generator happens here, before any timed loop begins.
	sRand.nextBoolean();
        
	try
	{
            ByteArrayOutputStream outbyte = new ByteArrayOutputStream();              
            // The EnvelopedData and SignedAndEnvelopedData loops encrypt to both of these
            // recipients. Decryption uses only userCer with kmKey.
            Certificate[] certArray = new Certificate[] {
                getCert(new ByteArrayInputStream(otherCertBytes)),
                getCert(new ByteArrayInputStream(userCertBytes))
            } ;

	    //sample Certificate
            Certificate userCer = getCert(new ByteArrayInputStream(userCertBytes));	    
            // Both userCer and signCer are parsed from userCertBytes, giving two separate
            // Certificate objects for the same certificate.
            Certificate signCer = getCert(new ByteArrayInputStream(userCertBytes));	    
           
 	    //private key
            PrivateKey kmKey = getPrivateKey(password, new ByteArrayInputStream(kmPriBytes));
            PrivateKey signKey = getPrivateKey(password, new ByteArrayInputStream(signPriBytes));
            
            String validateOid = null;
            
            // init ValidateCert class for Certificate validation test

	    ValidateCert validator = new ValidateCert(validateOid);            
            
            loop = 2000;
            
            // Fresh random content is generated once and reused by all five tests.
            byte[] message = new byte[200000];
            sRand.nextBytes(message);
	    System.out.println(unscrambleString(""));                       
	    System.out.println(unscrambleString(""));                       

            // Each timing interval also includes the println calls inside its loop.
            d1 = new Date();            
            // Data test
            for(int i = 0; i < loop; i++)            {
                 tmp = PKCS7.data(message);
                 // The three nulls mean no certificate, key or password is supplied; the same call
                 // shape is used for SignedData, where only the content is recovered.
                 tmp2 = PKCS7.verifyPKCS7(new ByteArrayInputStream(tmp), null, null, null);
                 System.out.println(unscrambleString("")+ compareByte(message,tmp2));
            }
            d2 = new Date();         
            compareTime(unscrambleString(""), d1, d2, loop);
                            
            System.out.println(unscrambleString(""));            
            d1 = new Date();
            // EncryptedData test
            for(int i = 0; i < loop; i++)
            {
                 tmp = PKCS7.encryptedData(message, password, unscrambleString(""));
                 // The same password passed to encryptedData is needed here to recover the
                 // content.
                 tmp2 = PKCS7.verifyPKCS7(new ByteArrayInputStream(tmp), null, null, password);
                 System.out.println(unscrambleString("")+ compareByte(message,tmp2));
            }      
            d2 = new Date();         
            compareTime(unscrambleString(""), d1, d2, loop);
            
            System.out.println(unscrambleString(""));
            
            d1 = new Date();
            // EnvelopedData test
            for(int i = 0; i < loop; i++)
            {
                 tmp = PKCS7.envelopedData(message, certArray, unscrambleString(""));
                 // The recipient certificate and its matching key-management private key select
                 // and unwrap the recipient's content-encryption key.
                 tmp2 = PKCS7.verifyPKCS7(new ByteArrayInputStream(tmp), userCer, kmKey, null);
                 System.out.println(unscrambleString("")+ compareByte(message,tmp2));
            }    
            d2 = new Date();         
            compareTime(unscrambleString(""), d1, d2, loop);
            
            System.out.println(unscrambleString(""));

            d1 = new Date();
            Certificate[] certs;
            // SignedData test
            for(int i = 0; i < loop; i++)
            {
                 // signKey signs and signCer is the signer certificate; the true flag is passed
                 // through to signedData.
                 tmp = PKCS7.signedData(message, signCer, signKey, unscrambleString(""), true);            
                 certs = PKCS7.getCertsForPKCS7(new ByteArrayInputStream(tmp) );
                 if(certs != null)
                 {
                     // These settings are applied on every iteration to the single validator
                     // created before the loops.
                     validator.setInitialPolicy(unscrambleString(""),false);
                     validator.setValidateOption(true, 0);
                     // The certificates carried in the PKCS#7 structure are checked by
                     // ValidateCert, and the boolean result is printed apart from the content
                     // comparison.
                     boolean isVerified = validator.validateCertificateFromLDAP(certs,2);
                     System.out.println(unscrambleString("")+isVerified);
                 }
                 else
                 {
                     System.out.println(unscrambleString(""));
                 }
                 // verify pkcs7 (signedData)
                 tmp2 = PKCS7.verifyPKCS7(new ByteArrayInputStream(tmp), null, null, null);
                 System.out.println(unscrambleString("")+ compareByte(message,tmp2));
            }    
            d2 = new Date();         
            compareTime(unscrambleString(""), d1, d2, loop);
                    
            System.out.println(unscrambleString(""));
            d1 = new Date();
            // SignedAndEnvelopedData test 
            for(int i = 0; i < loop; i++)
            {
                 tmp = PKCS7.signedAndEnvelopedData(message, signCer, signKey, certArray, unscrambleString(""), unscrambleString(""));
                 // verify pkcs7 (certificate validation)                 
                 certs = PKCS7.getCertsForPKCS7(new ByteArrayInputStream(tmp) );
                 if(certs != null)
                 {
                     // No policy or option is set in this loop, so validation here runs with
                     // whatever settings the SignedData loop left on the validator.
                     boolean isVerified = validator.validateCertificateFromLDAP(certs,2);
                     System.out.println(unscrambleString("")+isVerified);
                 }
                 else
                 {
                     System.out.println(unscrambleString(""));
                 }
                 // Decryption again uses userCer and kmKey, while the signature was made with
                 // signKey.
                 tmp2 = PKCS7.verifyPKCS7(new ByteArrayInputStream(tmp), userCer, kmKey, null);
                 System.out.println(unscrambleString("")+ compareByte(message,tmp2));
            }  
            
            d2 = new Date();         
            compareTime(unscrambleString(""), d1, d2, loop);
            System.out.println(unscrambleString(""));
	}
	catch(Exception e1)
	{
	    // Any exception raised by a PKCS#7 or validation call ends all the remaining tests,
	    // because a single try block covers every loop.
	    System.out.println(unscrambleString("")+e1.toString());
	}

 	return;
    }    

  // XORs every character with a rotating five-value key
  private static String unscrambleString(String scrambled) {  
    // Works on a copy of the characters, so the output has the same length as the input and an
    // empty input returns an empty string.
    char[] chars = scrambled.toCharArray();  
    int length = chars.length;
    int i = 0;
    while (i < length) {  
      int key;  
      // The key depends only on the position modulo five. For example, index 7 gives 7 % 5 = 2 and
      // uses the case 2 value, the same as index 2.
      switch (i % 5) {  
        case 0: key = 72; break;  
        case 1: key = 67; break;  
        case 2: key = 64; break;  
        case 3: key = 9; break;  
        default: key = 26;  
      }  
      // XOR with the same key undoes itself, so applying the method twice to a string gives back
      // the original.
      chars[i] = (char)(chars[i] ^ key);  
      i++;
    }
    return new String(chars);  
  }
  
}
