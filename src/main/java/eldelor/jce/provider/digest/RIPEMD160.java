/*
 * Binds a RIPEMD160EldeLorDigest to the MessageDigest wrapper; clone swaps the shallow-copied
 * engine for one constructed from this instance's engine.
 */
package eldelor.jce.provider.digest;

import eldelor.jce.crypto.digests.RIPEMD160EldeLorDigest;

public class RIPEMD160 extends EldeLorMessageDigest
  implements Cloneable
{
  public RIPEMD160()
  {
    super(new RIPEMD160EldeLorDigest());
  }

  public Object clone() throws CloneNotSupportedException
  {
    RIPEMD160 localRIPEMD160 = (RIPEMD160)super.clone();
    localRIPEMD160.engine = new RIPEMD160EldeLorDigest((RIPEMD160EldeLorDigest)this.engine);
    return localRIPEMD160;
  }
}
