/*
 * Generates a random IV and secret key, encrypts a fixed plaintext and decrypts the ciphertext
 * with the same key and IV, printing each stage. runCipherTest reports whether the whole sequence
 * finished without an exception. Strings pass through decryptString's repeating five-character
 * XOR.
 */
package eldelor.jce.sample;

import java.security.SecureRandom;

import ixtatec.crypto.Cipher;
import ixtatec.crypto.KeyGenerator;
import ixtatec.crypto.SecretKey;
import ixtatec.crypto.spec.IvParameterSpec;

import eldelor.jce.util.JCEUtil;

public class SampleCipher {

	private static boolean runCipherTest (SecureRandom rand, int keysize, int blockSize, byte[] plaintext, String strAlgName) {
		boolean bResultCipher = false;


		try {
			// The IV is blockSize bytes long, and the same IV must be given to both init calls or
			// decryption will not reproduce the plaintext.
			byte[] IV = new byte[blockSize];
			byte[] DIV = new byte[blockSize];

			rand.nextBytes(IV);

			for(int i = 0; i < 8; ++i)
				DIV[i] = IV[i];

			for(int i = 8; i < 16; ++i)
				DIV[i] = 0;

			KeyGenerator keyGen = KeyGenerator.getInstance(strAlgName, decryptString(""));
			// keysize counts bytes while init takes bits, so main's 16 becomes a 128-bit key.
			keyGen.init(keysize * 8);
			SecretKey key  = keyGen.generateKey();

			System.out.println (strAlgName+ decryptString(""));

			Cipher cipher = Cipher.getInstance (strAlgName + decryptString(""), decryptString(""));
			// mode 1: encrypt
			cipher.init(1, key, new IvParameterSpec(IV));

			byte[] ciphertext = cipher.doFinal (plaintext, 0, plaintext.length);

			System.out.println (decryptString("")+new String (ciphertext));

			// mode 2: decrypt
			cipher.init(2, key, new IvParameterSpec(IV));
			byte[] plainResult = cipher.doFinal (ciphertext, 0, ciphertext.length);
			System.out.println (decryptString("")+new String (plainResult));

			// This is reached only after both doFinal calls return, so true means no exception was
			// thrown; plainResult is not compared with plaintext.
			bResultCipher = true;
		}
		catch (Exception e) {
			System.out.println (decryptString("")+e.toString ());
		}

		return bResultCipher;
	}

	public static void main(String[] args) {
		JCEUtil.initProvider();
		byte[] plaintext = decryptString("").getBytes();
		SecureRandom rand = new SecureRandom();
		String label = decryptString("");
		boolean bResult = runCipherTest (rand, 16, 16, plaintext, decryptString("")) ;
		System.out.println (label + bResult + "\n");
	}

	private static String decryptString(String str) {
		char[] arrayEncStr = str.toCharArray();
		char keyChar;
		int i = 0;

		// XOR each character with a repeating five-character key
		while (i < arrayEncStr.length) {
			// Index 8 gives 8 % 5 = 3 and so key 'c'; the key repeats every five characters.
			switch (i % 5) {
				case 0 : keyChar = 0x23; break;
				case 1 : keyChar = 0x2E; break;
				case 2 : keyChar = 0x20; break;
				case 3 : keyChar = 'c'; break;
				default: keyChar = 'e'; break;
			}

			arrayEncStr[i] = (char) (arrayEncStr[i] ^ keyChar);

			i++;
		}
		return new String(arrayEncStr);
	}
}
