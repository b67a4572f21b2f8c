/*
 * Wraps the inherited SetOf with element methods typed to AttributeValue. Each of these methods is
 * synchronized on the instance, so concurrent add, set, insert and remove calls on one object run
 * one at a time. createInstance supplies empty elements, and the ContainerInfo carries tag 0x0011
 * plus a reference to the element type.
 */
package eldelor.pkix1.pkix1explicit88;

import com.oss.asn1.AbstractData;
import com.oss.asn1.SetOf;
import com.oss.metadata.ContainerInfo;
import com.oss.metadata.QName;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;

public class Attribute$Values extends SetOf {

  public Attribute$Values() { }

  /**
   * Passes the array to SetOf as the initial elements.
   */
  public Attribute$Values(AttributeValue [] value) {
    super(value);
  }

  public synchronized void add(AttributeValue value) {
    super.addElement(value);
  }

  public synchronized void set(AttributeValue value, int i) {
    super.setElement(value, i);
  }

  /**
   * The cast assumes every stored element is an AttributeValue, which holds when elements arrive
   * only through these typed methods or through createInstance.
   */
  public synchronized AttributeValue get(int i) {
    return (AttributeValue)super.getElement(i);
  }

  public synchronized void insert(AttributeValue value, int i) {
    super.insertElement(value, i);
  }

  public synchronized void remove(AttributeValue value) {
    super.removeElement(value);
  }

  /**
   * Called for each element when a set is built from input, returning an empty AttributeValue to
   * fill.
   */
  public AbstractData createInstance() {
    return new AttributeValue();
  }

  public TypeInfo getTypeInfo() {
    return attributeValuesInfo;
  }

  public static TypeInfo getStaticTypeInfo() {
    return attributeValuesInfo;
  }

  // XOR-decodes an obfuscated string literal with a repeating 5-char key
  private static String decodeString(String data) {
    char[] k = {(char)0x54, (char)0x66, (char)0x56, (char)0x44, (char)0x3a};
    char[] chars = data.toCharArray();
      int l = chars.length;
      for (int i = 0; i<l; i++){
      chars[i] ^= k[i % k.length];
    }
    return new String(chars);
  }

    private static final ContainerInfo attributeValuesInfo = new ContainerInfo (
      new Tags (new short [] {(short)0x0011}), 
      new QName (decodeString(""), decodeString("")), 
      new QName (decodeString(""), decodeString("")), 
      4179, 
      null, 
      null, 
      new TypeInfoRef (
        new QName (decodeString(""), decodeString(""))));
  
}
