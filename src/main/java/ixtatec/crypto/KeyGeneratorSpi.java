/*
 * Abstract delegate behind KeyGenerator: one of three init overloads configures it by key size,
 * parameter spec or randomness alone, and generateKey then produces a SecretKey.
 */
package ixtatec.crypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidParameterException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

public abstract class KeyGeneratorSpi
{

    public KeyGeneratorSpi()
    {
    }

    protected abstract SecretKey generateKey();

    protected abstract void init(int keysize, SecureRandom random)
        throws InvalidParameterException;

    protected abstract void init(AlgorithmParameterSpec params, SecureRandom random)
        throws InvalidAlgorithmParameterException;

    protected abstract void init(SecureRandom random);
}
