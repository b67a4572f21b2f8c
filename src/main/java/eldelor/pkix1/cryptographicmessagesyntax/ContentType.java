/*
 * Declares an object-identifier ASN.1 type with universal tag 6, used for slot 0 of ContentInfo.
 * It inherits all value handling from ObjectIdentifier and only supplies its own VectorInfo
 * metadata through getTypeInfo and getStaticTypeInfo.
 */
package eldelor.pkix1.cryptographicmessagesyntax;

import com.oss.asn1.BadObjectIdentifierException;
import com.oss.asn1.ObjectIdentifier;
import com.oss.metadata.QName;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.VectorInfo;

public class ContentType extends ObjectIdentifier {
	/**
	 * Tag 6 matches the tag that ContentInfo's first decoder uses to select slot 0.
	 */
	private static final VectorInfo vectorTypeInfo = new VectorInfo(new Tags((short[])(new short[]{(short)6})), new QName((String)decodeString(""), (String)decodeString("")), new QName((String)decodeString(""), (String)decodeString("")), 4179, null, null);

	public ContentType() {
	}

	/**
	 * The string form is handled by the superclass and can throw BadObjectIdentifierException; the
	 * byte-array form below declares no checked exception.
	 */
	public ContentType(String value) throws BadObjectIdentifierException {
		super(value);
	}

	public ContentType(byte[] value) {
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
			switch (index % 5) {
			case 0:
				key = 37;
				break;
			case 1:
				key = 80;
				break;
			case 2:
				key = 35;
				break;
			case 3:
				key = 58;
				break;
			default:
				key = 88;
				break;
			}
			chars[index] = (char)(chars[index] ^ key);
			index++;
		}

		return new String(chars);
	}
}
