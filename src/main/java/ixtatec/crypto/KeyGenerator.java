/*
 * Front end for secret-key generation: getInstance resolves an algorithm to a KeyGeneratorSpi
 * through EldeLorUtil, the init overloads configure it by key size, parameter spec or randomness
 * alone, and generateKey asks the delegate for a key. All generation state lives in the delegate;
 * this class only keeps it with its provider and requested algorithm name.
 */
package ixtatec.crypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

public class KeyGenerator
{
   /**
     * Creates a KeyGenerator object.
     *
     * @param keyGenSpi the delegate
     * @param provider the provider
     * @param algorithm the algorithm
     */
    protected KeyGenerator(KeyGeneratorSpi keyGenSpi, Provider provider,
                           String algorithm)  
    {
		spi = keyGenSpi;
		this.provider = provider;
		this.algorithm = algorithm;
    }


    public final SecretKey generateKey()
    {
		// This wrapper does no initialization check, so what happens before any init call is
		// decided by the delegate.
		return spi.generateKey();
    }
 

   public final String getAlgorithm()
    {
		return algorithm;
    }
 

    public static final KeyGenerator getInstance(String algorithm, String provider)
		throws NoSuchAlgorithmException, NoSuchProviderException
    {
		// A null provider name is rejected with an unchecked exception before any lookup.
		if (provider == null) {
		    throw new IllegalArgumentException(decodeString(""));
		}

		ProviderImplementation i =
			EldeLorUtil.getImplementation(decodeString(""),
			  algorithm, provider);
		if (i == null) {
		    throw new NoSuchAlgorithmException(
				   algorithm + decodeString(""));
		}
		// The cast throws ClassCastException if the table's class for this algorithm is not a
		// KeyGeneratorSpi.
		return new KeyGenerator((KeyGeneratorSpi) i.getObject(),
		        i.getProvider(), algorithm);
    }
   
    public static final KeyGenerator getInstance(String algorithm)
        throws NoSuchAlgorithmException
    {
    	try {
    		// Uses a null provider name, so with the shared guard at zero the lookup returns null
    		// and the check below throws.
    		ProviderImplementation i =
    			EldeLorUtil.getImplementation(decodeString(""),
    			  algorithm, null);
    		if (i == null) {
    		    throw new NoSuchAlgorithmException(
    				   algorithm + decodeString(""));
    		}
    		return new KeyGenerator((KeyGeneratorSpi) i.getObject(),
    		        i.getProvider(), algorithm);
    	} catch(Exception e) {
			// Any failure, including the NoSuchAlgorithmException thrown just above, is replaced
			// by a new NoSuchAlgorithmException without its cause.
			throw new NoSuchAlgorithmException(algorithm + decodeString(""));
    	}
    }

    
    public final Provider getProvider()
    {
		return provider;
    }


   
    public final void init(int keysize, SecureRandom random)
    {
		spi.init(keysize, random);
    }


   
    public final void init(int keysize)
    {
		// Creates a new SecureRandom on every call when the caller supplies none; the
		// parameter-spec overload below does the same.
		spi.init(keysize, new SecureRandom());
    }


   
    public final void init(AlgorithmParameterSpec params, SecureRandom random)
		throws InvalidAlgorithmParameterException
    {
		spi.init(params, random);
    }


   
    public final void init(AlgorithmParameterSpec params)
		throws InvalidAlgorithmParameterException
    {
		spi.init(params, new SecureRandom());
    }


   
    public final void init(SecureRandom random)
    {
		// Randomness-only setup leaves key size and parameters to the delegate.
		spi.init(random);
    }


    /**
     * Private and fixed after construction.
     */
    private KeyGeneratorSpi spi;
    private Provider provider;
    private String algorithm;

    // XORs each character with a repeating five-value key
    private static String decodeString(String encodedString) {
        char[] decodedString = encodedString.toCharArray();
        int length = decodedString.length;
        int index = 0;
        while (index < length) {
            decodedString[index] ^= ((index % 5) == 0) ? 0x7 :
                ((index % 5) == 1) ? 0x2e :
                ((index % 5) == 2) ? 0x13 :
                ((index % 5) == 3) ? 0x3e :
                0x57;
            index++;
        }
        return new String(decodedString);
    }
  
}
