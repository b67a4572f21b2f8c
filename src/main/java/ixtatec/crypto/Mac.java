/*
 * Computes message authentication codes by forwarding to a MacSpi found through EldeLorUtil. An
 * init call with a key must come before any update or doFinal; an initialized flag set by init
 * enforces that and is copied by clone. Data goes in through the update overloads and a doFinal
 * form returns or stores the result, while reset forwards to the delegate without clearing the
 * flag, so the key stays in effect.
 */
package ixtatec.crypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.spec.AlgorithmParameterSpec;

public class Mac implements Cloneable {
	/**
	 * Creates a Mac object.
	 *
	 * @param macSpi the delegate
	 * @param provider the provider
	 * @param algorithm the algorithm
	 */
	protected Mac(MacSpi macSpi, Provider provider, String algorithm)
    {
		spi = macSpi;
		this.provider = provider;
		this.algorithm = algorithm;
    }
  
    /**
     * Clones the delegate, which throws CloneNotSupportedException if it cannot be copied; the
     * copy and the original then advance independently from the same state.
     */
    public final Object clone() throws CloneNotSupportedException {   
		Mac that = new Mac((MacSpi) spi.clone(), provider, algorithm);
		that.initialized = initialized;
		return that;
    }

    

    public final byte[] doFinal(byte[] input) throws IllegalStateException {
		if (!initialized) {
	    	throw new IllegalStateException(decodeString(
											   ""));
		}
		// A null input fails here with NullPointerException because its length is read; the whole
		// array is fed in before the final step.
		spi.engineUpdate( input, 0, input.length );
		return spi.engineDoFinal();
    }

   /**
     *
     * @param output the array to put the result in.
     * @param outOffset offset into the <code>output</code> array.
     */
    public final void doFinal(byte output[], int outOffset)
		throws ShortBufferException, IllegalStateException 
    {
		if (!initialized) {
	    	throw new IllegalStateException(decodeString(
											   ""));
		}
		// Checks room before computing, so a short buffer leaves the delegate's state untouched.
		// Example: a 32-byte array at offset 20 with a 20-byte MAC leaves 12, less than 20, and
		// throws.
		if ( output.length - outOffset < spi.engineGetMacLength() ) {
	    	throw new ShortBufferException(decodeString(""));
		}
		byte[] out = spi.engineDoFinal();
		// Copies out.length bytes, while the room check above used engineGetMacLength.
		System.arraycopy( out, 0, output, outOffset, out.length );
		return;
    }
    
    public final byte[] doFinal() throws IllegalStateException {
		if (!initialized) {
	    	throw new IllegalStateException(decodeString(
											   ""));
		}
		return spi.engineDoFinal();
    }
    
    public final String getAlgorithm() {
		return algorithm;
    }
   

    public static final Mac getInstance(String algorithm, String provider)
		throws NoSuchAlgorithmException, NoSuchProviderException 
    {
		if (provider == null) {
	    	throw new IllegalArgumentException(decodeString(""));
		}
		ProviderImplementation i = EldeLorUtil.getImplementation(decodeString(""),  algorithm, provider);
		if (i == null) {
	    	throw new NoSuchAlgorithmException(algorithm + decodeString(""));
		}
		return new Mac((MacSpi) i.getObject(), i.getProvider(), algorithm);
    }

    public static final Mac getInstance(String algorithm)
    	throws NoSuchAlgorithmException
	{
    	try {
    		ProviderImplementation i = EldeLorUtil.getImplementation(decodeString(""),  algorithm, null);
    		if (i == null) {
    	    	throw new NoSuchAlgorithmException(algorithm + decodeString(""));
    		}
    		return new Mac((MacSpi) i.getObject(), i.getProvider(), algorithm);
    	} catch (Exception e) {
	    	throw new NoSuchAlgorithmException(algorithm + decodeString(""));
    	}

	}
    public final int getMacLength()  {
		return spi.engineGetMacLength();
    }
    
   
    public final Provider getProvider() {
		return provider;
    }
    
    public final void init(Key key,  AlgorithmParameterSpec params) throws
	InvalidKeyException, InvalidAlgorithmParameterException  {
		spi.engineInit(key, params);
		// Set only after engineInit returns, so a failed init leaves the earlier state in place.
		initialized = true;
		return;
    }

    public final void init(Key key) throws
	InvalidKeyException  {
		try {
	    	spi.engineInit(key, null);
	    	initialized = true;
	    	return;
		} catch (InvalidAlgorithmParameterException iape) {
	    	// The parameterless form reports a delegate's parameter rejection as an unchecked
	    	// IllegalArgumentException.
	    	throw new IllegalArgumentException(decodeString(""));
		}
    }    
    
    public final void reset() {
		// Leaves the initialized flag set, so the object can be reused with the same key.
		spi.engineReset();
    }

   

    public final void update(byte[] input, int inputOffset, int inputLen)
	throws IllegalStateException
    {
		if (!initialized) {
	    	throw new IllegalStateException(decodeString(
											   ""));
		}
		if (input == null) {
	    	throw new IllegalArgumentException(decodeString(""));
		}

		// Compares against input.length - inputOffset instead of adding offset and length, which
		// avoids int overflow. Example: length 10, offset 4, count 7 gives 7 > 6 and throws.
		if (inputLen < 0 || inputOffset < 0 || inputLen > input.length - inputOffset) {
	    	throw new IllegalArgumentException(decodeString(""));
		}
		
		// Tests the array length, not inputLen, so an empty array returns early while a zero count
		// on a non-empty array still reaches the delegate.
		if (input.length == 0) {
	    	return;
		}
		spi.engineUpdate(input, inputOffset, inputLen);
    }
    
    public final void update(byte[] input) throws IllegalStateException {
		if (!initialized) {
	    	throw new IllegalStateException(decodeString(""));
		}
		// Unlike the ranged overload, a null array here is ignored without an exception.
		if (input == null) {
	    	return;
		}
		spi.engineUpdate(input, 0, input.length);
    }
    
    public final void update(byte input) throws IllegalStateException {
		if (!initialized) {
	    	throw new IllegalStateException(decodeString(""));
		}
		spi.engineUpdate( input );
    }
    
   
    MacSpi spi;
    /**
     * Starts false and becomes true only through init; clone copies it.
     */
    private boolean initialized = false;
    String algorithm;
    Provider provider;

    // XORs each character with a repeating five-value key
    private static String decodeString(String encodedString) {
        char[] decodedString = encodedString.toCharArray();
        int length = decodedString.length;
        int index = 0;
        while (index < length) {
            decodedString[index] ^= ((index % 5) == 0) ? 0x6d :
                ((index % 5) == 1) ? 0x7e :
                ((index % 5) == 2) ? 0x48 :
                ((index % 5) == 3) ? 0x3f :
                0x67;
            index++;
        }
        return new String(decodedString);
    }
    
}
