/*
 * Abstract provider side of SecretKeyFactory: that class's generateSecret, getKeySpec and
 * translateKey each call the matching engine method here one to one, passing arguments and results
 * through unchanged.
 */
package ixtatec.crypto;

import java.security.InvalidKeyException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

public abstract class SecretKeyFactorySpi
{

  protected abstract SecretKey
    engineGenerateSecret( KeySpec keySpec )
    throws InvalidKeySpecException;


  protected abstract KeySpec
    engineGetKeySpec( SecretKey key, Class keySpec )
    throws InvalidKeySpecException;


  protected abstract SecretKey
    engineTranslateKey( SecretKey key )
    throws InvalidKeyException;
}
