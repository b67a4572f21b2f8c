/*
 * SecureRandom subclass whose nextBytes copies preset bytes rather than producing random ones.
 */
package eldelor.jce.sample;

import java.security.SecureRandom;

class FixedSecureRandom extends SecureRandom {
	private final SampleRSA owner;
	byte[] fixedBytes;
	
	
    FixedSecureRandom(SampleRSA owner, byte[] data) 
    {
    	this.owner = owner;
        fixedBytes = data;
    }

	// Always hands out the same preset bytes
	public void nextBytes(byte[] bytes) {
        // Throws if bytes is shorter than fixedBytes; a longer array keeps its tail unchanged.
        System.arraycopy(fixedBytes, 0, bytes, 0, fixedBytes.length);
    }
}
