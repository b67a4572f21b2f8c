/*
 * Binds a SHA512EldeLorDigest to the MessageDigest wrapper; clone swaps the shallow-copied engine
 * for one constructed from this instance's engine.
 */
package eldelor.jce.provider.digest;

import eldelor.jce.crypto.digests.SHA512EldeLorDigest;

public class SHA512 extends EldeLorMessageDigest
  implements Cloneable
{
  public SHA512()
  {
    super(new SHA512EldeLorDigest());
  }

  public Object clone() throws CloneNotSupportedException
  {
    SHA512 localSHA512 = (SHA512)super.clone();
    localSHA512.engine = new SHA512EldeLorDigest((SHA512EldeLorDigest)this.engine);
    return localSHA512;
  }
}
