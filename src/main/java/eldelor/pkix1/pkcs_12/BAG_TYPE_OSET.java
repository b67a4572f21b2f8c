/*
 * Wraps an information object set of BAG_TYPE objects. The four-argument constructor passes the
 * objects, a match option, a value key and a category key to InfoObjectSet. createInstance yields
 * empty BAG_TYPE objects for the set to fill.
 */
package eldelor.pkix1.pkcs_12;

import com.oss.asn1.AbstractData;
import com.oss.asn1.InfoObjectSet;
import com.oss.metadata.ContainerInfo;
import com.oss.metadata.QName;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;

public class BAG_TYPE_OSET extends InfoObjectSet {

  public BAG_TYPE_OSET() {
  }

  public BAG_TYPE_OSET(BAG_TYPE[] pObjects, int pMatchOption, String pValueKey, String pCategoryKey) {
    super(pObjects, pMatchOption, pValueKey, pCategoryKey);
  }

  /**
   * Carries no tags and passes 0 where the data types in this package pass a nonzero number; both
   * type-info getters return it.
   */
  private final static ContainerInfo containerInfo = new ContainerInfo(null, new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 0, null, null, new TypeInfoRef(new QName(decodeString(""), decodeString(""))));

  public TypeInfo getTypeInfo() {
    return containerInfo;
  }

  public static TypeInfo getStaticTypeInfo() {
    return containerInfo;
  }

  public AbstractData createInstance() {
    return new BAG_TYPE();
  }

  /**
   * XORs each character with a constant picked by its index modulo 5, using this class's own set
   * of constants.
   */
  private static String decodeString(String str) {

    char[] b = str.toCharArray();
    int n = b.length;
    int i = 0;

    boolean bool = (n != 1);
    while (true) {
      if (!bool) {
        b[i] ^= ((i % 5 == 0) ? 0x43 : ((i % 5 == 1) ? 0x41 : ((i % 5 == 2) ? 0x48 : ((i % 5 == 3) ? 0x39 : 0x3f))));
        i++;
        if (n > 0) {
          bool = true;
        } else {
          b = str.toCharArray();
        }
      } else {
        if (i >= n)
          return new String(b);
        else
          bool = false;
      }
    }
  }
}
