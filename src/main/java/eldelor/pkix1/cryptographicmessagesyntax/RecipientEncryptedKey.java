/*
 * Holds a two-component ASN.1 SEQUENCE that pairs a key-agreement recipient identifier with an
 * encrypted key, built on the OSS runtime's Sequence base. The identifier sits in slot 0 and the
 * key in slot 1 of the inherited mComponents array. The accessors only cast or store those slots.
 * Nothing here marks either slot absent, since no presence test or delete method exists.
 */
package eldelor.pkix1.cryptographicmessagesyntax;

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

public class RecipientEncryptedKey extends Sequence {
	public RecipientEncryptedKey() {
		mComponents = new AbstractData[2];
	}

	public RecipientEncryptedKey(KeyAgreeRecipientIdentifier rid,
			EncryptedKey encryptedKey) {
		// Stores the given references as they are; a null argument leaves its slot null.
		mComponents = new AbstractData[2];
		setRid(rid);
		setEncryptedKey(encryptedKey);
	}

	public void initComponents() {
		mComponents[0] = new KeyAgreeRecipientIdentifier();
		mComponents[1] = new EncryptedKey();
	}

	public KeyAgreeRecipientIdentifier getRid() {
		return (KeyAgreeRecipientIdentifier) (mComponents[0]);
	}

	public void setRid(KeyAgreeRecipientIdentifier val) {
		mComponents[0] = val;
	}

	public EncryptedKey getEncryptedKey() {
		return (EncryptedKey) (mComponents[1]);
	}

	public void setEncryptedKey(EncryptedKey val) {
		mComponents[1] = val;
	}

	public TypeInfo getTypeInfo() {
		return recipientEncryptedKeyTypeInfo;
	}

	public static TypeInfo getStaticTypeInfo() {
		return recipientEncryptedKeyTypeInfo;
	}

	/**
	 * Metadata for the runtime: the outer tag, the names, the two fields in slot order and two tag
	 * decoders, the first with two entries and the second with one.
	 */
	private static final SequenceInfo recipientEncryptedKeyTypeInfo = new SequenceInfo(
			new Tags(new short[] { 16 }),
			new QName(decodeString(""), decodeString("")),
			new QName(decodeString(""), decodeString("")), 4179, null,
			new Fields(
					new SequenceFieldInfo[] {
							new SequenceFieldInfo(
									new TypeInfoRef(new QName(decodeString(""),
											decodeString(""))), decodeString(""),
									0, 2, null),
							new SequenceFieldInfo(
									new TypeInfoRef(new QName(decodeString(""),
											decodeString(""))), decodeString(""),
									1, 2, null) }), 0,
			new TagDecoders(
					new TagDecoder[] {
							new TagDecoder(
									new TagDecoderElement[] {
											new TagDecoderElement(
													(short) 32768, 0),
											new TagDecoderElement((short) 16, 0) }),
							new TagDecoder(
									new TagDecoderElement[] { new TagDecoderElement(
											(short) 4, 1) }) }), 0);

	/**
	 * Uses the same position-keyed XOR as the other types' decodeString methods but with its own
	 * five keys: index 3 uses key 127 and index 5 wraps back to key 52.
	 */
	private static String decodeString(String str) {
		char[] tmp = str.toCharArray();
		int len = tmp.length;
		int key;
		int i = 0;
		// XOR each character with a key chosen by its position
		while (i < len) {
			switch (i % 5) {
			case 0:
				key = 52;
				break;
			case 1:
				key = 6;
				break;
			case 2:
				key = 113;
				break;
			case 3:
				key = 127;
				break;
			default:
				key = 32;
			}
			tmp[i] ^= (char) key;
			i++;
		}
		return new String(tmp);
	}
}
