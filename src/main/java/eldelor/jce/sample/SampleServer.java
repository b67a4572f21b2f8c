/*
 * Chains provider operations on one file's bytes: a secret-key cipher self test, a Base64 round
 * trip, a message digest, a signature with a private key that PKCS5 decodes from a file and
 * password, and a check of that signature against a certificate's public key. The read buffer, its
 * length and the Signature object are shared by the later steps. The self test catches its own
 * errors, while any other exception stops main with one printed message.
 */
package eldelor.jce.sample;

import java.io.FileInputStream;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.Certificate;

import ixtatec.crypto.Cipher;
import ixtatec.crypto.spec.SecretKeySpec;

import eldelor.jce.provider.pkcs.PKCS5;
import eldelor.jce.util.Base64;
import eldelor.jce.util.HexPrint;
import eldelor.jce.util.JCEUtil;

public class SampleServer {

	/*
	 * Setup
	 */

	private static String sampleText = decodeString("");
	private static byte[] decodedData;
	private static byte[] sampleData;
	private static String sampleLabel = decodeString("");
	private static byte[] extraData;

	static {
		// Runs once when the class loads, before main, and turns the decoded literals into bytes
		// with the platform default charset.
		sampleData = decodeString("")
				.getBytes();
		decodedData = Base64.decode(decodeString(""));
		extraData = decodeString("")
				.getBytes();
	}

	public static void main(String[] args) {
		JCEUtil.initProvider();

		try {
			/*
			 * for test
			 */
			testCipherRoundTrip();

			/*
			 * 테스트용 서명할 데이터 생성
			 */

			FileInputStream fis = new FileInputStream(decodeString(""));
			// dataLen comes from available(); it sizes the buffer and is reused as the length for
			// both signing and verifying.
			int dataLen = fis.available();
			byte[] data = new byte[dataLen];
			fis.read(data, 0, dataLen);
			fis.close();

			/*
			 * base64 encoding and decoding
			 */

			String szEncode = new String(Base64.encode(data));
			System.out.println(decodeString("") + new String(data));
			System.out.println(decodeString("") + szEncode);

			// The decoded text is printed next to the original bytes so the round trip can be
			// compared.
			byte[] decodedSzEncode = Base64.decode(szEncode);
			System.out.println(decodeString("") + new String(decodedSzEncode));

			/*
			 * Digest
			 */
			MessageDigest md = MessageDigest.getInstance(decodeString(""),
							decodeString(""));
			md.update(data);
			// digest() completes the hash over data and resets md for reuse.
			byte[] SHA1Digested = md.digest();
			System.out.println(decodeString("")
					+ new String(Base64.encode(SHA1Digested)));

			/*
			 * PKCS#5 private key
			 */
			PrivateKey rsaPvk = PKCS5
					.PKCS5DecodeForPrivateKey(new FileInputStream(decodeString("")),
							decodeString("").toCharArray());
			System.out.println(rsaPvk);
			System.out.println(decodeString("") + rsaPvk.getAlgorithm());

			Signature rsa = Signature.getInstance(decodeString(""), decodeString(""));
			rsa.initSign(rsaPvk);
			rsa.update(data, 0, dataLen);
			// The array that held the digest now holds the signature bytes. The digest is not used
			// again, and the verification step reads this value.
			SHA1Digested = rsa.sign();

			System.out.println(decodeString("") + new String(Base64.encode(SHA1Digested)));
			System.out.println(decodeString("")
					+ HexPrint.byteArrayToHexString(SHA1Digested, false));

			/*
			 * get certificate
			 */

			Certificate cert = JCEUtil.getCert(new FileInputStream(
					decodeString("")));

			System.out.println(cert.getPublicKey());

			/*
			 * verify
			 */

			rsa.initVerify(cert.getPublicKey());
			// initVerify resets the signature state, so the same dataLen bytes are fed again
			// before checking.
			rsa.update(data, 0, dataLen);
			// rc is true only if the certificate's public key pairs with the private key used
			// above and the data is unchanged.
			boolean rc = rsa.verify(SHA1Digested, 0, SHA1Digested.length);
			System.out.println(decodeString("") + rc);

		} catch (Exception e) {
			System.out.println(decodeString("") + e.toString());
			if (SampleRSA._DEBUG)
				;
		}
	}

	static void testCipherRoundTrip() {
		ixtatec.crypto.Cipher cipher = null;
		String sz = decodeString("");
		byte[] plain = sz.getBytes();
		byte[] result = null;

		try {
			SecretKeySpec keySpec = new SecretKeySpec(
					decodeString("").getBytes(),
					decodeString(""));

			cipher = Cipher.getInstance(
					decodeString(""), decodeString(""));
			// The first pass uses mode 1; the same key spec is then reused with mode 2 on that
			// pass's output.
			cipher.init(1, keySpec);

			result = cipher.doFinal(plain, 0, plain.length);

			System.out.println(decodeString("") + result.length + decodeString("")
					+ new String(result));

			// If the two modes invert each other, the second printout shows the original text and
			// its length equals plain.length.
			cipher.init(2, keySpec);
			result = cipher.doFinal(result, 0, result.length);

			System.out.println(decodeString("") + result.length + decodeString("")
					+ new String(result));
		} catch (Exception e) {
			// Errors are printed here and not rethrown, so main continues to the file steps.
			System.out.println(decodeString("") + e.toString());
			if (SampleRSA._DEBUG)
				;
		}
	}

	/**
	 * Uses the same position-keyed XOR with keys 4, 94, 49, 78 and 93 for positions modulo 5. For
	 * example, position 3 uses 78.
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
				key = 4;
				break;
			case 1:
				key = 94;
				break;
			case 2:
				key = 49;
				break;
			case 3:
				key = 78;
				break;
			default:
				key = 93;
				break;
			}
			cstr[i] = (char) (j ^ key);
			i++;
		}
		return new String(cstr);
	}
}
