/*
 * A subtype of AlgorithmIdentifier whose constructors pass straight to the parent, so its
 * components and accessors come from that class. Both type-info accessors return this class's own
 * SequenceInfo. That metadata keeps SEQUENCE tag 16 but points at its field list and tag decoders
 * through qualified-name references instead of defining them inline.
 */
package eldelor.pkix1.pkix1explicit88;

import com.oss.asn1.OpenType;
import com.oss.metadata.FieldsRef;
import com.oss.metadata.QName;
import com.oss.metadata.SequenceInfo;
import com.oss.metadata.TagDecodersRef;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;

import eldelor.pkix1.pkix1implicit88.ObjectID;

public class EncryptionAlgorithmIdentifier extends AlgorithmIdentifier {

	// Constructors
	public EncryptionAlgorithmIdentifier() {
	}

	public EncryptionAlgorithmIdentifier(ObjectID algorithm, OpenType parameters) {
		super(algorithm, parameters);
	}

	public EncryptionAlgorithmIdentifier(ObjectID algorithm) {
		super(algorithm);
	}

	public TypeInfo getTypeInfo() {
		return sequenceInfo;
	}

	public static TypeInfo getStaticTypeInfo() {
		return sequenceInfo;
	}

	private static final SequenceInfo sequenceInfo = new SequenceInfo(new Tags(new short[] {16}), new QName(decodeString16(""), decodeString16("")), new QName(decodeString16(""), decodeString16("")), 4179, null, new FieldsRef(new QName(decodeString16(""), decodeString16(""))), 0, new TagDecodersRef(new QName(decodeString16(""), decodeString16(""))), 0);
	
	
	/**
	 * Uses the same XOR scheme, with the key character chosen by index mod 5. For example, index 5
	 * reuses the case 0 key.
	 */
	private static String decodeString16(String str)
	{
		char[] chars = str.toCharArray();
		for (int i = 0, len = chars.length; i < len; ++i) {
			char res = chars[i];
			char d;
			switch (i % 5)
			{
				case 0: d = 0x4b; break;
				case 1: d = 0x1d; break;
				case 2: d = 0x5f; break;
				case 3: d = 0x34; break;
				default: d = ' '; break;
			}
			res ^= d;
			chars[i] = res;
		}
		
		return new String(chars);
     }
}
