/*
 * Abstract provider base for message authentication codes. It declares the engine hooks a concrete
 * MAC must supply: setup with a key and optional parameters, single-byte and array updates,
 * finishing to produce the MAC bytes, reset, and reporting the MAC length. The clone here throws
 * CloneNotSupportedException, so a subclass must override clone to be cloneable.
 */
package ixtatec.crypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

public abstract class MacSpi {
  
  protected abstract void engineInit(Key key, AlgorithmParameterSpec params)
    throws InvalidKeyException, InvalidAlgorithmParameterException;


  protected abstract void engineUpdate(byte input);


  protected abstract void engineUpdate(byte[] input, int offset, int len);


  protected abstract byte[] engineDoFinal();


  protected abstract void engineReset();


  protected abstract int engineGetMacLength();


  public Object clone()
    throws CloneNotSupportedException
  {
    throw new CloneNotSupportedException(xorDecode(""));
  }


    /**
     * Builds a string by XORing each char with one of five fixed key values, chosen by the char's
     * index modulo 5; the default branch cannot be reached for non-negative indexes.
     */
    private static String xorDecode(String encoded) {
        char ca[] = encoded.toCharArray();
        for (int i=0,n=ca.length; i < n; i++) {
            int x;
            switch (i % 5) {
            case 0: x = 72; break;
            case 1: x = 119; break;
            case 2: x = 35; break;
            case 3: x = 64; break;
            case 4: x = 113; break;
            default: throw new IllegalStateException();
            }
            ca[i] ^= (char) x;
        }
        return new String(ca);
    }

}
