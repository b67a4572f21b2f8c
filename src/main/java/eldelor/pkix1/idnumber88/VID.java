/*
 * Models a two-field ASN.1 SEQUENCE that pairs a HashAlgorithm with an OCTET STRING value, held in
 * slots 0 and 1 of mComponents. The static SequenceInfo describes field 0 by reference and field 1
 * with an inline VectorInfo. Its tag decoders let the runtime place each decoded element by its
 * leading tag. Instances are filled through the two-argument constructor, the setters, or
 * initComponents, and the getters cast the stored slots back to their declared types.
 */
package eldelor.pkix1.idnumber88;

import com.oss.asn1.AbstractData;
import com.oss.asn1.OctetString;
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
import com.oss.metadata.VectorInfo;

import eldelor.jce.crypto.params.AsymKeyParameter;

/*
 * VID ::=  Sequence { 
 *            hashAlg     HashAlgorithm,
 *            virtualID   Octet String
 * }
 */
public class VID extends Sequence {

	private static final com.oss.metadata.SequenceInfo sequenceInfo;
	static {
		// The VectorInfo for field 1 carries two tags, 0x8000 followed by 0x0004 (universal OCTET
		// STRING), and the decoder table keys field 1 on 0x8000. Field 0 is keyed on 0x0010
		// because HashAlgorithm is itself a SEQUENCE. Keep the decoder entries in step with these
		// tags, or decoding will pick the wrong slot.
		sequenceInfo = new SequenceInfo(new Tags(new short[]{0x0010}),
				new QName(VID.decodeString(""), VID.decodeString("")),
				new QName(VID.decodeString(""),VID.decodeString("")), 4179,  null,
				new Fields(new SequenceFieldInfo[]{new SequenceFieldInfo(new TypeInfoRef(new QName(VID.decodeString(""), VID.decodeString(""))), VID.decodeString(""), 0, 2, null),
								new SequenceFieldInfo(new TypeInfoRef(new VectorInfo (new Tags(new short[]{(short)0x8000, 0x0004}), new QName(VID.decodeString(""), VID.decodeString("")),
				 new QName(VID.decodeString(""),VID.decodeString("")),  4179,null, null)), VID.decodeString(""), 1, 2, null)}), 0,
								new TagDecoders(new TagDecoder[] {
										new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)0x0010, 0) }),
										new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short)0x8000, 1)})}), 0);
	}
	
	
	/**
	 * 기본 생성자 
	 */
	public VID() {
		// Leaves both slots null until a setter or initComponents runs.
		mComponents = new AbstractData[2];
	}
	
	/**
	 * 해쉬 알고리즘과 VID 값으로  인스턴스 생성 
	 * 
	 * @param algorithm 해쉬 알고리즘
	 * @param content VID 값 
	 */
	public VID(HashAlgorithm algorithm, OctetString content) {
		boolean disabled = IDNumber88.enabled;
		mComponents = new AbstractData[2];
		
		setHashAlg(algorithm);
		setVirtualID(content);
		
        if (disabled) {
            AsymKeyParameter.flag = !AsymKeyParameter.flag;
        }
	}
	
	
	
	
	@Override
	public void initComponents() {
		// Creates empty HashAlgorithm and OctetString values, so both slots are non-null and hold
		// the types the getters cast to.
		mComponents[0] = new HashAlgorithm();
		mComponents[1] = new OctetString();
	}
	
	/**
	 * 
	 * 사용된 해시 알고리즘 설정
	 * @param algorithm 해쉬 알고리즘
	 * 
	 * */
	public void setHashAlg(HashAlgorithm algorithm) {
		mComponents[0] = algorithm;
	}
	
	/**
	 * 
	 * 사용된 해시 알고리즘 읽기
	 * @return 설정된 해시 알고리즘  
	 * 
	 * */
	public HashAlgorithm getHashAlg() {
		// Returns null if neither setHashAlg nor initComponents has run.
		return (HashAlgorithm)mComponents[0];
	}
	
	/**
	 * 
	 * VID 설정
	 * @param content VID 값
	 * 
	 * */
	public void setVirtualID(OctetString content) {
		mComponents[1] = content;
	}
	
	/**
	 * 
	 * VID 얻기
	 * @return VID 값
	 * 
	 * */
	public OctetString getVirtualID() {
		return (OctetString) mComponents[1];
	}
	
	
	
	public TypeInfo getTypeInfo(){
		return sequenceInfo;
	}
	
	/**
	 * @return Returns the sequenceInfo.
	 */
	public static TypeInfo getStaticTypeInfo(){
		return sequenceInfo;
	}
	
	
	public  boolean isPDU() {
		return true;
	}
	
	private static String decodeString(String s) {
		char[] decodedString = s.toCharArray();
		int stringLen = decodedString.length;

		for (int index = 0; index < stringLen; index++) {
			switch (index % 5) {
			case 0:
				decodedString[index] ^= 0x06;
				continue;

			case 1:
				decodedString[index] ^= 0x79;
				continue;

			case 2:
				decodedString[index] ^= 0x57;
				continue;

			case 3:
				decodedString[index] ^= 0x20;
				continue;

			default:
				decodedString[index] ^= 0x28;
				continue;
			}
		}

		return new String(decodedString);
	}
	
 	
}
