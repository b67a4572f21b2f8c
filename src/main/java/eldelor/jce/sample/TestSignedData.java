package eldelor.jce.sample;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Date;

import eldelor.jce.provider.pkcs.PKCS5;
import eldelor.jce.provider.pkcs.PKCS7;
import eldelor.jce.provider.validate.ValidateCert;
import eldelor.jce.util.JCEUtil;

public class TestSignedData {

	public static void main(String args[]) {
		
		boolean debugEnabled = SampleRSA.debugEnabled;
		
		JCEUtil.initProvider();
		try {
			ValidateCert vc2 = new ValidateCert(decodeString(""));
			System.out.println(new Date());
			
			Certificate[] certs = new Certificate[1];
			certs[0] = loadCertificate();
	
			if(!debugEnabled) {
				if(certs != null) {
					System.out.println(decodeString("") + certs.length );
					
					vc2.setInitialPolicy(decodeString(""), true);
					vc2.setValidateOption(true, 1);
					boolean result = vc2.validateCertificateFromLDAP(certs, 4);
					System.out.println(decodeString("") + result);
					if(debugEnabled)
						System.out.println(decodeString(""));
				} else {
					System.out.println(decodeString(""));
				}
			}
			
			Date after = new Date();
			System.out.println(after);
			System.exit(-1);
			
		} catch(Exception e) {
			System.out.println(decodeString("") + e.toString());		
		}	
	}

    private static Certificate loadCertificate() {
            Certificate cert = null;
            try{
                    FileInputStream fis = new FileInputStream(decodeString(""));
                    CertificateFactory cf = CertificateFactory.getInstance(decodeString(""), decodeString(""));
                    cert = cf.generateCertificate(fis);
            }catch(Exception e) {
                    e.printStackTrace();
                    if(SampleRSA.debugEnabled) {
					}
            }
            return cert;
    }

    private static PrivateKey loadPrivateKey() {

        PrivateKey key = null;
        try{
            String keyPwd  = decodeString("");
            FileInputStream fis = new FileInputStream(decodeString(""));
            char[] pwd = keyPwd.toCharArray();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            PKCS5.PKCS5Decode(fis, pwd, bos);
            fis.close();

            KeyFactory keyFactory 
            	= KeyFactory.getInstance(decodeString(""), decodeString(""));
            PKCS8EncodedKeySpec pkcs8
            	= new PKCS8EncodedKeySpec(
            			PKCS5.privateKeyInfoEncodeValue(bos.toByteArray())
            	);
            key = keyFactory.generatePrivate(pkcs8);
        }catch(Exception e) {
            System.out.println(decodeString("") + e.toString());
        }
        return key;
    }

    public void testSignedData() {
    	
    	boolean debugEnabled = SampleRSA.debugEnabled;
    	
        try {
        	ValidateCert vc2 = new ValidateCert(decodeString(""));
            Certificate cert = loadCertificate();
            PrivateKey key = loadPrivateKey();

            System.out.println(decodeString(""));
            byte[] signed = PKCS7.signedData(decodeString("").getBytes(), cert, key, decodeString(""), true);
            
            System.out.println(PKCS7.getPKCS7Type(new ByteArrayInputStream(signed)));
            
            Certificate[] certs = PKCS7.getCertsForPKCS7(new ByteArrayInputStream(signed));
            
            if(!debugEnabled) { 
            
	            if(certs != null) {
	    			System.out.println(decodeString("") + certs.length );
	    			vc2.setInitialPolicy(decodeString(""), false);
	    			vc2.setValidateOption(true, 0);
	    			boolean result = vc2.validateCertificateFromLDAP(certs, 4);
	    			System.out.println(decodeString("") + result);
	    			if(!debugEnabled)
	    				return;
	    		}
	    		
	            System.out.println(decodeString(""));
            }
        } catch(Exception e) {
            System.out.println(e.getMessage());
        }                
    }

	// XORs each character with a rotating five-value key
	private static String decodeString(String szStr)
	{
		int cnt = 0;
		int xor[] = {0x14,0x53,0x1D,0x7F,0x67};	
		char ca[] = szStr.toCharArray();
		int len = ca.length;

		while (cnt < len) {
			ca[cnt] = (char)(ca[cnt] ^ xor[cnt%5]);
			cnt++;
		}

		return new String(ca);
	} 	
}
