/*
 * Models a two-part ASN.1 SEQUENCE that pairs a ContentType object identifier with an open-typed
 * content value. Slot 0 holds the identifier and slot 1 the OpenType, and the static metadata and
 * tag decoders tell the OSS runtime which tag selects each slot. The content slot is typed only as
 * OpenType, so the setters place no further constraint on it, and isPDU marks the type as a PDU.
 */
package eldelor.pkix1.cryptographicmessagesyntax;

import com.oss.asn1.AbstractData;
import com.oss.asn1.OpenType;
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

public class ContentInfo extends Sequence {
	/**
	 * Field 0 is decoded from tag 6, the universal OBJECT IDENTIFIER tag. Field 1 has an inline
	 * TypeInfo tagged Short.MIN_VALUE, and the second decoder maps that same value to index 1, so
	 * the two entries must change together.
	 */
	private static final SequenceInfo sequenceTypeInfo = new SequenceInfo(new Tags((short[])(new short[]{(short)16})), new QName((String)decodeString(""), (String)decodeString("")), new QName((String)decodeString(""), (String)decodeString("")), 4179, null, new Fields((FieldInfo[])(new SequenceFieldInfo[]{new SequenceFieldInfo(new TypeInfoRef(new QName((String)decodeString(""), (String)decodeString(""))), (String)decodeString(""), 0, 2, (AbstractData)null), new SequenceFieldInfo(new TypeInfoRef(new TypeInfo(new Tags((short[])(new short[]{Short.MIN_VALUE})), new QName((String)decodeString(""), (String)decodeString("")), new QName((String)decodeString(""), (String)decodeString("")), 4179, null)), (String)decodeString(""), 1, 2, (AbstractData)null)})), 0, new TagDecoders(new TagDecoder[]{new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)6, 0)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement(Short.MIN_VALUE, 1)})}), 0);

	public ContentInfo() {
		// Two slots, both null until they are set or initComponents runs.
		this.mComponents = new AbstractData[2];
	}

	public ContentInfo(ContentType contentType, OpenType content) {
		// Both arguments are stored as given, with no null check.
		this.mComponents = new AbstractData[2];
		this.setContentType(contentType);
		this.setContent(content);
	}

	public void initComponents() {
		this.mComponents[0] = new ContentType();
		// Slot 1 gets an empty OpenType, the same class its setter accepts.
		this.mComponents[1] = new OpenType();
	}

	public ContentType getContentType() {
		return (ContentType)this.mComponents[0];
	}

	public void setContentType(ContentType contentType) {
		this.mComponents[0] = contentType;
	}

	public OpenType getContent() {
		return (OpenType)this.mComponents[1];
	}

	public void setContent(OpenType content) {
		this.mComponents[1] = content;
	}

	public TypeInfo getTypeInfo() {
		return sequenceTypeInfo;
	}

	public static TypeInfo getStaticTypeInfo() {
		return sequenceTypeInfo;
	}

	public boolean isPDU() {
		return true;
	}

	// XORs every character with a repeating five-value key
	private static String decodeString(String encoded) {
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		int index = 0;
		while (index < length) {
			int key;
			// With these keys, character 6 uses 6 % 5 = 1, which gives key 103.
			switch (index % 5) {
			case 0:
				key = 48;
				break;
			case 1:
				key = 103;
				break;
			case 2:
				key = 108;
				break;
			case 3:
				key = 38;
				break;
			default:
				key = 44;
				break;
			}
			chars[index] = (char)(chars[index] ^ key);
			index++;
		}

		return new String(chars);
	}
}
