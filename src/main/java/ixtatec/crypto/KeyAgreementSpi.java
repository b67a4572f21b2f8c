/*
 * Abstract delegate behind KeyAgreement, which forwards each of its calls here unchanged. An
 * implementation is initialized with a key plus optional parameters and randomness, either of
 * which may arrive as null, is given peer keys through doPhase, and then produces the shared
 * secret as a fresh array, into a caller buffer, or as a SecretKey for a named algorithm.
 */
package ixtatec.crypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

public abstract class KeyAgreementSpi
{

    public KeyAgreementSpi()
    {
    }

    protected abstract Key doPhase(Key key, boolean lastPhase)
        throws InvalidKeyException, IllegalStateException;

    protected abstract SecretKey generateSecret(String algorithm)
        throws IllegalStateException, NoSuchAlgorithmException, InvalidKeyException;

    protected abstract int generateSecret(byte sharedSecret[], int offset)
        throws IllegalStateException, ShortBufferException;

    protected abstract byte[] generateSecret()
        throws IllegalStateException;

    protected abstract void init(Key key, AlgorithmParameterSpec params, SecureRandom random)
        throws InvalidKeyException, InvalidAlgorithmParameterException;

    protected abstract void init(Key key, SecureRandom random)
        throws InvalidKeyException;
}
