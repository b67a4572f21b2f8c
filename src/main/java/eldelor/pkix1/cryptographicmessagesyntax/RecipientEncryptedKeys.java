/*
 * Models an ASN.1 SEQUENCE OF RecipientEncryptedKey values on the OSS runtime's SequenceOf base.
 * The typed add, set, get, insert and remove methods each pass straight to the matching base
 * method, and get casts the stored element back.
 */
package eldelor.pkix1.cryptographicmessagesyntax;

import com.oss.asn1.AbstractData;
import com.oss.asn1.SequenceOf;
import com.oss.metadata.ContainerInfo;
import com.oss.metadata.QName;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;

public class RecipientEncryptedKeys extends SequenceOf {
	public RecipientEncryptedKeys() {
	}

	public RecipientEncryptedKeys(RecipientEncryptedKey[] recipientEncryptedKeys) {
		super(recipientEncryptedKeys);
	}

	/**
	 * Each wrapper is synchronized on this list, so calls made through these wrappers from
	 * different threads run one at a time.
	 */
	public synchronized void add(RecipientEncryptedKey val) {
		super.addElement(val);
	}

	public synchronized void set(RecipientEncryptedKey val, int index) {
		super.setElement(val, index);
	}

	public synchronized RecipientEncryptedKey get(int index) {
		return (RecipientEncryptedKey) (super.getElement(index));
	}

	public synchronized void insert(RecipientEncryptedKey val, int index) {
		super.insertElement(val, index);
	}

	public synchronized void remove(RecipientEncryptedKey val) {
		super.removeElement(val);
	}

	/**
	 * Returns a new, empty element of the list's element type on every call.
	 */
	public AbstractData createInstance() {
		return new RecipientEncryptedKey();
	}

	public TypeInfo getTypeInfo() {
		return recipientEncryptedKeysTypeInfo;
	}

	public static TypeInfo getStaticTypeInfo() {
		return recipientEncryptedKeysTypeInfo;
	}

	/**
	 * Container metadata giving the outer tag, the names and a reference to the element type.
	 */
	private static final ContainerInfo recipientEncryptedKeysTypeInfo = new ContainerInfo(
			new Tags(new short[] { 16 }),
			new QName(decodeString(""), decodeString("")),
			new QName(decodeString(""), decodeString("")), 4179, null, null,
			new TypeInfoRef(new QName(decodeString(""), decodeString(""))));

	/**
	 * Position-keyed XOR with this type's own five keys; index 4, and every later index with
	 * remainder 4, uses key 103.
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
				key = 35;
				break;
			case 1:
				key = 69;
				break;
			case 2:
				key = 42;
				break;
			case 3:
				key = 125;
				break;
			default:
				key = 103;
			}
			tmp[i] ^= (char) key;
			i++;
		}
		return new String(tmp);
	}
}
