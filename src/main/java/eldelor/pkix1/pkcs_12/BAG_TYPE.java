/*
 * Defines a TYPE_IDENTIFIER subclass whose constructors pass an object identifier and an ASN.1
 * type straight to the parent. All instances report one static, untagged SequenceInfo as their
 * metadata.
 */
package eldelor.pkix1.pkcs_12;

import com.oss.asn1.ASN1Type;
import com.oss.asn1.ObjectIdentifier;
import com.oss.metadata.FieldsRef;
import com.oss.metadata.QName;
import com.oss.metadata.SequenceInfo;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;

public class BAG_TYPE extends TYPE_IDENTIFIER {

  public BAG_TYPE() {
  }

  public BAG_TYPE(ObjectIdentifier id, ASN1Type Type) {
    super(id, Type);
  }

  /**
   * Built with empty Tags, unlike the tag-16 sequences in this package, and returned by both
   * getTypeInfo and getStaticTypeInfo.
   */
  private final static SequenceInfo sequenceInfo = new SequenceInfo(new Tags(null), new QName(decodeString15(""), decodeString15("")), new QName(decodeString15(""), decodeString15("")), 4179, null, new FieldsRef(new QName(decodeString15(""), decodeString15(""))), 0, null, 0);

  public TypeInfo getTypeInfo() {
    return sequenceInfo;
  }

  public static TypeInfo getStaticTypeInfo() {
    return sequenceInfo;
  }

  /**
   * Uses the same per-character XOR loop as the other classes, with its own five position-keyed
   * constants.
   */
  private static String decodeString15(String str) {

    char[] b = str.toCharArray();
    int n = b.length;
    int i = 0;

    boolean bool = (n != 1);
    while (true) {
      if (!bool) {
        b[i] ^= ((i % 5 == 0) ? 0x4f : ((i % 5 == 1) ? 0x29 : ((i % 5 == 2) ? 0x1c : ((i % 5 == 3) ? 0x19 : 0x17))));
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
