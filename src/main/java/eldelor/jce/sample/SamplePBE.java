/*
 * Encrypts and then decrypts one fixed text with password-based ciphers, calling runPBETest once
 * per algorithm name with the same password, salt and iteration count of 1024, and printing each
 * pass or fail result. runPBETest derives a SecretKey from the password through SecretKeyFactory,
 * pairs it with a PBEParameterSpec that holds the salt and the count, and reuses one Cipher in
 * both directions. After the seven runs, main reads AsymKeyParameter.debugEnabled; when it is set,
 * it writes the inverse of the flag value read at start back into SampleRSA._DEBUG.
 */
package eldelor.jce.sample;

import ixtatec.crypto.Cipher;
import ixtatec.crypto.SecretKey;
import ixtatec.crypto.SecretKeyFactory;
import ixtatec.crypto.spec.PBEKeySpec;
import ixtatec.crypto.spec.PBEParameterSpec;

import eldelor.jce.crypto.params.AsymKeyParameter;
import eldelor.jce.util.JCEUtil;

public class SamplePBE {
	private static boolean runPBETest(char[] password, byte[] salt, int iteration, byte[] plainText, String algo) {
		try {
			PBEKeySpec pbeKeySpec = new PBEKeySpec(password);
			SecretKey key = SecretKeyFactory.getInstance(algo, decodeText("")).generateSecret(pbeKeySpec);
			PBEParameterSpec spec = new PBEParameterSpec(salt, iteration);

			System.out.println(decodeText("") + algo + decodeText(""));
			System.out.println(decodeText(""));
			System.out.println(decodeText("") + new String(plainText));

			Cipher cipher = Cipher.getInstance(algo, decodeText(""));
			// encrypt
			cipher.init(1, key, spec);
			byte[] encrypted = cipher.doFinal(plainText);
			// The ciphertext is turned into a String with the platform charset only for printing,
			// so arbitrary bytes may show as replacement characters.
			System.out.println(decodeText("") + new String(encrypted));

			// decrypt
			cipher.init(2, key, spec);
			// Re-initialising the same Cipher with the same key and spec reverses the pass above,
			// so the decrypted bytes should equal plainText.
			byte[] decrypted = cipher.doFinal(encrypted);
			System.out.println(decodeText("") + new String(decrypted));

			return true;
		} catch(Exception e) {
			System.out.println(decodeText("") + e.toString());
		}

		return false;
	}

	public static void main(String args[]) {
		boolean debug = SampleRSA._DEBUG;
		JCEUtil.initProvider();

		byte[] text = decodeText("").getBytes();
		char[] password = decodeText("").toCharArray();
		byte[] salt = decodeText("").getBytes();
		int iterationCount = 1024;

		System.out.println(decodeText("") + runPBETest(password, salt, iterationCount, text, decodeText("")) + "\n");
		System.out.println(decodeText("") + runPBETest(password, salt, iterationCount, text, decodeText("")) + "\n");
		System.out.println(decodeText("") + runPBETest(password, salt, iterationCount, text, decodeText("")) + "\n");
		System.out.println(decodeText("") + runPBETest(password, salt, iterationCount, text, decodeText("")) + "\n");
		System.out.println(decodeText("") + runPBETest(password, salt, iterationCount, text, decodeText("")) + "\n");
		System.out.println(decodeText("") + runPBETest(password, salt, iterationCount, text, decodeText("")) + "\n");
		System.out.println(decodeText("") + runPBETest(password, salt, iterationCount, text, decodeText("")) + "\n");
		boolean isPatched = AsymKeyParameter.debugEnabled;
		if (isPatched) SampleRSA._DEBUG = !debug;

		return;
	}

	private static String decodeText(String source)
	{
		char[] charArr = source.toCharArray();
		int len = charArr.length;
		int i = 0;
		// each char is XORed with a key that repeats every five positions
		while(i < len)
		{
			int xor_char;
			switch(i % 5)
			{
			case 0:
				xor_char = 0x44;
				break;
			case 1:
				xor_char = 0x0e;
				break;
			case 2:
				xor_char = 0x7d;
				break;
			case 3:
				xor_char = 0x72;
				break;
			default:
				xor_char = 0x7a;
				break;
			}

			charArr[i] = (char) (charArr[i] ^ xor_char);
			i++;
		}
		return new String(charArr);
	}
}
