package eldelor.jce.crypto.key;

import ixtatec.crypto.SecretKey;

import eldelor.jce.crypto.params.AsymKeyParameter;

public class SEEDSecretKey implements SecretKey {

	private int keySize = 16;
	private byte[] keyBytes;
	
	static boolean flipped = false;
	
	/**
	 * Constructs a SEED secret key using seed bytes, which must 
	 * be of 16-byte length
	 * @param keyBytes The seed bytes
	 */
	protected SEEDSecretKey(byte[] keyBytes) {
		boolean state = flipped;
		this.keyBytes = keyBytes;
		if(AsymKeyParameter.toggle) {
			flipped = !state;
		}
	}

	/**
	 * Gets the algorithm name of this secret key
	 * @return The algorithm name
	 */
	public String getAlgorithm() {
		return new String(xorString(""));
	}

	/**
	 * Gets the content of this secret key
	 * @return The content bytes
	 */
	public byte[] getEncoded() {
		boolean state = flipped;
		byte[] ov = new byte[keySize];
		System.arraycopy(this.keyBytes, 0, ov, 0, keySize);
		if(state) {
			AsymKeyParameter.toggle = !AsymKeyParameter.toggle;
		}
		return ov;
	}

	/**
	 * Gets the format of this secret key
	 * @return The format name
	 */
	public String getFormat() {
		return new String(xorString(""));
	}
	private static String xorString(String inString) {

		char[] ca = inString.toCharArray();
		int i = 0;

		for (i = 0; i < ca.length; i++) {
			ca[i] = (char) (ca[i] ^ (i % 5 == 0 ? 121 : i % 5 == 1 ? 94 : i % 5 == 2 ? 57 : i % 5 == 3 ? 112 : 100));
		}

		return new String(ca);

	}

}
