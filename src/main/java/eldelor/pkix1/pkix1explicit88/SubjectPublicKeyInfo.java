package eldelor.pkix1.pkix1explicit88;

import com.oss.asn1.AbstractData;
import com.oss.asn1.BitString;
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

/**
 * OSS ASN.1 Wrapper class
 */
public class SubjectPublicKeyInfo extends Sequence {
	private static final SequenceInfo typeInfo = new SequenceInfo(new Tags(
			new short[] { 16 }),
			new QName(decryptString(""), decryptString("")), new QName(
					decryptString(""),
					decryptString("")), 4179,
			null,
			new Fields((FieldInfo[]) new SequenceFieldInfo[] {
					new SequenceFieldInfo(new TypeInfoRef(new QName(
							decryptString(""),
							decryptString(""))), decryptString(""),
							0, 2, null),
					new SequenceFieldInfo(new TypeInfoRef(new QName(
							decryptString(""),
							decryptString(""))), decryptString(""),
							1, 2, null) }), 0, new TagDecoders(
					new TagDecoder[] {
							new TagDecoder(
									new TagDecoderElement[] { new TagDecoderElement(
											(short) 16, 0) }),
							new TagDecoder(
									new TagDecoderElement[] { new TagDecoderElement(
											(short) 3, 1) }) }), 0);

	public SubjectPublicKeyInfo() {
		mComponents = new AbstractData[2];
	}

	public SubjectPublicKeyInfo(AlgorithmIdentifier algorithm,
			BitString subjectPublicKey) {
		mComponents = new AbstractData[2];
		setAlgorithm(algorithm);
		setSubjectPublicKey(subjectPublicKey);
	}

	public AlgorithmIdentifier getAlgorithm() {
		return (AlgorithmIdentifier) mComponents[0];
	}

	public void setAlgorithm(AlgorithmIdentifier value) {
		mComponents[0] = value;
	}

	public BitString getSubjectPublicKey() {
		return (BitString) mComponents[1];
	}

	public void setSubjectPublicKey(BitString value) {
		mComponents[1] = value;
	}

	public boolean isPDU() {
		return true;
	}

	public static TypeInfo getStaticTypeInfo() {
		return typeInfo;
	}

	public TypeInfo getTypeInfo() {
		return typeInfo;
	}

	public void initComponents() {
		mComponents[0] = new AlgorithmIdentifier();
		mComponents[1] = new BitString();
	}

	// Decoder for string literal decryption
	private static String decryptString(String encrypted) {
		char[] chars = encrypted.toCharArray();
		int i = 0;
		char[] dechars = chars;
		int decharslen = dechars.length;
		int b = 0;
		b = (decharslen == 1) ? 0 : 1;
		while (true) {
			if (b != 0) {
				if (i >= decharslen) {
					return new String(dechars);
				}
				b = 0;
			} else {
				char c = dechars[i];
				int dec = c;
				int decop = i % 5;
				int key = decop == 0 ? 'm' : decop == 1 ? '\u0004'
						: decop == 2 ? 'u' : decop == 3 ? '\u001c' : (char) 114;
				dechars[i] = (char) (dec ^ key);
				i++;
				if (decharslen != 0) {
					b = 1;
				} else {
					dechars = chars;
					decharslen = i;
				}
			}
		}
	}
}
