/*
 * Bridges CipherSpi's engine methods to abstract methods that a concrete cipher implements,
 * forwarding each call unchanged. Key wrapping is built on doFinalBytes. wrap runs a key's
 * encoding through one final cipher step. unwrap runs the wrapped bytes through the same step,
 * then rebuilds either a secret key directly or a public or private key through a KeyFactory. The
 * cipher must already be initialised in the matching mode, since this class does no mode handling
 * of its own.
 */
package eldelor.jce.provider.cipher;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import ixtatec.crypto.BadPaddingException;
import ixtatec.crypto.Cipher;
import ixtatec.crypto.CipherSpi;
import ixtatec.crypto.IllegalBlockSizeException;
import ixtatec.crypto.spec.SecretKeySpec;

/**
 * A CipherSpi whose subclass names its methods doFinalBytes, blockSize, getIV2, getKeyLength,
 * getOutputSizeFor, initWith* and updateBytes; also wraps and unwraps keys by encrypting
 * and decrypting their encoding.
 */
public abstract class WrapCipherSpi extends CipherSpi
{
    /**
     * Runs the cipher's final step in its current mode. wrap and unwrap also call it, so it must
     * handle a whole key encoding in a single call.
     */
    protected abstract byte[] doFinalBytes(byte[] input, int inputOffset, int inputLength)
        throws IllegalBlockSizeException, BadPaddingException;

    protected abstract int blockSize();

    protected abstract byte[] getIV2();

    protected abstract int getKeyLength(Key key);

    protected abstract int getOutputSizeFor(int inputLength);

    protected abstract void initWithParams(int opMode, Key key, AlgorithmParameters params, SecureRandom random)
        throws InvalidKeyException, InvalidAlgorithmParameterException;

    protected abstract void initWithSpec(int opMode, Key key, AlgorithmParameterSpec spec, SecureRandom random)
        throws InvalidKeyException, InvalidAlgorithmParameterException;

    protected abstract void initWithRandom(int opMode, Key key, SecureRandom random)
        throws InvalidKeyException;

    protected abstract byte[] updateBytes(byte[] input, int inputOffset, int inputLength);

    /**
     * Each engine method from here through update forwards its arguments to its abstract
     * counterpart and adds no checks.
     */
    protected byte[] doFinal(byte[] input, int inputOffset, int inputLen)
        throws IllegalBlockSizeException, BadPaddingException
    {
        return doFinalBytes(input, inputOffset, inputLen);
    }

    protected int getBlockSize()
    {
        return blockSize();
    }

    protected byte[] getIv()
    {
        return getIV2();
    }

    /**
     * getKeyLength declares no checked exception, so an InvalidKeyException cannot reach the
     * caller by this path.
     */
    protected int getKeySize(Key key) throws InvalidKeyException
    {
        return getKeyLength(key);
    }

    protected int getOutputSize(int inputLen)
    {
        return getOutputSizeFor(inputLen);
    }

    protected void init(int opmode, Key key, AlgorithmParameters params, SecureRandom random)
        throws InvalidKeyException, InvalidAlgorithmParameterException
    {
        initWithParams(opmode, key, params, random);
    }

    protected void init(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
        throws InvalidKeyException, InvalidAlgorithmParameterException
    {
        initWithSpec(opmode, key, params, random);
    }

    protected void init(int opmode, Key key, SecureRandom random) throws InvalidKeyException
    {
        initWithRandom(opmode, key, random);
    }

    protected byte[] update(byte[] input, int inputOffset, int inputLen)
    {
        return updateBytes(input, inputOffset, inputLen);
    }

    /**
     * Wraps a key by putting its encoding through one final cipher step; the output is whatever
     * the current mode produces.
     */
    protected byte[] wrap(Key key) throws IllegalBlockSizeException, InvalidKeyException
    {
        byte[] encoded = key.getEncoded();
        // A key with no encoding cannot be wrapped, so it is rejected before the cipher is used.
        if (encoded == null)
        {
            throw new InvalidKeyException();
        }
        try
        {
            return doFinalBytes(encoded, 0, encoded.length);
        }
        catch (BadPaddingException e)
        {
            // wrap does not declare BadPaddingException, so a padding failure is reported as
            // IllegalBlockSizeException with the same message.
            throw new IllegalBlockSizeException(e.getMessage());
        }
    }

    protected Key unwrap(byte[] wrappedKey, String wrappedKeyAlgorithm, int wrappedKeyType)
        throws InvalidKeyException, NoSuchAlgorithmException
    {
        byte[] encoded;
        try
        {
            // Any failure of the cipher, whether padding, block size or anything else, becomes
            // InvalidKeyException carrying its message.
            encoded = doFinalBytes(wrappedKey, 0, wrappedKey.length);
        }
        catch (Exception e)
        {
            throw new InvalidKeyException(e.getMessage());
        }
        // Secret keys need no parsing: the decrypted bytes become the key under the given
        // algorithm name.
        if (wrappedKeyType == Cipher.SECRET_KEY)
        {
            return new SecretKeySpec(encoded, wrappedKeyAlgorithm);
        }
        try
        {
            // Public and private keys are decoded by the platform's KeyFactory for
            // wrappedKeyAlgorithm; an unknown algorithm propagates as NoSuchAlgorithmException.
            KeyFactory kf = KeyFactory.getInstance(wrappedKeyAlgorithm);
            if (wrappedKeyType == Cipher.PUBLIC_KEY)
            {
                // Public key bytes are read as an X.509 SubjectPublicKeyInfo encoding.
                return kf.generatePublic(new X509EncodedKeySpec(encoded));
            }
            // Every other type, private keys included, is read as a PKCS #8 encoding.
            return kf.generatePrivate(new PKCS8EncodedKeySpec(encoded));
        }
        catch (java.security.spec.InvalidKeySpecException e)
        {
            // A malformed encoding surfaces to the caller as InvalidKeyException.
            throw new InvalidKeyException(e.getMessage());
        }
    }
}
