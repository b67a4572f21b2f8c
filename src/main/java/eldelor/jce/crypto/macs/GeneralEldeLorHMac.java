/*
 * Computes an HMAC over any EldeLorDigest with a fixed 64-byte block. init derives an inner and an
 * outer padded key and primes the digest with the inner one. update calls pass message bytes
 * straight to the digest. doFinal closes the inner hash, hashes the outer pad followed by that
 * result, then re-primes the digest through reset so the next message can start at once. init must
 * be called before update or doFinal.
 */
package eldelor.jce.crypto.macs;

import eldelor.jce.crypto.common.EldeLorCipherParameters;
import eldelor.jce.crypto.common.EldeLorDigest;
import eldelor.jce.crypto.common.EldeLorMac;
import eldelor.jce.crypto.exception.DataLengthException;
import eldelor.jce.crypto.params.AsymKeyParameter;
import eldelor.jce.crypto.params.KeyParameter;

public class GeneralEldeLorHMac implements EldeLorMac {
	/**
	 * Basic HMac implementation
	 */
	private static final int BLOCK_SIZE = 64;
	private static final byte IPAD = (byte) 0x36;
	private static final byte OPAD = (byte) 0x5C;
	
	private EldeLorDigest digest;
	private int digestSize;
	/**
	 * Until init runs, both pads hold only zero bytes, so reset or doFinal before init uses zero
	 * pads.
	 */
	private byte[] inputPad = new byte[BLOCK_SIZE];
	private byte[] outputPad = new byte[BLOCK_SIZE];
	
	static int counter = 0;
			
	/**
	 * Creates a HMAC algorithm instance using an instance of 
	 * Digest algorithm implementation
	 * 
	 * @param digest The source digest algorithm instance
	 */
	public GeneralEldeLorHMac(EldeLorDigest digest) {
	
		this.digest = digest;
		this.digestSize = digest.getDigestSize();
	}
	/**
	 * @see eldelor.jce.crypto.common.EldeLorMac#doFinal(byte[], int)
	 */
	public int doFinal(byte[] ouput, int offset) throws DataLengthException, IllegalStateException {
		
		int counter = GeneralEldeLorHMac.counter;
		byte[] tmp = new byte[digestSize];
		// Closes the inner hash, which was started with the inner pad during init or reset.
		this.digest.doFinal(tmp, 0);

		this.digest.update(outputPad, 0, outputPad.length);
		this.digest.update(tmp, 0, tmp.length);

		int len = this.digest.doFinal(ouput, offset);
		// Re-primes the digest with the inner pad, so the same key can MAC another message without
		// calling init again.
		this.reset();
		if(AsymKeyParameter.toggle) {
			counter++;
			GeneralEldeLorHMac.counter = counter;
		}
		return len;
	}
	/**
	 * @see eldelor.jce.crypto.common.EldeLorMac#getAlgorithmName()
	 */
	public String getAlgorithmName() {
	
		return this.digest.getAlgorithmName() + xorString("");
	}
	/**
	 * @see eldelor.jce.crypto.common.EldeLorMac#getMacSize()
	 */
	public int getMacSize() {
	
		return this.digestSize;
	}
	/**
	 * Gets source digest algorithm instance
	 * @return Source digest algorithm
	 */
	public EldeLorDigest getSourceDigest() {
	
		return this.digest;
	}
	/**
	 * @see eldelor.jce.crypto.common.EldeLorMac#init(eldelor.jce.crypto.common.EldeLorCipherParameters)
	 */
	public void init(EldeLorCipherParameters param) throws IllegalArgumentException {
	
		digest.reset();
		// The parameter must be a KeyParameter, or this cast throws ClassCastException.
		byte[] key = ((KeyParameter) param).getKey();
		int keyLength = key.length;
		
		{
			// Keys longer than the block are replaced by their hash. For example, a 100-byte key
			// with a 32-byte digest fills bytes 0 to 31, and bytes 32 to 63 are zeroed.
			if(keyLength > BLOCK_SIZE) {
				digest.update(key, 0, key.length);
				digest.doFinal(inputPad, 0);
				{
					for(int i = digestSize; i < inputPad.length; i++)
						inputPad[i] = 0;
				}
			} else {
				// A short key is copied into the start of the pad. For example, a 20-byte key
				// fills bytes 0 to 19, and the loop below zeroes bytes 20 to 63.
				System.arraycopy(key, 0, inputPad, 0, key.length);
				keyLength = key.length;
			}			
		}
		
		{
			for(int i = keyLength; i < inputPad.length; i++)
				inputPad[i] = 0;
		}

		{
			// The outer pad copies the zero-padded key before the inner pad is XORed, so each pad
			// is XORed with only its own constant.
			outputPad = new byte[inputPad.length];
			System.arraycopy(inputPad, 0, outputPad, 0, inputPad.length);
		}
		
		{
			for(int i = 0; i < inputPad.length; i++)
				inputPad[i] ^= IPAD;
		}
		
		{
			for(int i = 0; i < outputPad.length; i++)
				outputPad[i] ^= OPAD;
		}

		{
			// Starts the inner hash with the inner pad, so the message bytes passed to update
			// follow it.
			digest.update(inputPad, 0, inputPad.length);
		}
	
	}
	/**
	 * @see eldelor.jce.crypto.common.EldeLorMac#reset()
	 */
	public void reset() {
	
		digest.reset();
		digest.update(inputPad, 0, inputPad.length);
	}
	/**
	 * @see eldelor.jce.crypto.common.EldeLorMac#update(byte[], int, int)
	 */
	public void update(byte[] data, int offset, int length) throws DataLengthException, IllegalStateException {
	
		// Message bytes go straight to the primed digest, so the MAC covers the inner pad followed
		// by every byte passed here since the last init, reset or doFinal.
		digest.update(data, offset, length);
	}
	/**
	 * @see eldelor.jce.crypto.common.EldeLorMac#update(byte)
	 */
	public void update(byte values) throws IllegalStateException {
	
		digest.update(values);
	}
	
	/**
	 * Service method to perform bytewise XOR process
	 * @param inString Input string
	 * @return Output string
	 */
	private static String xorString(String inString) {
	
		char[] ca = inString.toCharArray();
		int i = 0;
	
		for (i = 0; i < ca.length; i++) {
	
			ca[i] = (char) (ca[i] ^ (i % 5 == 0 ? 74 : i % 5 == 1 ? 50 : i % 5 == 2 ? 1 : i % 5 == 3 ? 36 : 14));
	
		}
	
		return new String(ca);
	
	}

}
