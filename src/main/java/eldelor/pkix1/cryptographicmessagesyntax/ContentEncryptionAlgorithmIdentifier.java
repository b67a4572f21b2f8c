/*
 * Gives the content-encryption algorithm identifier its own ASN.1 type by subclassing
 * AlgorithmIdentifier and keeping the parent's constructors and fields. Its metadata refers by
 * name to the parent's field list and tag decoders instead of repeating them. Encoding therefore
 * follows the parent's layout, while getTypeInfo reports this class's own metadata.
 */
package eldelor.pkix1.cryptographicmessagesyntax;

import com.oss.asn1.OpenType;
import com.oss.metadata.FieldsRef;
import com.oss.metadata.QName;
import com.oss.metadata.SequenceInfo;
import com.oss.metadata.TagDecodersRef;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;

import eldelor.pkix1.pkix1explicit88.AlgorithmIdentifier;
import eldelor.pkix1.pkix1implicit88.ObjectID;

public class ContentEncryptionAlgorithmIdentifier extends AlgorithmIdentifier {
	/**
	 * FieldsRef and TagDecodersRef point to existing definitions by QName, instead of building
	 * Fields and TagDecoders inline as CertificateTrustList does; outer tag 16 is SEQUENCE.
	 */
	private static final SequenceInfo sequenceTypeInfo = new SequenceInfo(new Tags((short[])(new short[]{(short)16})), new QName((String)decodeString(""), (String)decodeString("")), new QName((String)decodeString(""), (String)decodeString("")), 4179, null, new FieldsRef(new QName((String)decodeString(""), (String)decodeString(""))), 0, new TagDecodersRef(new QName((String)decodeString(""), (String)decodeString(""))), 0);

	public ContentEncryptionAlgorithmIdentifier() {
	}

	public ContentEncryptionAlgorithmIdentifier(ObjectID algorithm, OpenType parameters) {
		super(algorithm, parameters);
	}

	public ContentEncryptionAlgorithmIdentifier(ObjectID algorithm) {
		super(algorithm);
	}

	public TypeInfo getTypeInfo() {
		return sequenceTypeInfo;
	}

	public static TypeInfo getStaticTypeInfo() {
		return sequenceTypeInfo;
	}

	// XORs every character with a repeating five-value key
	private static String decodeString(String encoded) {
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		int index = 0;
		while (index < length) {
			int key;
			// Same scheme with this file's own keys: character 7 uses 7 % 5 = 2, which gives key
			// 113.
			switch (index % 5) {
			case 0:
				key = 70;
				break;
			case 1:
				key = 39;
				break;
			case 2:
				key = 113;
				break;
			case 3:
				key = 108;
				break;
			default:
				key = 34;
				break;
			}
			chars[index] = (char)(chars[index] ^ key);
			index++;
		}

		return new String(chars);
	}
}
