/*
 * Binds an MD2EldeLorDigest to the MessageDigest wrapper; clone swaps the shallow-copied engine
 * for one constructed from this instance's engine.
 */
package eldelor.jce.provider.digest;

import eldelor.jce.crypto.digests.MD2EldeLorDigest;

public class MD2 extends EldeLorMessageDigest
  implements Cloneable
{
  public MD2()
  {
    super(new MD2EldeLorDigest());
  }

  public Object clone() throws CloneNotSupportedException
  {
    MD2 localMD2 = (MD2)super.clone();
    localMD2.engine = new MD2EldeLorDigest((MD2EldeLorDigest)this.engine);
    return localMD2;
  }
}
