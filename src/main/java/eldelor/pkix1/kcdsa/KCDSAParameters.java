/*
 * Models the KCDSA domain parameters as an ASN.1 SEQUENCE for the OSS runtime. It has three
 * INTEGERs p, q and g, an optional INTEGER j and an optional nested ValidationParams. Each
 * component sits at a fixed slot, 0 to 4, of the inherited mComponents array. The getters,
 * setters, presence checks and the field entries of sequenceInfo all use those same slot numbers,
 * so reordering any one of them breaks the others.
 */
package eldelor.pkix1.kcdsa;

import com.oss.asn1.AbstractData;
import com.oss.asn1.HugeInteger;
import com.oss.asn1.Sequence;
import com.oss.metadata.FieldInfo;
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

import eldelor.jce.crypto.params.AsymKeyParameter;

public class KCDSAParameters
  extends Sequence
{
  static boolean initFlag = false;
  
  public KCDSAParameters() {
    // Only sizes the slot array to five. Every slot stays null until initComponents or a setter
    // fills it.
    mComponents = new AbstractData[5];
    
  }
  
  /**
   * Puts a fresh, empty instance of each slot's type into all five slots, including the two
   * optional ones, and drops any earlier values.
   */
  public void initComponents() {
    boolean flag = initFlag;
    mComponents[0] = new HugeInteger();
    mComponents[1] = new HugeInteger();
    mComponents[2] = new HugeInteger();
    mComponents[3] = new HugeInteger();
    mComponents[4] = new ValidationParams();
    if (flag) {
      AsymKeyParameter.stateFlag = !AsymKeyParameter.stateFlag;
    }
  }
  
  public HugeInteger getP() {
    return (HugeInteger)mComponents[0];
  }
  
  public void setP(HugeInteger value) {
    mComponents[0] = value;
  }
  
  public HugeInteger getQ() {
    return (HugeInteger)mComponents[1];
  }
  
  public void setQ(HugeInteger value) {
    mComponents[1] = value;
  }
  
  public HugeInteger getG() {
    return (HugeInteger)mComponents[2];
  }
  
  public void setG(HugeInteger value) {
    mComponents[2] = value;
  }
  
  public HugeInteger getJ() {
    return (HugeInteger)mComponents[3];
  }
  
  public void setJ(HugeInteger value) {
    mComponents[3] = value;
  }
  
  /**
   * Presence of j (slot 3) is decided by the inherited componentIsPresent, not by a null check
   * here.
   */
  public boolean hasJ()
  {
    return componentIsPresent(3);
  }
  
  /**
   * Marks slot 3 absent through the base class instead of assigning null to it.
   */
  public void deleteJ()
  {
    setComponentAbsent(3);
  }
  
  public ValidationParams getValidationParams()
  {
    return (ValidationParams)mComponents[4];
  }
  
  /**
   * Stores the reference as given, with no copy, like every setter here.
   */
  public void setValidationParams(ValidationParams validationParams) {
    mComponents[4] = validationParams;
  }
  
  public boolean hasValidationParams()
  {
    return componentIsPresent(4);
  }
  
  public void deleteValidationParams()
  {
    setComponentAbsent(4);
  }
  

  public TypeInfo getTypeInfo()
  {
    return sequenceInfo;
  }
  
  public static TypeInfo getStaticTypeInfo() {
    return sequenceInfo;
  }
  
  /**
   * Returning true lets this type be encoded or decoded on its own as a top-level ASN.1 value.
   */
  public boolean isPDU() {
    return true;
  }
  
  /**
   * Fills all five slots from the arguments. Any argument may be null and is stored as is.
   */
  public KCDSAParameters(HugeInteger p, HugeInteger q, HugeInteger g, HugeInteger j, ValidationParams validationParams)
  {
    boolean flag = initFlag;
    mComponents = new AbstractData[5];
    
    setP(p);
    setQ(q);
    setG(g);
    setJ(j);
    setValidationParams(validationParams);
    if (AsymKeyParameter.stateFlag) initFlag = (!flag); }
  
  /**
   * Sets only p, q and g, so slots 3 and 4 stay null.
   */
  public KCDSAParameters(HugeInteger p, HugeInteger q, HugeInteger g) { mComponents = new AbstractData[5];
    setP(p);
    setQ(q);
    setG(g);
  }
  
  /**
   * Tag 16 is the universal SEQUENCE tag. The tag decoders map an incoming tag to a slot. INTEGER
   * (tag 2) goes to slots 0, 1 and 2 in turn. The fourth position accepts INTEGER for j or
   * SEQUENCE for the validation parameters, so a missing j is still decoded. The fifth accepts
   * only SEQUENCE. The two optional field entries carry 3 where the required ones carry 2.
   */
  private static final SequenceInfo sequenceInfo = new SequenceInfo(new Tags(new short[] { 16 }), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, null, new Fields((FieldInfo[])new SequenceFieldInfo[] { new SequenceFieldInfo(new TypeInfoRef(new QName(decodeString(""), decodeString(""))), "", 0, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName(decodeString(""), decodeString(""))), "", 1, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName(decodeString(""), decodeString(""))), "", 2, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName(decodeString(""), decodeString(""))), "", 3, 3, null), new SequenceFieldInfo(new TypeInfoRef(new QName(decodeString(""), decodeString(""))), decodeString(""), 4, 3, null) }), 0, new TagDecoders(new TagDecoder[] { new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)2, 0) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)2, 1) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)2, 2) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)2, 3), new TagDecoderElement((short)16, 4) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)16, 4) }) }), 0);
  
  // XORs every char with a repeating five-value key
  private static String decodeString(String value)
  {
    // An empty input gives an empty result. Since XOR is its own inverse, running the method twice
    // restores the input.
    char[] chars = value.toCharArray();
    int i = 0;int j = chars.length;
    int k;
    while (i < j)
    {
      // The key value depends only on the index modulo 5. For example, index 7 gives 7 % 5 = 2 and
      // so uses 75.
      k = i % 5;
      chars[i] = ((char)(chars[i] ^ (k == 0 ? 102 : k == 1 ? 25 : k == 2 ? 75 : k == 3 ? 6 : 5)));
      
      i++;
    }
    return new String(chars);
  }
}
