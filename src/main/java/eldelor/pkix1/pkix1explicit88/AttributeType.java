/*
 * Specializes ObjectIdentifier with its own VectorInfo carrying tag 0x0006. Attribute and
 * AttributeTypeAndValue use that tag in their tag decoders to find this component. The
 * constructors pass straight to the superclass.
 */
package eldelor.pkix1.pkix1explicit88;

import com.oss.asn1.BadObjectIdentifierException;
import com.oss.asn1.ObjectIdentifier;
import com.oss.metadata.QName;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.VectorInfo;

public class AttributeType extends ObjectIdentifier {

  public AttributeType() {
    super();
  }

  /**
   * Parsing is done by ObjectIdentifier, which declares BadObjectIdentifierException for a string
   * it rejects.
   */
  public AttributeType(String s) throws BadObjectIdentifierException {
    super(s);
  }

  public AttributeType(byte [] value) {
    super(value);
  }

  public TypeInfo getTypeInfo() {
    return attributeTypeInfo;
  }

  public static TypeInfo getStaticTypeInfo() {
    return attributeTypeInfo;
  }

  public boolean isPDU() {
    return true;
  }

  // XOR-decodes an obfuscated string literal with a repeating 5-char key
  private static String decodeString(String data) {
    // XORs char i with k[i % 5], so a string longer than five chars reuses the key from its start.
    char[] k = {(char)0x1f, (char)0x78, (char)0x50, (char)0x62, (char)0x78};
    char[] chars = data.toCharArray();
      int l = chars.length;
      for (int i = 0; i<l; i++){
      chars[i] ^= k[i % k.length];
    }
    return new String(chars);
  }

    private static final VectorInfo attributeTypeInfo = new VectorInfo (
      new Tags (new short [] {(short)0x0006}), 
      new QName (decodeString(""), decodeString("")), 
      new QName (decodeString(""), decodeString("")), 
      4179, 
      null, 
      null);
  
}
