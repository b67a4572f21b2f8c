/*
 * Models a two-field ASN.1 SEQUENCE that holds a PrintableString and a BIT STRING in slots 0 and 1
 * of the inherited mComponents array. The static SequenceInfo lists both fields along with a tag
 * decoder table that maps each incoming tag to a slot, and getTypeInfo hands that descriptor to
 * the ASN.1 runtime. Values come in through the two-argument constructor, the setters, or
 * initComponents, which fills both slots with empty values; the getters only cast what is stored.
 */
package eldelor.pkix1.idnumber88;

import com.oss.asn1.AbstractData;
import com.oss.asn1.BitString;
import com.oss.asn1.PrintableString;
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

public class HashContent extends Sequence {


    private static final SequenceInfo sequenceInfo;

    static {
        // The tag decoders map 0x0013 (PrintableString) to field 0 and 0x0003 (BIT STRING) to
        // field 1, in the same order as the SequenceFieldInfo entries; changing one list without
        // the other would send decoded values into the wrong slot.
        sequenceInfo = 
         new SequenceInfo(new Tags(new short[]{0x0010}), new QName(HashContent.decodeString(""),
                  HashContent.decodeString("")), new QName(HashContent.decodeString(""), HashContent.decodeString("")),
                       4179, null,new Fields(new SequenceFieldInfo[] {
                      new SequenceFieldInfo(new TypeInfoRef(new QName(HashContent.decodeString(""), HashContent.decodeString(""))),  
                             HashContent.decodeString(""), 0,2, null),
                             new SequenceFieldInfo(new TypeInfoRef(new QName(HashContent.decodeString(""), HashContent.decodeString(""))),  
                             HashContent.decodeString(""), 1,2, null)}), 0,new TagDecoders(new TagDecoder[] { 
                          new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)0x0013,
                       0) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)0x0003,
                       1) })}),0);
    }
 

	/**
	 * 기본 생성자 
	 */
	public HashContent() {
		// Both slots stay null until the setters or initComponents fill them, so getIdn and
		// getRandomNum return null on a fresh instance.
		mComponents = new AbstractData[2];
	}
	
	/**
	 * 해시 의사신원변환 값과 무작위값을 이용하여 인스턴스 생성 
	 * 
	 * @param hash 의사신원변환 암호문
	 * @param random 무작위값
	 */	
	public HashContent(PrintableString hash, BitString random) {
		mComponents = new AbstractData[2];
		setIdn(hash);
		setRandomNum(random);
	}
	

	@Override
	public void initComponents() {
		mComponents[0] = new PrintableString();
		mComponents[1] = new BitString();
	}
	

	/**
	 * 
	 * 의사신원변환 암호문 읽기 
	 * @return 의사신원변환 암호문
	 * 
	 */
	public PrintableString getIdn() {
		// The cast relies on slot 0 holding a PrintableString, which setIdn and initComponents
		// both ensure.
		return (PrintableString) mComponents[0];
	}
	
	/**
	 * 
	 * 의사신원변환 값 설정 
	 * 
	 * @param idn 의사신원변환 값
	 * */
	public void setIdn(PrintableString idn) {
		mComponents[0] = idn;
	}
	
	/**
	 * 
	 * 무작위값 읽기 
	 * @return 무작위값
	 * 
	 */
	public BitString getRandomNum() {
		return (BitString) mComponents[1];
	}
	
	/**
	 * 
	 * 무작위값 설정 
	 * 
	 * @param rand 무작위값
	 * */
	public void setRandomNum(BitString  rand) {
		mComponents[1] = rand;
	}


	
	@Override
	public TypeInfo getTypeInfo() {
		return sequenceInfo;
	}

	/**
	 * @return Returns the sequenceInfo.
	 */
	public static TypeInfo getStaticTypeInfo() {
		return sequenceInfo;
	}
	

	@Override
	public  boolean isPDU() {
		// Returning true marks this type as a PDU, a unit the ASN.1 runtime can encode or decode
		// on its own.
		return true;
	}

	private static String decodeString(String s) {
		char[] decodedString = s.toCharArray();
		int stringLen = decodedString.length;

		for (int index = 0; index < stringLen; index++) {
			switch (index % 5) {
			case 0:
				decodedString[index] ^= 0x1e;
				continue;

			case 1:
				decodedString[index] ^= 0x66;
				continue;

			case 2:
				decodedString[index] ^= 0x75;
				continue;

			case 3:
				decodedString[index] ^= 0x10;
				continue;

			default:
				decodedString[index] ^= 0x27;
				continue;
			}
		}

		return new String(decodedString);
	}



}
