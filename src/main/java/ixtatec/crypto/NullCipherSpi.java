/*
 * Identity cipher engine: every update and final call copies the input bytes to the output
 * unchanged, and the init, mode and padding calls accept anything and keep no state. Because
 * nothing is transformed or padded, the block size is 1 and the output size equals the input size.
 * The two into-buffer methods share one room check, while null input yields 0, an empty array or
 * null depending on the method.
 */
package ixtatec.crypto;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

class NullCipherSpi extends CipherSpi {

	/**
	 * Package-private way in; the marker only selects this signature, and NullCipher passes null
	 * for it.
	 */
	NullCipherSpi(ConstructorMarker marker) {
		this();
	}

	private NullCipherSpi() {
	}

	/**
	 * Throws ShortBufferException when the room after outputOffset is less than inputLen. For
	 * example, output length 10, offset 4 and inputLen 8 leave 6 bytes, so it throws; with offset
	 * 2 the 8 bytes fit and 8 is returned.
	 */
	protected int doFinalInto(byte[] input, int inputOffset, int inputLen,
			byte[] output, int outputOffset) throws ShortBufferException,
			IllegalBlockSizeException, BadPaddingException {

		// Null input counts as nothing to process, so 0 is returned and output is left untouched.
		if (input == null) {
			return 0;
		}

		if (output.length - outputOffset < inputLen) {
			throw new ShortBufferException(xorDecode(""));
		}

		System.arraycopy(input, inputOffset, output, outputOffset, inputLen);

		return inputLen;
	}

	protected byte[] doFinal(byte[] input, int inputOffset, int inputLen)
			throws IllegalBlockSizeException, BadPaddingException {

		// Null input finishes with an empty array here, whereas update returns null for the same
		// case.
		if (input == null) {
			return new byte[0];
		}

		byte[] output = new byte[inputLen];

		System.arraycopy(input, inputOffset, output, 0, inputLen);

		return output;
	}

	/**
	 * With one-byte blocks, any input length is a whole number of blocks.
	 */
	protected int getBlockSize() {
		return 1;
	}

	protected byte[] getIv() {
		return null;
	}

	/**
	 * No key material is used, so every key reports size 0.
	 */
	protected int getKeySize(Key key) throws InvalidKeyException {
		return 0;
	}

	protected int getOutputSize(int inputLen) {
		return inputLen;
	}

	protected AlgorithmParameters getParameters() {
		return null;
	}

	/**
	 * Keys, parameters and randomness are all ignored, so every mode behaves the same.
	 */
	protected void init(int mode, Key key, SecureRandom random)
			throws InvalidKeyException {
	}

	protected void init(int mode, Key key, AlgorithmParameters params,
			SecureRandom random) throws InvalidKeyException,
			InvalidAlgorithmParameterException {
	}

	protected void init(int mode, Key key, AlgorithmParameterSpec params,
			SecureRandom random) throws InvalidKeyException,
			InvalidAlgorithmParameterException {
	}

	protected void setMode(String mode) throws NoSuchAlgorithmException {
	}

	protected void setPadding(String padding) throws NoSuchPaddingException {
	}

	protected int updateInto(byte[] input, int inputOffset, int inputLen,
			byte[] output, int outputOffset) throws ShortBufferException {

		if (input == null) {
			return 0;
		}

		if (output.length - outputOffset < inputLen) {
			throw new ShortBufferException(xorDecode(""));
		}

		System.arraycopy(input, inputOffset, output, outputOffset, inputLen);

		return inputLen;
	}

	/**
	 * Allocates exactly inputLen bytes, which matches getOutputSize.
	 */
	protected byte[] update(byte[] input, int inputOffset, int inputLen) {

		if (input == null) {
			return null;
		}

		byte[] output = new byte[inputLen];

		System.arraycopy(input, inputOffset, output, 0, inputLen);

		return output;
	}

		

	/**
	 * Uses the same five-key XOR scheme as the other classes, with different key characters.
	 */
	private static String xorDecode(String s) {
		char ac[] = s.toCharArray();
		for (int j = 0, l = ac.length; j < l; ++j) {
			int k;
			switch (j % 5) {
			case 0:
				k = '#';
				break;

			case 1:
				k = '<';
				break;

			case 2:
				k = 'Q';
				break;

			case 3:
				k = '\n';
				break;

			case 4:
				k = 'S';
				break;

			default:
				throw new IllegalStateException();
			}
			ac[j] = (char) (ac[j] ^ k);
		}

		return new String(ac);
	}
}
