/*
 * Models a KCDSA signature as an ASN.1 SEQUENCE of two parts for the OSS runtime. The part r is a
 * BIT STRING in slot 0 and s is an INTEGER in slot 1. Accessors read and write those slots of the
 * inherited mComponents array directly, and sequenceInfo tells the runtime which tag belongs to
 * which slot.
 */
package eldelor.pkix1.kcdsa;

import com.oss.asn1.AbstractData;
import com.oss.asn1.BitString;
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

public class KCDSASignatureValue
  extends Sequence
{
  public KCDSASignatureValue()
  {
    // Sizes the array for r and s. Both stay null until initComponents or a setter fills them.
    mComponents = new AbstractData[2];
  }
  
  /**
   * Puts an empty BIT STRING and an empty INTEGER into the two slots and drops any earlier values.
   */
  public void initComponents() { mComponents[0] = new BitString();
    mComponents[1] = new HugeInteger();
  }
  
  /**
   * The cast assumes slot 0 holds a BitString. A setter or decode that placed another type there
   * would fail here with ClassCastException.
   */
  public BitString getR() {
    return (BitString)mComponents[0];
  }
  
  public void setR(BitString value) {
    mComponents[0] = value;
  }
  
  public HugeInteger getS() {
    return (HugeInteger)mComponents[1];
  }
  
  public void setS(HugeInteger value) {
    mComponents[1] = value;
  }
  
  public TypeInfo getTypeInfo()
  {
    return sequenceInfo;
  }
  
  public static TypeInfo getStaticTypeInfo() {
    return sequenceInfo;
  }
  
  public boolean isPDU() {
    return true;
  }
  
  /**
   * Stores both references as given. A null argument leaves that slot null.
   */
  public KCDSASignatureValue(BitString r, HugeInteger s)
  {
    mComponents = new AbstractData[2];
    
    setR(r);
    setS(s);
  }
  
  /**
   * Tag 3 (BIT STRING) maps to slot 0 and tag 2 (INTEGER) to slot 1, each with a single decoder.
   * Both field entries carry 2, the value the required fields of KCDSAParameters use.
   */
  private static final SequenceInfo sequenceInfo = new SequenceInfo(new Tags(new short[] { 16 }), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, null, new Fields((FieldInfo[])new SequenceFieldInfo[] { new SequenceFieldInfo(new TypeInfoRef(new QName(decodeString(""), decodeString(""))), "", 0, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName(decodeString(""), decodeString(""))), "", 1, 2, null) }), 0, new TagDecoders(new TagDecoder[] { new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)3, 0) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)2, 1) }) }), 0);
  
  // XORs every char with a repeating five-value key
  private static String decodeString(String value)
  {
    char[] chars = value.toCharArray();
    int i = 0;int j = chars.length;
    int k;
    while (i < j)
    {
      k = i % 5;
      // Index 9 gives 9 % 5 = 4 and so uses 87.
      chars[i] = ((char)(chars[i] ^ (k == 0 ? 52 : k == 1 ? 53 : k == 2 ? 34 : k == 3 ? 90 : 87)));
      
      i++;
    }
    return new String(chars);
  }
}
