/*
 * Adapts an EldeLorDigest engine to the java.security.MessageDigest service interface. The
 * constructor registers the engine's algorithm name, update calls feed bytes into the engine, and
 * engineDigest finishes the hash and returns it.
 */
package eldelor.jce.provider.digest;

import java.security.MessageDigest;

import eldelor.jce.crypto.common.EldeLorDigest;

public class EldeLorMessageDigest extends MessageDigest
{
  EldeLorDigest engine;
  static boolean cloneFlag;

  protected EldeLorMessageDigest(EldeLorDigest paramEldeLorDigest)
  {
    super(paramEldeLorDigest.getAlgorithmName());
    this.engine = paramEldeLorDigest;
  }

  protected byte[] engineDigest()
  {
    // Sized by getDigestSize so that doFinal can write the full hash from offset 0.
    byte[] arrayOfByte = new byte[this.engine.getDigestSize()];
    this.engine.doFinal(arrayOfByte, 0);
    return arrayOfByte;
  }

  protected void engineReset()
  {
    this.engine.reset();
  }

  protected void engineUpdate(byte[] paramArrayOfByte, int paramInt1, int paramInt2)
  {
    this.engine.update(paramArrayOfByte, paramInt1, paramInt2);
  }

  protected void engineUpdate(byte paramByte)
  {
    this.engine.update(paramByte);
  }
}
