/*
 * Defines a BIT STRING subtype with its own static BitStringInfo, which getTypeInfo and
 * getStaticTypeInfo both return, and marks itself as a PDU. The constructors pass the content
 * bytes, and optionally a bit count, straight to BitString.
 */
package eldelor.pkix1.idnumber88;

import com.oss.asn1.BitString;
import com.oss.metadata.BitStringInfo;
import com.oss.metadata.QName;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;

public class RandomNum extends BitString {


	private static final com.oss.metadata.BitStringInfo bitStringInfo;

	static {

		// Tag 0x0003 is the universal BIT STRING tag, the same tag that the HashContent decoder
		// maps to its second field.
		bitStringInfo = new BitStringInfo(new Tags(new short[]{0x0003}),
				new QName(RandomNum.decodeString(""), RandomNum.decodeString("")),
				new QName(RandomNum.decodeString(""), RandomNum.decodeString("")),
		        4179, null,
		        null,
		        null);
	}



	/**
	 * 기본 객체 생성
	 */
	public RandomNum() {
		super();
	}

	/**
 	 * 바이트 배열을 이용한 객체 생성
 	 * 
	 * @param content 무작위 값
	 */
	public RandomNum(byte []  content) {
		super(content);
	}
	
	/**
 	 * 바이트 배열를 이용한 객체 생성
 	 * 
	 * @param content 무작위 값
	 * @param numBits 비트의 개수
	 */
	public RandomNum(byte []  content, int numBits) {
		super(content,numBits);
	}



	@Override
	public TypeInfo getTypeInfo() {
		return bitStringInfo;
	}

	/**
	 * @return Returns the bitStringInfo.
	 */
	public static TypeInfo getStaticTypeInfo() {
		return bitStringInfo;
	}


	public  boolean isPDU() {
		return true;
	}

	/**
	 * Uses the same per-index XOR loop as the other classes, with its own five constants; for
	 * example, index 4 falls to the default branch and, like index 1, uses 0x16.
	 */
	private static String decodeString(String s) {
		char[] decodedString = s.toCharArray();
		int stringLen = decodedString.length;

		for (int index = 0; index < stringLen; index++) {
			switch (index % 5) {
			case 0:
				decodedString[index] ^= 0x6e;
				continue;

			case 1:
				decodedString[index] ^= 0x16;
				continue;

			case 2:
				decodedString[index] ^= 0x39;
				continue;

			case 3:
				decodedString[index] ^= 0x55;
				continue;

			default:
				decodedString[index] ^= 0x16;
				continue;
			}
		}

		return new String(decodedString);
	}

}
