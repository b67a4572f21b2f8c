/*
 * Gives an AlgorithmIdentifier subtype its own ASN.1 type metadata, so a HashAlgorithm value goes
 * through the same encode and decode runtime as its parent but reports a separate SequenceInfo.
 * The three constructors pass straight to the parent. The instance and static accessors both
 * return the one shared descriptor, which is built once when the class loads.
 */
package eldelor.pkix1.idnumber88;

import com.oss.asn1.OpenType;
import com.oss.metadata.FieldsRef;
import com.oss.metadata.QName;
import com.oss.metadata.SequenceInfo;
import com.oss.metadata.TagDecodersRef;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;

import eldelor.pkix1.pkix1explicit88.AlgorithmIdentifier;
import eldelor.pkix1.pkix1implicit88.ObjectID;

/*
 * 현재는 AlgorithmIdentifier 와 같다. 
 */

public class HashAlgorithm extends AlgorithmIdentifier {

	
	/**
	 * Built once in the static block and shared by every instance; it is never reassigned.
	 */
	private static final SequenceInfo sequenceInfo;
	static {
        // Tag 0x0010 is the universal SEQUENCE tag. Fields and tag decoders are given by reference
        // (FieldsRef, TagDecodersRef), not as the inline arrays that HashContent and VID use.
        sequenceInfo = 
       		    new SequenceInfo(new Tags(new short[]{0x0010}),
      		        new QName(HashAlgorithm.decodeString13(""),
      		              HashAlgorithm.decodeString13("")),
      		        new QName(HashAlgorithm.decodeString13(""),
      		              HashAlgorithm.decodeString13("")),
      		       4179, null,
      		        new FieldsRef(new QName(HashAlgorithm.decodeString13(""),
      		              HashAlgorithm.decodeString13(""))),
      		        0, new TagDecodersRef(new QName(HashAlgorithm.decodeString13(""),
      		              HashAlgorithm.decodeString13(""))),0);
    }


	/**
	 * 인스턴스 초기화
	 */
	public HashAlgorithm() {
		super();
	}

	/**
	 * 오브젝트 아이디와 파라미터를 가진 인스턴스 초기화
	 * @param oid	오브젝트 아이디
	 * @param parameters	파라미터
	 */
	public HashAlgorithm(ObjectID oid, OpenType parameters) {
		super(oid, parameters);
	}

	/**
	 * @param oid	오브젝트 아이디
	 */
	public HashAlgorithm(ObjectID oid) {
		super(oid);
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


    /**
     * XORs each character with one of five constants picked by index % 5, so the pattern repeats
     * every five characters; for example, index 7 gives 7 % 5 = 2 and uses 0x7e.
     */
    private static String decodeString13(String s) {

        char[] decodedString = s.toCharArray();
        int stringLen = decodedString.length;

        for (int index = 0; index < stringLen; index++) {
            switch (index % 5) {
            case 0:
                decodedString[index] ^= 0x13;
                continue;

            case 1:
                decodedString[index] ^= 0x3d;
                continue;

            case 2:
                decodedString[index] ^= 0x7e;
                continue;

            case 3:
                decodedString[index] ^= 0x23;
                continue;

            default:
                decodedString[index] ^= 0x22;
                continue;
            }
        }

        return new String(decodedString);
    }

}
