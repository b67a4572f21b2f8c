/*
 * Binds a HAS160EldeLorDigest to the MessageDigest wrapper; clone swaps the shallow-copied engine
 * for one constructed from this instance's engine.
 */
package eldelor.jce.provider.digest;

import eldelor.jce.crypto.digests.HAS160EldeLorDigest;

public class HAS160 extends EldeLorMessageDigest
  implements Cloneable
{
  public HAS160()
  {
    super(new HAS160EldeLorDigest());
  }

  public Object clone() throws CloneNotSupportedException
  {
    HAS160 localHAS160 = (HAS160)super.clone();
    localHAS160.engine = new HAS160EldeLorDigest((HAS160EldeLorDigest)this.engine);
    return localHAS160;
  }
}
