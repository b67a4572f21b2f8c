/*
 * Runs a fixed 100-round loop that reads a password-protected private key file, derives a VID and
 * an nonce-based hVID from it, then checks each value against the certificate and key paths and
 * prints every result. Any VIDException or other exception stops the whole loop at once and prints
 * the error.
 */
package eldelor.jce.sample;

import java.io.FileInputStream;

import eldelor.jce.provider.pkcs.VID;
import eldelor.jce.provider.pkcs.VIDException;
import eldelor.jce.util.JCEUtil;

public class SampleVID {

	public SampleVID() {}

	public static void main(String[] args) {

		JCEUtil.initProvider();

		String certPath  = decodeString("");
		String keyPath   = decodeString("");
		// The key file path is built by joining the certificate path, the key path and a suffix.
		String keyFile   = certPath + "" + keyPath + decodeString("");
		char[] password  = decodeString("").toCharArray();
		char[] nonce      = decodeString("").toCharArray();
		int count = 0;

		System.out.println(decodeString(""));

		try {

			for (; count < 100; count++) {
				System.out.println(decodeString("") + (count + 1));

				// Each call gets its own FileInputStream because the key file is read twice per
				// round.
				String vid = VID.getRFromPrivateKey(new FileInputStream(keyFile), password);
				System.out.println(decodeString("") + vid);

				String hvid = VID.makehVID(new FileInputStream(keyFile), password, nonce);
				System.out.println(decodeString("") + hvid);

				boolean isVIDValid = VID.validCertVID(certPath, keyPath, vid, nonce);
				System.out.println(decodeString("") + isVIDValid);

				boolean isHVIDValid = VID.validCerthVID(certPath, keyPath, hvid);
				System.out.println(decodeString("") + isHVIDValid);
			}

		} catch (VIDException e){
			System.out.println(decodeString("") + e.toString());
		} catch (Exception e) {
			System.out.println(decodeString("") + e.toString());
		}
	}

	// XORs each character with a rotating five-value key
	private static String decodeString(String szStr){
		// Applying this twice gives back the input, since XOR with the same value undoes itself;
		// position 5 reuses xor[0], position 6 xor[1], and so on.
		int cnt = 0;
		int xor[] = {0x01,0x0F,0x50,0x0C,0x60};
		char ca[] = szStr.toCharArray();
		int len = ca.length;

		while (cnt < len) {
			ca[cnt] = (char)(ca[cnt] ^ xor[cnt%5]);
			cnt++;
		}
		return new String(ca);
	}
}
