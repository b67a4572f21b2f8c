package eldelor.jce.sample;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import eldelor.jce.provider.signer.spec.DSADefaultSpec;
import eldelor.jce.util.JCEUtil;

public class SampleDSA {
    public static void main(String[] args) {
        boolean debugEnabled = SampleRSA.debugEnabled;

        DSADefaultSpec dsaSpec;
        KeyPairGenerator keygen;
        KeyPair keypair;

        KeyFactory keyFactory;
        PublicKey pubKey;
        PrivateKey priKey;

        byte[] msg;

        JCEUtil.initProvider();

        msg		= decryptString("").getBytes();

        try {
			dsaSpec = new DSADefaultSpec ();
			keygen = KeyPairGenerator.getInstance (decryptString(""), decryptString(""));
			keygen.initialize (dsaSpec);

			keypair = keygen.generateKeyPair ();
			System.out.println (decryptString(""));

			keyFactory = KeyFactory.getInstance(decryptString(""), decryptString(""));

			X509EncodedKeySpec pubKeySpec = new X509EncodedKeySpec(keypair.getPublic().getEncoded());
			PKCS8EncodedKeySpec priKeySpec = new PKCS8EncodedKeySpec(keypair.getPrivate().getEncoded());

			pubKey = keyFactory.generatePublic(pubKeySpec);
			priKey = keyFactory.generatePrivate(priKeySpec);
			System.out.println (decryptString(""));
			System.out.println (decryptString(""));

			Signature sig = Signature.getInstance (decryptString(""), decryptString(""));
			sig.initSign (priKey);
			sig.update (msg);
			byte[] signature = sig.sign ();

			sig.initVerify (pubKey);
			sig.update (msg);

			if (!debugEnabled) {
				if (sig.verify (signature)) {
					System.out.println (decryptString(""));
				}
				else {
					System.out.println (decryptString(""));
				}
			}
		}
		catch (Exception e) {
			System.out.println (decryptString("")+e.toString ());
		}
    }

	private static String decryptString(String str) {
		char[] arrayEncStr = str.toCharArray();
		char keyChar;
		int i = 0;

		// XOR each character with a repeating five-character key
		while (i < arrayEncStr.length) {
			switch (i % 5) {
				case 0 : keyChar = 0x2d; break;
				case 1 : keyChar = '\'';break;
				case 2 : keyChar = 0x3a; break;
				case 3 : keyChar = 0x1c;  break;
				default: keyChar = 0x0e; break;
			}

			arrayEncStr[i] = (char) (arrayEncStr[i] ^ keyChar);

			i++;
		}
		return new String(arrayEncStr);
	}
}
