/*
 * Generates an EC key pair on a named curve and writes the private key's encoded bytes to a file.
 * It then rebuilds both keys from their X.509 and PKCS#8 encodings through a KeyFactory, signs a
 * fixed text with the rebuilt private key and verifies the result with the rebuilt public key.
 * Every literal, including the curve, algorithm and provider names and each printed message, goes
 * through decodeXorString first. JCEUtil.initProvider is called before any getInstance lookup that
 * names a provider.
 */
package eldelor.jce.sample;

import java.io.FileOutputStream;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import eldelor.jce.crypto.specs.ECNamedCurveParameterSpec;
import eldelor.jce.provider.ec.spec.ECNamedCurveTable;
import eldelor.jce.util.JCEUtil;

/**
 * ECDSA Sign, Verify
 *
 */
public class SampleECDSA {

	public static void main(String[] args) throws Exception {
		
		// Initialize of Provider
		JCEUtil.initProvider();
		
		// Target Text
		final String targetText = decodeXorString("");
		// getBytes() uses the platform default charset, so the signed bytes depend on the JVM's
		// encoding; signing and verifying reuse this one array, so they always see the same bytes.
		byte[] targetBytes = targetText.getBytes();
		
		// random
		SecureRandom random = new SecureRandom();
		
		try {
			// ECC Parameter
			ECNamedCurveParameterSpec spec = ECNamedCurveTable.getParameterSpec(decodeXorString(""));
			
			// Generate KeyPair
			KeyPairGenerator kpg = KeyPairGenerator.getInstance(decodeXorString(""), decodeXorString(""));
			// The curve comes from the named parameter spec rather than a bit length, and the
			// SecureRandom supplies the randomness for the private key.
			kpg.initialize(spec, random);
			KeyPair kp = kpg.genKeyPair();
			
			// print Key(Public, Private) Size
			System.out.println(decodeXorString("") + kp.getPublic().getEncoded().length);
			System.out.println(decodeXorString("") + kp.getPrivate().getEncoded().length);
			
			// Write private key to file
			FileOutputStream fos;
			fos = new FileOutputStream(decodeXorString(""));
			// The file receives the raw PKCS#8 bytes returned by getEncoded, with no password
			// protection or text wrapping.
			fos.write(kp.getPrivate().getEncoded());
			fos.close();
			
			// get key encoded
			System.out.println(decodeXorString(""));
			KeyFactory keyFactory = KeyFactory.getInstance(decodeXorString(""), decodeXorString(""));
			// Signing and verifying use the keys parsed back from these encodings, so a bad
			// encoding shows up as an exception or a failed verify.
			X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(kp.getPublic().getEncoded());
			PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(kp.getPrivate().getEncoded());
			
			PublicKey ecPub = keyFactory.generatePublic(x509KeySpec);
			PrivateKey ecPriv = keyFactory.generatePrivate(pkcs8KeySpec);
			
			System.out.println(decodeXorString(""));
			System.out.println(decodeXorString(""));
			
			Signature signature = Signature.getInstance(decodeXorString(""), decodeXorString(""));
			signature.initSign(ecPriv);
			signature.update(targetBytes);
			byte[] signBytes = signature.sign();
			
			// initVerify switches the same Signature object to verify mode, and update must be fed
			// the same bytes in the same order as during signing.
			signature.initVerify(ecPub);
			signature.update(targetBytes);
			
			if(!SampleRSA._DEBUG){
				if(signature.verify(signBytes)) System.out.println(decodeXorString(""));
				else System.out.println(decodeXorString(""));
			}
		} catch(Exception e) {
			// Any exception from key generation, file output, parsing or signing ends up here, is
			// printed through its toString, and main then returns normally.
			System.out.println(decodeXorString("") + e.toString());
		}
	}
	
	/**
	 * Each char is XORed with one of five keys chosen by its index mod 5, so the keys repeat every
	 * five chars; for example, index 7 gives 7 % 5 = 2 and uses key3. Because XOR undoes itself,
	 * the same call also turns decoded text back into its encoded form.
	 */
	private static String decodeXorString(String value) {
		char[] valueChars = value.toCharArray();
		int keyLen = 5;
		int key1 = 119;
		int key2 = 48;
		int key3 = 33;
		int key4 = 80;
		int key5 = 5;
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
