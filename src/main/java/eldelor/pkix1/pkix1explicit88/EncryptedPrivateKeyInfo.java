/*
 * Represents a two-component SEQUENCE: an encryption algorithm identifier followed by the
 * encrypted bytes. The components sit at fixed slots 0 and 1 of the base class's mComponents
 * array, which the typed getters cast and the setters assign. isPDU returns true, and the metadata
 * names each component's type by qualified name instead of defining it inline.
 */
package eldelor.pkix1.pkix1explicit88;

import com.oss.asn1.AbstractData;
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

public class EncryptedPrivateKeyInfo extends Sequence {

	// Constructors
	public EncryptedPrivateKeyInfo() {
		// Both slots start null, and the getters return null until a setter or initComponents
		// fills them.
		mComponents = new AbstractData[2];
	}

	public EncryptedPrivateKeyInfo(EncryptionAlgorithmIdentifier encryptionAlgorithm, EncryptedData encryptedData) {
		mComponents = new AbstractData[2];
		setEncryptionAlgorithm(encryptionAlgorithm);
		setEncryptedData(encryptedData);
	}

	// Methods
	public void initComponents() {
		// Replaces whatever both slots hold with new, empty component objects.
		mComponents[0] = new EncryptionAlgorithmIdentifier();
		mComponents[1] = new EncryptedData();
	}

	// Methods for field encryptionAlgorithm
	public EncryptionAlgorithmIdentifier getEncryptionAlgorithm() {
		return (EncryptionAlgorithmIdentifier) mComponents[0];
	}

	public void setEncryptionAlgorithm(EncryptionAlgorithmIdentifier value) {
		mComponents[0] = value;
	}
	// Methods for field encryptedData
	public EncryptedData getEncryptedData() {
		return (EncryptedData) mComponents[1];
	}

	public void setEncryptedData(EncryptedData value) {
		mComponents[1] = value;
	}

	public boolean isPDU() {
		return true;
	}

	public TypeInfo getTypeInfo() {
		return sequenceInfo;
	}

	public static TypeInfo getStaticTypeInfo() {
		return sequenceInfo;
	}

	/**
	 * Both fields refer to their types through a QName reference and pass identical trailing
	 * arguments with a null default. There is one tag decoder per position: SEQUENCE tag 16
	 * selects field 0, then OCTET STRING tag 4 selects field 1.
	 */
	private static final SequenceInfo sequenceInfo = new SequenceInfo(new Tags(new short[] {16}), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, null, new Fields(new SequenceFieldInfo[] {
	new SequenceFieldInfo(new TypeInfoRef(
		new QName(
			decodeString(""),
			decodeString("")
		)
	), decodeString(""), 0, 2, null), new SequenceFieldInfo(new TypeInfoRef(
		new QName(
			decodeString(""),
			decodeString("")
		)
	), decodeString(""), 1, 2, null)
}), 0, new TagDecoders(new TagDecoder[] {new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short) 16, 0)}), new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short) 4, 1)})}), 0);
	
	
	/**
	 * Uses the same index-mod-5 XOR scheme, with this file's key values.
	 */
	private static String decodeString(String str)
	{
		char[] chars = str.toCharArray();
		for (int i = 0, len = chars.length; i < len; ++i) {
			char res = chars[i];
			char d;
			switch (i % 5)
			{
				case 0: d = 0x75; break;
				case 1: d = 0x51; break;
				case 2: d = 0x74; break;
				case 3: d = 0x2c; break;
				default: d = '?'; break;
			}
			res ^= d;
			chars[i] = res;
		}
		
		return new String(chars);
     }
}
