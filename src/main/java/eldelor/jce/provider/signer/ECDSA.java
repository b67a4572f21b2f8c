package eldelor.jce.provider.signer;

import eldelor.jce.crypto.digests.SHA1EldeLorDigest;
import eldelor.jce.crypto.signers.ECDSASigner;

/**
 * ECDSA with SHA1
 * 
 */
public class ECDSA extends EldeLorECSignature {
	public ECDSA() {
        super(decryptString2(""),
                new SHA1EldeLorDigest(),
                new ECDSASigner());
	}

	// Decodes an obfuscated literal by XOR-ing each char with a 5-byte repeating key
	private static String decryptString2(String str) {
		char[] chars = str.toCharArray();
		final int strlen = chars.length;
		int i = 0;
		while (i < strlen) {
			int k;
			switch (i % 5) {
			case 0:
				k = 113;
				break;
			case 1:
				k = 24;
				break;
			case 2:
				k = 18;
				break;
			case 3:
				k = 20;
				break;
			default:
				k = 54;
			}
			chars[i] = (char) (chars[i] ^ k);
			i++;
		}
		return new String(chars);
	}

}
