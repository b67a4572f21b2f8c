/*
 * Tests a session-key exchange. A generated session key is encrypted with public-key material read
 * from a certificate file, decrypted with a private key that PKCS5 decodes from a key file, and
 * compared byte by byte with the original. When every byte matches, the same key encrypts and
 * decrypts a fixed data buffer through HtsCryptoData. A length or byte mismatch throws, and any
 * exception ends main with one printed message.
 */
package eldelor.jce.sample;

import java.io.FileInputStream;
import java.security.PrivateKey;
import java.util.Date;

import ixtatec.crypto.Cipher;

import eldelor.jce.provider.pkcs.PKCS5;
import eldelor.jce.util.Base64;
import eldelor.jce.util.HtsCryptoData;
import eldelor.jce.util.HtsCryptoInfo;
import eldelor.jce.util.HtsSessionKey;
import eldelor.jce.util.JCEUtil;

public class SampleSignKorea {

	public static String certFile = decodeString("");
	public static String certKey = decodeString("");
	public static byte[] streamData = decodeString("")
			.getBytes();

	/**
	 * Prints the average and the total elapsed seconds. For example, 2500 ms over loop 5 gives f =
	 * 2.5 and 0.5 per loop. A loop of 0 does not throw, because float division yields Infinity, or
	 * NaN when no time elapsed.
	 */
	public static void compareTime(Date t1, Date t2, int loop) {
		float f = (t2.getTime() - t1.getTime()) / 1000.0f;
		System.out.println(decodeString("") + ((float) f / loop) + "" + f
				+ decodeString("") + (loop)
				+ "");
	}

	public static void main(String[] args) {
		boolean debug = SampleRSA._DEBUG;
		JCEUtil.initProvider();

		try {
			/*
			 * HTS Session Key Crypto Test
			 */

			HtsSessionKey htsSessionKey = new HtsSessionKey();
			byte[] htsCryptoKey = htsSessionKey.genSessionKey();
			System.out.println(decodeString("")
					+ new String(Base64.encode(htsCryptoKey)));

			HtsCryptoInfo interInfo = new HtsCryptoInfo();
			FileInputStream fis = new FileInputStream(certFile);
			// The whole certificate file is read as raw bytes and handed to the info object as
			// public-key material.
			byte[] b = new byte[fis.available()];
			fis.read(b, 0, b.length);
			fis.close();
			interInfo.setPublicKey(b);

			byte[] htsCryptoResult = htsSessionKey.encrypt(
					interInfo.getPublicKey(), htsCryptoKey);
			System.out.println(decodeString("")
					+ new String(htsCryptoResult));

			/*
			 * HTS decrypt
			 * 사용자 Private Key로 Ciphertext를 decrypt함
			 */

			PrivateKey rsaPvk = PKCS5.PKCS5DecodeForPrivateKey(
					new FileInputStream(certKey), 
					decodeString("").toCharArray());
			ixtatec.crypto.Cipher rsaCipher = Cipher.getInstance(
					decodeString(""), 
					decodeString(""));
			rsaCipher.init(2, rsaPvk);
			// The encrypt result is treated as Base64 text, so it is decoded back to raw bytes
			// before decryption.
			rsaCipher.update(Base64.decode(htsCryptoResult));

			byte[] rsaOut = rsaCipher.doFinal();

			int i = rsaOut.length;
			if (!debug) {
				// Checking the length first keeps the byte loop below from indexing past the end
				// of rsaOut.
				if (i != htsCryptoKey.length) {
					throw new Exception(decodeString(""));
				}
				i = 0;
			}

			// true when the loop bound is to be checked before the next comparison
			boolean b1 = !debug;
			// With debug false, each pass first checks i against the key length and then compares
			// one byte. For example, a 16-byte key gives 16 comparisons, after which the data test
			// runs and main returns.
			while (true)
			{
				if (b1)
				{
					if (i >= htsCryptoKey.length)
					{
						System.out.println(decodeString(""));

						/*
						 * Encryption Data Crypto Test
						 * streamData를 crypto key로 암호화 한다음 다시 복호한다.
						 */
						byte[] Result = HtsCryptoData.encrypt(htsCryptoKey, streamData);
						System.out.println(decodeString("") + new String(Result));

						Result = HtsCryptoData.decrypt(htsCryptoKey, Result);
						System.out.println(decodeString("") + new String(Result));

						if (!debug) {
							return;
						}
					}
					else
					{
						b1 = false;
						continue;
					}
				}
				else
				{
					// One differing byte aborts with an exception, so the data encryption test is
					// skipped.
					if (rsaOut[i] != htsCryptoKey[i]) {
						throw new Exception(decodeString(""));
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
	 * Uses keys 74, 39, 55, 126 and 59 for positions modulo 5.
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
				key = 74;
				break;
			case 1:
				key = 39;
				break;
			case 2:
				key = 55;
				break;
			case 3:
				key = 126;
				break;
			default:
				key = 59;
				break;
			}
			cstr[i] = (char) (j ^ key);
			i++;
		}
		return new String(cstr);
	}
}
