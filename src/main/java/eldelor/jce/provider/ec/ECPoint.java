/*
 * Abstract base that ECPointFp extends; it declares only a package-private static int.
 */
package eldelor.jce.provider.ec;

public abstract class ECPoint
{
  static int tag;
}
