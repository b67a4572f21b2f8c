/*
 * Front end for key agreement: getInstance resolves an algorithm to a KeyAgreementSpi through
 * EldeLorUtil, and every other call forwards straight to that delegate. The usual order is an init
 * overload, then doPhase for each peer key with lastPhase true on the final one, then one
 * generateSecret form. The wrapper holds no state beyond the delegate, its provider and the
 * requested algorithm name, so ordering errors surface only from the delegate.
 */
package ixtatec.crypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

public class KeyAgreement
{

    /**
     * Protected so instances normally come from getInstance; the algorithm string is kept as
     * requested, not as resolved through aliases.
     */
    protected KeyAgreement(KeyAgreementSpi keyAgreeSpi, Provider provider, String algorithm)
    {
        spi = keyAgreeSpi;
        this.provider = provider;
        this.algorithm = algorithm;
    }

    public final Key doPhase(Key key, boolean lastPhase)
        throws InvalidKeyException, IllegalStateException
    {
        return spi.doPhase(key, lastPhase);
    }

    public final SecretKey generateSecret(String algorithm)
        throws IllegalStateException, NoSuchAlgorithmException, InvalidKeyException
    {
        return spi.generateSecret(algorithm);
    }

    /**
     * Writes into sharedSecret from offset; a buffer that is too small is reported by the delegate
     * as ShortBufferException.
     */
    public final int generateSecret(byte sharedSecret[], int offset)
        throws IllegalStateException, ShortBufferException
    {
        return spi.generateSecret(sharedSecret, offset);
    }

    public final byte[] generateSecret()
        throws IllegalStateException
    {
        return spi.generateSecret();
    }

    public final String getAlgorithm()
    {
        return algorithm;
    }

    public static final KeyAgreement getInstance(String algorithm, String provider)
        throws NoSuchAlgorithmException, NoSuchProviderException
    {
        // A null provider is rejected up front with an unchecked exception rather than passed to
        // the lookup.
        if(provider == null)
            throw new IllegalArgumentException(decodeString(""));
        ProviderImplementation impl = EldeLorUtil.getImplementation(decodeString(""), algorithm, provider);
        // A null result means no accepted provider or no entry for this algorithm.
        if(impl == null)
            throw new NoSuchAlgorithmException((new StringBuffer()).append(algorithm).append(decodeString("")).toString());
        else
            return new KeyAgreement((KeyAgreementSpi)impl.getObject(), impl.getProvider(), algorithm);
    }


    public static final KeyAgreement getInstance(String algorithm)
        throws NoSuchAlgorithmException
    {
    	try {
    		// Passes a null provider, so when the shared guard is zero the lookup returns null and
    		// the branch below throws.
    		ProviderImplementation impl = EldeLorUtil.getImplementation(decodeString(""), algorithm, null);
    		if(impl == null)
    			throw new NoSuchAlgorithmException((new StringBuffer()).append(algorithm).append(decodeString("")).toString());
    		else
    			return new KeyAgreement((KeyAgreementSpi)impl.getObject(), impl.getProvider(), algorithm);
    	} catch(Exception e) {
			// Every failure above, including IllegalStateException or ClassCastException from the
			// lookup, becomes a NoSuchAlgorithmException naming the algorithm; the original cause
			// is dropped.
			throw new NoSuchAlgorithmException((new StringBuffer()).append(algorithm).append(decodeString("")).toString());
    	}
    }

    public final Provider getProvider()
    {
        return provider;
    }

    public final void init(Key key, AlgorithmParameterSpec params, SecureRandom random)
        throws InvalidKeyException, InvalidAlgorithmParameterException
    {
        spi.init(key, params, random);
    }

    /**
     * The overloads without a SecureRandom pass null, leaving the choice of randomness to the
     * delegate.
     */
    public final void init(Key key, AlgorithmParameterSpec params)
        throws InvalidKeyException, InvalidAlgorithmParameterException
    {
        spi.init(key, params, null);
    }

    public final void init(Key key, SecureRandom random)
        throws InvalidKeyException
    {
        spi.init(key, random);
    }

    public final void init(Key key)
        throws InvalidKeyException
    {
        spi.init(key, null);
    }

    /**
     * Package-visible and set only by the constructor.
     */
    Provider provider;
    KeyAgreementSpi spi;
    String algorithm;

    // XORs each character with a repeating five-value key
    private static String decodeString(String encodedString) {
        char[] decodedString = encodedString.toCharArray();
        int length = decodedString.length;
        int index = 0;
        while (index < length) {
            decodedString[index] ^= ((index % 5) == 0) ? 0x56 :
                ((index % 5) == 1) ? 0x7f :
                ((index % 5) == 2) ? 0x79 :
                ((index % 5) == 3) ? 0x39 :
                0x6f;
            index++;
        }
        return new String(decodedString);
    }
}
