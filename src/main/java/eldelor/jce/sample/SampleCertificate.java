package eldelor.jce.sample;

import java.io.ByteArrayInputStream;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import eldelor.jce.util.Base64;
import eldelor.jce.util.JCEUtil;

public class SampleCertificate {
	
    public static void main (String[] args) {
        byte[] keyBytePublic, keyBytePrivate, keyByteCert;

        JCEUtil.initProvider();

		keyBytePublic	= Base64.decode(decryptString(""));
		keyBytePrivate	= Base64.decode(decryptString(""));
		keyByteCert		= Base64.decode(decryptString(""));

        try {
            String strSigAlg = decryptString("");
            System.out.println (strSigAlg);

            CertificateFactory cf = CertificateFactory.getInstance(decryptString(""), decryptString(""));
            X509Certificate x509Cert = (X509Certificate)cf.generateCertificate(new ByteArrayInputStream(keyByteCert));

            System.out.println (decryptString("") + x509Cert.getSigAlgName() + decryptString("") + x509Cert.getSigAlgOID());

            System.out.println (decryptString(""));

            KeyFactory keyFactory = KeyFactory.getInstance(decryptString(""), decryptString(""));
            X509EncodedKeySpec pubKeySpec = new X509EncodedKeySpec(keyBytePublic);
            PKCS8EncodedKeySpec priKeySpec = new PKCS8EncodedKeySpec(keyBytePrivate);

            PublicKey pubKey = keyFactory.generatePublic(pubKeySpec);
            PrivateKey priKey = keyFactory.generatePrivate(priKeySpec);
            KeyPair keypair = new KeyPair(pubKey, priKey);

            x509Cert.verify (keypair.getPublic(), decryptString(""));

            System.out.println (decryptString(""));
        }
        catch(Exception e) {
			System.out.println (decryptString(""));
            System.out.println (decryptString("")+e.toString ());
            if(SampleRSA.debugEnabled) {
            }
        }
    }

	private static String decryptString(String str) {
		char[] arrayEncStr = str.toCharArray();
		char keyChar;
		int i = 0;

		// XOR each character with a repeating five-character key
		while (i < arrayEncStr.length) {
			switch (i % 5) {
				case 0 : keyChar = 0x44; break;
				case 1 : keyChar = 0x49; break;
				case 2 : keyChar = 0x3A; break;
				case 3 : keyChar = 0x22; break;
				default: keyChar = 0x36; break;
			}

			arrayEncStr[i] = (char) (arrayEncStr[i] ^ keyChar);

			i++;
		}
		return new String(arrayEncStr);
	}
}
