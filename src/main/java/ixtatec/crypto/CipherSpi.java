/*
 * Defines the abstract contract that a cipher implementation fills in: setMode and setPadding
 * select the transformation, one of three init overloads sets direction, key and parameters, then
 * update or updateInto feed data and doFinal or doFinalInto finish it. Each paired method either
 * returns a new array or writes into a caller-supplied array at an offset. Key wrapping,
 * unwrapping and key-size queries are optional and fail unless a subclass overrides them. A static
 * guard value here is shared with the provider lookup in EldeLorUtil.
 */
package ixtatec.crypto;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

public abstract class CipherSpi
{

    public CipherSpi()
    {
    }

    /**
     * Writes the final output into the caller's array starting at outputOffset and throws
     * ShortBufferException when it does not fit; getOutputSize can be used to size that array
     * beforehand.
     */
    protected abstract int doFinalInto(byte input[], int inputOffset, int inputLen, byte output[], int outputOffset)
        throws ShortBufferException, IllegalBlockSizeException, BadPaddingException;

    protected abstract byte[] doFinal(byte input[], int inputOffset, int inputLen)
        throws IllegalBlockSizeException, BadPaddingException;

    protected abstract int getBlockSize();

    protected abstract byte[] getIv();

    /**
     * Not abstract: a subclass that does not override it throws UnsupportedOperationException on
     * every call.
     */
    protected int getKeySize(Key key)
        throws InvalidKeyException
    {
        throw new UnsupportedOperationException(decodeString(""));
    }

    protected abstract int getOutputSize(int inputLen);

    protected abstract AlgorithmParameters getParameters();

    protected abstract void init(int opmode, Key key, AlgorithmParameters params, SecureRandom random)
        throws InvalidKeyException, InvalidAlgorithmParameterException;

    protected abstract void init(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
        throws InvalidKeyException, InvalidAlgorithmParameterException;

    protected abstract void init(int opmode, Key key, SecureRandom random)
        throws InvalidKeyException;

    protected abstract void setMode(String mode)
        throws NoSuchAlgorithmException;

    protected abstract void setPadding(String padding)
        throws NoSuchPaddingException;

    /**
     * Like wrap and getKeySize, this default always throws UnsupportedOperationException.
     */
    protected Key unwrap(byte wrappedKey[], String wrappedKeyAlgorithm, int wrappedKeyType)
        throws InvalidKeyException, NoSuchAlgorithmException
    {
        throw new UnsupportedOperationException(decodeString(""));
    }

    /**
     * Incremental counterpart of doFinalInto, writing into the caller's array at outputOffset and
     * throwing ShortBufferException when it is too small.
     */
    protected abstract int updateInto(byte input[], int inputOffset, int inputLen, byte output[], int outputOffset)
        throws ShortBufferException;

    protected abstract byte[] update(byte input[], int inputOffset, int inputLen);

    protected byte[] wrap(Key key)
        throws IllegalBlockSizeException, InvalidKeyException
    {
        throw new UnsupportedOperationException(decodeString(""));
    }

    /**
     * Package-visible and static, so one value is seen by every caller;
     * EldeLorUtil.getImplementation reads it to decide whether its provider-name checks run.
     */
    static int guard;

    // XORs each character with a repeating five-value key
    private static String decodeString(String encodedString) {
        char[] decodedString = encodedString.toCharArray();
        int length = decodedString.length;
        int index = 0;
        while (index < length) {
            decodedString[index] ^= ((index % 5) == 0) ? 0x7a :
                ((index % 5) == 1) ? 0x2c :
                ((index % 5) == 2) ? 0xe :
                ((index % 5) == 3) ? 0x42 :
                0x43;
            index++;
        }
        return new String(decodedString);
    }
}
