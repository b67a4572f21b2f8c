/*
 * Loads a private key from a password-protected PKCS5 file and a user certificate from an X.509
 * file, then signs a fixed text twice. Each signature uses a separately created Signature instance
 * whose algorithm name is decoded from its own literal. Each signature is verified against the
 * public key in the certificate, so the test passes only if the key file and the certificate
 * belong together.
 */
package eldelor.jce.sample;

import java.io.FileInputStream;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.X509Certificate;

import eldelor.jce.provider.pkcs.PKCS5;
import eldelor.jce.util.JCEUtil;

/**
 * KCDSA Sign, Verify
 *
 */
public class SampleKCDSA {

	public static void main(String[] args) {
		
		// Initialize of Provider
		JCEUtil.initProvider();
		
		// Target Text
		final String targetText = decodeXorString("");
		// Both signing rounds reuse this array, encoded with the platform default charset.
		byte[] targetBytes = targetText.getBytes();
		
		try {
			// PrivateKey info(PKCS5)
			final String pri_bin_pa = decodeXorString("");
			final String pri_pw = decodeXorString("");
			
			// Users Certificate info(X.509)
			final String cert_bin_pa = decodeXorString("");
			
			// get privageKey
			PrivateKey privateKey = PKCS5.PKCS5DecodeForPrivateKey(
					new FileInputStream(pri_bin_pa), pri_pw.toCharArray());
			// Printing the key's algorithm shows which key type the PKCS5 decoding produced.
			System.out.println(decodeXorString("") + privateKey.getAlgorithm());
			
			// get certificate
			X509Certificate cert = JCEUtil.getCert(new FileInputStream(cert_bin_pa));
			 
			System.out.println(decodeXorString(""));
			Signature siger = Signature.getInstance(decodeXorString(""), decodeXorString(""));
			
			// sign : 1. Set Key, 2. Set target, 3. Make sign
			siger.initSign(privateKey);
			siger.update(targetBytes);
			byte[] sign = siger.sign();
			
			// verify : 1. Set Key, 2. Set target, 3. Set sign, 4. Make Verify
			siger.initVerify(cert);
			siger.update(targetBytes);
			if(!SampleRSA._DEBUG){
				if(siger.verify(sign)) System.out.println(decodeXorString(""));
				else System.out.println(decodeXorString(""));
			} else {
				// In debug mode this message replaces the verify result.
				System.out.println(decodeXorString(""));
			}
			
			System.out.println(decodeXorString(""));
			// A fresh Signature instance is created for the second algorithm, while the same
			// private key and certificate are reused.
			siger = Signature.getInstance(decodeXorString(""), decodeXorString(""));
			
			siger.initSign(privateKey);
			siger.update(targetBytes);
			sign = siger.sign();
			
			siger.initVerify(cert);
			siger.update(targetBytes);
			if(!SampleRSA._DEBUG){
				// A successful verify prints and returns, so the message at the end is reached
				// only on a failed verify or in debug mode.
				if(siger.verify(sign)) {
					System.out.println(decodeXorString(""));
					return;
				}
			} 
			System.out.println(decodeXorString(""));
		
		} catch(Exception e) {
			// File, decoding and signature errors all end here, are printed, and main then
			// returns.
			System.out.println(decodeXorString("") + e.toString());
		}
	}
	
	/**
	 * The key at index n is chosen by n % 5; for example, index 3 uses key4.
	 */
	private static String decodeXorString(String value) {
		char[] valueChars = value.toCharArray();
		int keyLen = 5;
		int key1 = 42;
		int key2 = 68;
		int key3 = 46;
		int key4 = 90;
		int key5 = 36;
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
