/*
 * Pairs a single AttributeType with a single AttributeValue, unlike Attribute, which holds a set
 * of values in its second slot. The components live in slots 0 and 1 of the inherited array.
 * initComponents fills both with empty objects for decoding, and the static SequenceInfo describes
 * them. Its tag decoders recognize only the first component, by tag 0x0006.
 */
package eldelor.pkix1.pkix1explicit88;

import com.oss.asn1.AbstractData;
import com.oss.asn1.Sequence;
import com.oss.metadata.Fields;
import com.oss.metadata.QName;
import com.oss.metadata.SequenceFieldInfo;
import com.oss.metadata.SequenceInfo;
import com.oss.metadata.TagDecoder;
import com.oss.metadata.TagDecoderElement;
import com.oss.metadata.TagDecoders;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;

public class AttributeTypeAndValue extends Sequence {

  /**
   * Both slots start null until they are set or initialized.
   */
  public AttributeTypeAndValue() {
    mComponents = new AbstractData [2];
  }

  public AttributeTypeAndValue(AttributeType type, AttributeValue value) {
    mComponents = new AbstractData [2];
    setType(type);
    setValue(value);
  }

  public void initComponents() {
    mComponents[0] = new AttributeType();
    mComponents[1] = new AttributeValue();
  }

  
  public AttributeType getType() {
    return (AttributeType)mComponents[0];
  }

  public void setType(final AttributeType value) {
    mComponents[0] = value;
  }

  
  public AttributeValue getValue() {
    return (AttributeValue)mComponents[1];
  }

  /**
   * Overwrites slot 1 with the given reference; a null argument is stored as it is.
   */
  public void setValue(final AttributeValue value) {
    mComponents[1] = value;
  }



  public TypeInfo getTypeInfo() {
    return attributeTypeAndValueInfo;
  }

  public static TypeInfo getStaticTypeInfo() {
    return attributeTypeAndValueInfo;
  }

  public boolean isPDU() {
    return true;
  }

  // XOR-decodes an obfuscated string literal with a repeating 5-char key
  private static String decodeString(String data) {
    // Per-char XOR, with index i % 5 into this class's key.
    char[] k = {(char)0x2d, (char)0x5a, (char)0x2c, (char)0x72, (char)0x2a};
    char[] chars = data.toCharArray();
      int l = chars.length;
      for (int i = 0; i<l; i++){
      chars[i] ^= k[i % k.length];
    }
    return new String(chars);
  }

    /**
     * The second TagDecoders entry is null, so only slot 0 has a tag mapping. Both fields use 2 as
     * the fourth SequenceFieldInfo argument, as in Attribute.
     */
    private static final SequenceInfo attributeTypeAndValueInfo = new SequenceInfo (
      new Tags (new short [] {(short)0x10}), 
      new QName (decodeString(""), decodeString("")), 
      new QName (decodeString(""), decodeString("")), 
      4179, 
      null, 
      new Fields (
        new SequenceFieldInfo [] {
          new SequenceFieldInfo (
            new TypeInfoRef (
              new QName (decodeString(""), decodeString(""))), 
            decodeString(""), 
            0, 
            2, 
            null), 
          new SequenceFieldInfo (
            new TypeInfoRef (
              new QName (decodeString(""), decodeString(""))), 
            decodeString(""), 
            1, 
            2, 
            null)}), 
      0,
      new TagDecoders (
        new TagDecoder [] {
          new TagDecoder (
            new TagDecoderElement [] {
              new TagDecoderElement ((short)0x0006, 0)}), 
          null}), 0);
  
}
