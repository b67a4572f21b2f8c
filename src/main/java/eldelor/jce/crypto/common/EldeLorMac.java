/*
 * Declares a MAC engine: init it with a key parameter, feed message bytes through either update,
 * and doFinal then writes the code into out at outOff.
 */
package eldelor.jce.crypto.common;

import eldelor.jce.crypto.exception.DataLengthException;

/**
 * A message authentication code engine.
 */
public interface EldeLorMac
{
    void init(EldeLorCipherParameters params) throws IllegalArgumentException;

    String getAlgorithmName();

    int getMacSize();

    void update(byte in) throws IllegalStateException;

    void update(byte[] in, int inOff, int len) throws DataLengthException, IllegalStateException;

    int doFinal(byte[] out, int outOff) throws DataLengthException, IllegalStateException;

    void reset();
}
