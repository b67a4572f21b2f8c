/*
 * Binds a SHA1EldeLorDigest to the MessageDigest wrapper; clone swaps the shallow-copied engine
 * for one constructed from this instance's engine.
 */
package eldelor.jce.provider.digest;

import eldelor.jce.crypto.digests.SHA1EldeLorDigest;

public class SHA1 extends EldeLorMessageDigest
  implements Cloneable
{
  public SHA1()
  {
    super(new SHA1EldeLorDigest());
  }

  public Object clone() throws CloneNotSupportedException
  {
    SHA1 localSHA1 = (SHA1)super.clone();
    localSHA1.engine = new SHA1EldeLorDigest((SHA1EldeLorDigest)this.engine);
    return localSHA1;
  }
}
