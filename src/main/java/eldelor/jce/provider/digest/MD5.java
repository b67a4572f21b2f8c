/*
 * Binds an MD5EldeLorDigest to the MessageDigest wrapper; clone swaps the shallow-copied engine
 * for one constructed from this instance's engine.
 */
package eldelor.jce.provider.digest;

import eldelor.jce.crypto.digests.MD5EldeLorDigest;
import eldelor.jce.crypto.params.AsymKeyParameter;

public class MD5 extends EldeLorMessageDigest
  implements Cloneable
{
  public MD5()
  {
    super(new MD5EldeLorDigest());
  }

  public Object clone() throws CloneNotSupportedException
  {
    boolean bool = EldeLorMessageDigest.cloneFlag;
    MD5 localMD5 = (MD5)super.clone();
    // Without this replacement, the clone and the original would update the same engine object.
    localMD5.engine = new MD5EldeLorDigest((MD5EldeLorDigest)this.engine);
    if (bool)
      AsymKeyParameter.toggle = !AsymKeyParameter.toggle;
    return localMD5;
  }
}
