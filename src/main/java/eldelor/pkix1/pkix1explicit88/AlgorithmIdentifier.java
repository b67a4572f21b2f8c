/*
 * Holds a two-component sequence: an ObjectID algorithm in slot 0 and an OpenType parameters value
 * in slot 1 of the inherited mComponents array. The constructors only size the array and
 * optionally fill it, while initComponents fills both slots with empty objects for decoding. Only
 * the parameters slot has presence testing and removal. The static SequenceInfo describes both
 * components.
 */
package eldelor.pkix1.pkix1explicit88;

import com.oss.asn1.AbstractData;
import com.oss.asn1.OpenType;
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

import eldelor.pkix1.pkix1implicit88.ObjectID;

public class AlgorithmIdentifier extends Sequence {

  static int branchFlag;
  static int callCount;

  public AlgorithmIdentifier() {
    mComponents = new AbstractData [2];
  }

  /**
   * Assigns the given references directly into the slots, so a null parameters argument leaves
   * slot 1 null.
   */
  public AlgorithmIdentifier(ObjectID algorithm, OpenType parameters) {
    mComponents = new AbstractData [2];
    setAlgorithm(algorithm);
    setParameters(parameters);
  }

  /**
   * Slot 1 stays null, so the parameters remain unset until setParameters or initComponents runs.
   */
  public AlgorithmIdentifier(ObjectID algorithm) {
    mComponents = new AbstractData [2];
    setAlgorithm(algorithm);
  }

  public void initComponents() {
    mComponents[0] = new ObjectID();
    mComponents[1] = new OpenType();
  }

  
  public ObjectID getAlgorithm() {
    return (ObjectID)mComponents[0];
  }

  public void setAlgorithm(final ObjectID value) {
    mComponents[0] = value;
  }

  
  public OpenType getParameters() {
    return (OpenType)mComponents[1];
  }

  public void setParameters(final OpenType value) {
    mComponents[1] = value;
  }

  /**
   * Presence is answered by the inherited Sequence state rather than by checking slot 1 for null,
   * so it is paired with deleteParameters below.
   */
  public boolean hasParameters() {
    return componentIsPresent(1);
  }

  public void deleteParameters() {
    setComponentAbsent(1);
  }



  public TypeInfo getTypeInfo() {
    return algorithmIdentifierInfo;
  }

  public static TypeInfo getStaticTypeInfo() {
    return algorithmIdentifierInfo;
  }

  // XOR-decodes an obfuscated string literal with a repeating 5-char key
  private static String decodeString(String data) {
    // Uses the same per-char XOR scheme as the sibling classes, index i % 5, but with a different
    // five-char key.
    char[] k = {(char)0x70, (char)0x4b, (char)0x13, (char)0x5e, (char)0x5b};
    char[] chars = data.toCharArray();
      int l = chars.length;
      for (int i = 0; i<l; i++){
      chars[i] ^= k[i % k.length];
    }
    return new String(chars);
  }

    /**
     * Only the first component gets a TagDecoder, which maps tag 0x0006 to index 0; the OpenType
     * slot has null in that position. The second SequenceFieldInfo has 3 as its fourth argument,
     * where the first has 2.
     */
    private static final SequenceInfo algorithmIdentifierInfo = new SequenceInfo (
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
            3, 
            null)}), 
      0,
      new TagDecoders (
        new TagDecoder [] {
          new TagDecoder (
            new TagDecoderElement [] {
              new TagDecoderElement ((short)0x0006, 0)}), 
          null}), 0);
  
}
