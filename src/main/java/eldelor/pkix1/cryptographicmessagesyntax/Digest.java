/*
 * Declares an OCTET STRING ASN.1 type with universal tag 4 that wraps a byte array. Value storage
 * comes from OctetString; the class adds only its VectorInfo metadata, which getTypeInfo and the
 * static getStaticTypeInfo both return.
 */
package eldelor.pkix1.cryptographicmessagesyntax;

import com.oss.asn1.OctetString;
import com.oss.metadata.QName;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.VectorInfo;

public class Digest extends OctetString {
	private static final VectorInfo vectorTypeInfo = new VectorInfo(new Tags((short[])(new short[]{(short)4})), new QName((String)decodeString(""), (String)decodeString("")), new QName((String)decodeString(""), (String)decodeString("")), 4179, null, null);

	public Digest() {
	}

	public Digest(byte[] value) {
		super(value);
	}

	public TypeInfo getTypeInfo() {
		return vectorTypeInfo;
	}

	public static TypeInfo getStaticTypeInfo() {
		return vectorTypeInfo;
	}

	// XORs every character with a repeating five-value key
	private static String decodeString(String encoded) {
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		int index = 0;
		while (index < length) {
			int key;
			// Character 3 uses 3 % 5 = 3, which gives key 81, and character 8 reuses it.
			switch (index % 5) {
			case 0:
				key = 90;
				break;
			case 1:
				key = 29;
				break;
			case 2:
				key = 1;
				break;
			case 3:
				key = 81;
				break;
			default:
				key = 127;
				break;
			}
			chars[index] = (char)(chars[index] ^ key);
			index++;
		}

		return new String(chars);
	}
}
