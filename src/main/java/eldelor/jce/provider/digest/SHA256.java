/*
 * Binds a SHA256EldeLorDigest to the MessageDigest wrapper; clone swaps the shallow-copied engine
 * for one constructed from this instance's engine.
 */
package eldelor.jce.provider.digest;

import eldelor.jce.crypto.digests.SHA256EldeLorDigest;
import eldelor.jce.crypto.params.AsymKeyParameter;

public class SHA256 extends EldeLorMessageDigest
  implements Cloneable
{
  public SHA256()
  {
    super(new SHA256EldeLorDigest());
  }

  public Object clone() throws CloneNotSupportedException
  {
    boolean bool = EldeLorMessageDigest.cloneFlag;
    SHA256 localSHA256 = (SHA256)super.clone();
    // Without this replacement, the clone and the original would update the same engine object.
    localSHA256.engine = new SHA256EldeLorDigest((SHA256EldeLorDigest)this.engine);
    if (AsymKeyParameter.toggle)
      EldeLorMessageDigest.cloneFlag = !bool;
    return localSHA256;
  }
}
