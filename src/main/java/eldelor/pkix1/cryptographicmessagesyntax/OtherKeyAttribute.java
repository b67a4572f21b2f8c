/*
 * Holds an ASN.1 SEQUENCE value of two components, a key attribute identifier and an attribute
 * carried as an open type, built on the OSS runtime's Sequence base. Both live in the inherited
 * mComponents array at fixed slots: 0 for the identifier and 1 for the attribute. Every getter and
 * setter reads or writes one slot directly. The static SequenceInfo returned by getTypeInfo lists
 * the fields in that same slot order.
 */
package eldelor.pkix1.cryptographicmessagesyntax;

import com.oss.asn1.AbstractData;
import com.oss.asn1.OpenType;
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

import eldelor.pkix1.pkix1implicit88.ObjectID;

public class OtherKeyAttribute extends Sequence {
	public OtherKeyAttribute() {
		// Slots stay null until a setter or initComponents fills them.
		mComponents = new AbstractData[2];
	}

	public OtherKeyAttribute(ObjectID keyAttrId) {
		mComponents = new AbstractData[2];
		setKeyAttrId(keyAttrId);
	}

	public OtherKeyAttribute(ObjectID keyAttrId,
			OpenType keyAttr) {
		mComponents = new AbstractData[2];
		setKeyAttrId(keyAttrId);
		setKeyAttr(keyAttr);
	}

	public void initComponents() {
		mComponents[0] = new ObjectID();
		mComponents[1] = new OpenType();
	}

	public ObjectID getKeyAttrId() {
		return (ObjectID) (mComponents[0]);
	}

	public void setKeyAttrId(ObjectID val) {
		mComponents[0] = val;
	}

	public OpenType getKeyAttr() {
		return (OpenType) (mComponents[1]);
	}

	public void setKeyAttr(OpenType val) {
		mComponents[1] = val;
	}

	/**
	 * The base class tracks whether the attribute in slot 1 is present; the identifier has no such
	 * query or delete.
	 */
	public boolean hasKeyAttr() {
		return componentIsPresent(1);
	}

	public void deleteKeyAttr() {
		setComponentAbsent(1);
	}

	public TypeInfo getTypeInfo() {
		return keyAttributeTypeInfo;
	}

	public static TypeInfo getStaticTypeInfo() {
		return keyAttributeTypeInfo;
	}

	private static final SequenceInfo keyAttributeTypeInfo = new SequenceInfo(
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
									1, 3, null) }), 0,
			new TagDecoders(
					new TagDecoder[] {
							new TagDecoder(
									new TagDecoderElement[] { new TagDecoderElement(
											(short) 6, 0) }), null }), 0);

	/**
	 * XORs each character with one of five keys picked by its position, so index 7 uses 7 % 5 = 2
	 * and key 124. Applying it twice returns the input.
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
				key = 97;
				break;
			case 1:
				key = 85;
				break;
			case 2:
				key = 124;
				break;
			case 3:
				key = 21;
				break;
			default:
				key = 28;
			}
			tmp[i] ^= (char) key;
			i++;
		}
		return new String(tmp);
	}
}
