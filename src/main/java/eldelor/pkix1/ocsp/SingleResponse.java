/*
 * Models one per-certificate entry of an OCSP response as an ASN.1 SEQUENCE held in the base
 * class's five-slot component array: certificate ID, status, thisUpdate, an optional nextUpdate
 * and optional single extensions. Each typed getter and setter reads or writes a fixed slot index,
 * so slot order must match the field indices in the static metadata. Encoding and decoding are
 * left to the Sequence base class, which reads the shared typeInfo built once in the static block.
 * Only nextUpdate and the extensions have presence checks and delete methods.
 */
package eldelor.pkix1.ocsp;

import com.oss.asn1.AbstractData;
import com.oss.asn1.GeneralizedTime;
import com.oss.asn1.INTEGER;
import com.oss.asn1.Sequence;
import com.oss.metadata.AbstractBounds;
import com.oss.metadata.ContainerInfo;
import com.oss.metadata.Fields;
import com.oss.metadata.QName;
import com.oss.metadata.SequenceFieldInfo;
import com.oss.metadata.SequenceInfo;
import com.oss.metadata.SizeConstraint;
import com.oss.metadata.TagDecoder;
import com.oss.metadata.TagDecoderElement;
import com.oss.metadata.TagDecoders;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;
import com.oss.metadata.ValueRangeConstraint;

import eldelor.jce.crypto.params.AsymKeyParameter;
import eldelor.pkix1.pkix1explicit88.Extensions;

public class SingleResponse
  extends Sequence
{
  /**
   * Built once in the static initializer and shared by every instance; both getTypeInfo and
   * getStaticTypeInfo return this same object.
   */
  private static final SequenceInfo typeInfo;
  
  /**
   * All five slots start null until a setter or initComponents fills them.
   */
  public SingleResponse()
  {
    this.mComponents = new AbstractData[5];
  }
  
  public SingleResponse(CertID mycertid, CertStatus mycertstatus, GeneralizedTime mythisupdate, GeneralizedTime mynextupdate, Extensions mysingleextensions)
  {
    this.mComponents = new AbstractData[5];
    
    setCertID(mycertid);
    
    setCertStatus(mycertstatus);
    
    setThisUpdate(mythisupdate);
    
    setNextUpdate(mynextupdate);
    
    setSingleExtensions(mysingleextensions);
  }
  
  /**
   * Leaves slots 3 and 4 null, for an entry with neither nextUpdate nor extensions.
   */
  public SingleResponse(CertID mycertid, CertStatus mycertstatus, GeneralizedTime mythisupdate)
  {
    this.mComponents = new AbstractData[5];
    
    setCertID(mycertid);
    
    setCertStatus(mycertstatus);
    
    setThisUpdate(mythisupdate);
  }
  
  /**
   * Puts a new empty value in every slot, replacing anything set earlier, so call it before
   * filling fields and not after.
   */
  public void initComponents()
  {
    boolean bool = RevokedInfo.initFlag;
    
    this.mComponents[0] = new CertID();
    
    this.mComponents[1] = new CertStatus();
    
    this.mComponents[2] = new GeneralizedTime();
    
    this.mComponents[3] = new GeneralizedTime();
    
    this.mComponents[4] = new Extensions();
    if (bool) {
      AsymKeyParameter.initFlag = !AsymKeyParameter.initFlag;
    }
  }
  
  public CertID getCertID()
  {
    return (CertID)this.mComponents[0];
  }
  
  public void setCertID(CertID mycertid)
  {
    this.mComponents[0] = mycertid;
  }
  
  public CertStatus getCertStatus()
  {
    return (CertStatus)this.mComponents[1];
  }
  
  public void setCertStatus(CertStatus mycertstatus)
  {
    this.mComponents[1] = mycertstatus;
  }
  
  public GeneralizedTime getThisUpdate()
  {
    return (GeneralizedTime)this.mComponents[2];
  }
  
  public void setThisUpdate(GeneralizedTime mythisupdate)
  {
    this.mComponents[2] = mythisupdate;
  }
  
  public GeneralizedTime getNextUpdate()
  {
    return (GeneralizedTime)this.mComponents[3];
  }
  
  public void setNextUpdate(GeneralizedTime mynextupdate)
  {
    this.mComponents[3] = mynextupdate;
  }
  
  /**
   * Slots 3 and 4 are the only ones whose metadata entries carry flag 3 instead of 2, and they are
   * the only ones with has and delete methods.
   */
  public boolean hasNextUpdate()
  {
    return componentIsPresent(3);
  }
  
  public void deleteNextUpdate()
  {
    // Leaves the absence marking to the base class; getNextUpdate still just returns whatever slot
    // 3 holds.
    setComponentAbsent(3);
  }
  
  public Extensions getSingleExtensions()
  {
    return (Extensions)this.mComponents[4];
  }
  
  public void setSingleExtensions(Extensions mysingleextensions)
  {
    this.mComponents[4] = mysingleextensions;
  }
  
  public boolean hasSingleExtensions()
  {
    return componentIsPresent(4);
  }
  
  public void deleteSingleExtensions()
  {
    setComponentAbsent(4);
  }
  
  public TypeInfo getTypeInfo()
  {
    return typeInfo;
  }
  
  public static TypeInfo getStaticTypeInfo()
  {
    return typeInfo;
  }
  
  static
  {
// Declares universal tag 16 (SEQUENCE) and one field entry per slot, indices 0 to 4. Field 3
// carries a two-tag list ending in 24, the GeneralizedTime tag. Field 4 wraps a container with a
// size constraint whose bound starts at 1. The five tag decoders map incoming tags to field
// indices. The fourth accepts the tags of both fields 3 and 4, so a missing nextUpdate lets
// decoding go straight to the extensions. The second maps three tags to field 1.
typeInfo = new SequenceInfo(new Tags(new short[] { 16 }), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, null, new Fields(new SequenceFieldInfo[] { new SequenceFieldInfo(new TypeInfoRef(new QName(decodeString(""), decodeString(""))), decodeString(""), 0, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName(decodeString(""), decodeString(""))), decodeString(""), 1, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName(decodeString(""), decodeString(""))), decodeString(""), 2, 2, null), new SequenceFieldInfo(new TypeInfoRef(new TypeInfo(new Tags(new short[] { -32768, 24 }), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, null)), decodeString(""), 3, 3, null), new SequenceFieldInfo(new TypeInfoRef(new ContainerInfo(new Tags(new short[] { -32767, 16 }), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))), null, new TypeInfoRef(new QName(decodeString(""), decodeString(""))))), decodeString(""), 4, 3, null) }), 0, new TagDecoders(new TagDecoder[] { new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short) 16, 0) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short) -32768, 1), new TagDecoderElement((short) -32767, 1), new TagDecoderElement((short) -32766, 1) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short) 24, 2) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short) -32768, 3), new TagDecoderElement((short) -32767, 4) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short) -32767, 4) }) }), 0);
  }
  
  // Reverses the XOR obfuscation of string constants
  private static String decodeString(String encode) 
	{ 
		// Each char is XORed with one of five keys picked by its index mod 5. For example, index 7
		// gives 7 % 5 = 2 and so key 92. The result has the same length as the input.
		char[] toCharArray = encode.toCharArray(); 
		int i = 0, length = toCharArray.length;
		while (i < length)
		{ 
			toCharArray[i] = (char)(toCharArray[i] ^ 
												(
													i%5 == 0 ? 74
													: i%5 == 1 ? 25
													: i%5 == 2 ? 92
													: i%5 == 3 ? 118
													: 102)); 
			i++;
		}
		
		return new String(toCharArray); 
	} 
}
