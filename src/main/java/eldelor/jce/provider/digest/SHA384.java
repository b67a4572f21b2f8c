/*
 * Binds a SHA384EldeLorDigest to the MessageDigest wrapper; clone swaps the shallow-copied engine
 * for one constructed from this instance's engine.
 */
package eldelor.jce.provider.digest;

import eldelor.jce.crypto.digests.SHA384EldeLorDigest;

public class SHA384 extends EldeLorMessageDigest
  implements Cloneable
{
  public SHA384()
  {
    super(new SHA384EldeLorDigest());
  }

  public Object clone() throws CloneNotSupportedException
  {
    SHA384 localSHA384 = (SHA384)super.clone();
    localSHA384.engine = new SHA384EldeLorDigest((SHA384EldeLorDigest)this.engine);
    return localSHA384;
  }
}
