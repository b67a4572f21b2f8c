/*
 * Generates a key pair, rebuilds both keys from their standard encodings through a KeyFactory,
 * then signs a fixed test buffer with the private key and verifies the result with the public key.
 * When _DEBUG is false, main runs ten sign-and-verify rounds and returns. Any exception ends the
 * run with one printed message.
 */
package eldelor.jce.sample;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import eldelor.jce.util.JCEUtil;

public class SampleRSA {

	/**
	 * Copied into a local once, at the start of main; when it is false, every round both signs and
	 * verifies.
	 */
	static boolean _DEBUG;

	public static void main(String[] args) {
		boolean b = _DEBUG;

		JCEUtil.initProvider();

		SecureRandom sr = new SecureRandom();
		KeyPair keyPair = null;
		KeyFactory keyFactory = null;
		X509EncodedKeySpec x509EncodedKeySpec = null;
		PKCS8EncodedKeySpec pkcs8EncodedKeySpec = null;
		PublicKey publicKey = null;
		PrivateKey privateKey = null;
		Signature rsa = null;

		byte[] testData = decodeString("").getBytes();

		try {
			/*
			 * Generate RSA Key
			 */

			KeyPairGenerator kpg = KeyPairGenerator.getInstance(decodeString(""), decodeString(""));
			// Uses a 2048-bit key size, with randomness drawn from the SecureRandom created above.
			kpg.initialize(2048, sr);
			keyPair = kpg.generateKeyPair();
			
			System.out.println(decodeString(""));
			keyPair.getPrivate().getEncoded();
			
			keyFactory = KeyFactory.getInstance(decodeString(""), decodeString(""));
			// The public key is re-encoded as X.509 SubjectPublicKeyInfo and the private key as
			// PKCS#8, and the factory parses both back, so signing and verification use the
			// rebuilt keys.
			x509EncodedKeySpec = new X509EncodedKeySpec(keyPair.getPublic().getEncoded());
			pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(keyPair.getPrivate().getEncoded());
			publicKey = keyFactory.generatePublic(x509EncodedKeySpec);
			privateKey = keyFactory.generatePrivate(pkcs8EncodedKeySpec);

			System.out.println(decodeString(""));
			int i = 0;
			// true when the loop bound is to be checked before the next round
			boolean b1 = !b;
			// With b false, the first pass only clears b1. Each later pass signs, verifies and
			// sets b1, so the bound is checked before every round. Once i reaches 10 the method
			// returns, giving rounds i = 0 to 9.
			while (true) {
				if (b1) {
					if (i < 10) {
						b1 = false;
						continue;
					}
					if (!b) {
						return;
					}
				} else {
					System.out.println(decodeString(""));
				}

				/*
				 * Sign
				 */

				rsa = Signature.getInstance(decodeString(""), decodeString(""));
				rsa.initSign(privateKey);
				rsa.update(testData);
				byte[] sb = rsa.sign();

				System.out.println(decodeString(""));

				if (!b) {
					/*
					 * Verify
					 */

					rsa.initVerify(publicKey);
					// initVerify discards any earlier input, so the same test bytes are fed again
					// before verify checks the signature.
					rsa.update(testData);
					if (rsa.verify(sb)) {
						System.out.println(decodeString(""));

						if (b) {
							System.out.println(decodeString(""));
						}
					} else {
						System.out.println(decodeString(""));
					}
				}

				i++;
				b1 = true;
			}

		} catch (Exception e) {
			System.out.println(decodeString("") + e.toString());
		}
	}

	/**
	 * XORs each char with a key chosen by its position modulo 5 (23, 74, 31, 124, 4). For example,
	 * position 7 gives 7 % 5 = 2, key 31. Applying the method twice restores the input.
	 */
	private static String decodeString(String str) {
		char[] cstr = str.toCharArray();
		int len = cstr.length;
		int i = 0;
		while (i < len) {
			int j = (int) cstr[i];
			int key = 0;
			switch (i % 5) {
			case 0:
				key = 23;
				break;
			case 1:
				key = 74;
				break;
			case 2:
				key = 31;
				break;
			case 3:
				key = 124;
				break;
			default:
				key = 4;
				break;
			}
			cstr[i] = (char) (j ^ key);
			i++;
		}
		return new String(cstr);
	}
}
