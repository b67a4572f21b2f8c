/*
 * Models EncapsulatedContentInfo: a SEQUENCE of a content type and an optional octet-string
 * content. Both are kept in the two-slot mComponents array from Sequence, with the type in slot 0
 * and the content in slot 1. The one-argument constructor sets only the type. hasEContent and
 * deleteEContent query and clear slot 1's presence through the superclass. The static SequenceInfo
 * describes the second field with an inline VectorInfo; its tag decoder routes an OBJECT
 * IDENTIFIER tag to slot 0 and that inline type's leading tag value to slot 1.
 */
package eldelor.pkix1.cryptographicmessagesyntax;

import com.oss.asn1.AbstractData;
import com.oss.asn1.OctetString;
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
import com.oss.metadata.VectorInfo;

public class EncapsulatedContentInfo extends Sequence {
    /**
     * Unlike the first field, which names its type by reference, the content field's type is built
     * inline as a VectorInfo with two tags. Its descriptor passes 3 where the first passes 2. The
     * decoder entries at the end must stay aligned with slot indexes 0 and 1 as used by the
     * accessors.
     */
    private static final SequenceInfo typeInfo = new SequenceInfo(
        new Tags(new short[] {16}), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, null, new Fields((FieldInfo[])((SequenceFieldInfo[])(new SequenceFieldInfo[]{
        new SequenceFieldInfo(new TypeInfoRef(new QName(decodeString(""), decodeString(""))), decodeString(""), 0, 2, null),
        new SequenceFieldInfo(
            new TypeInfoRef(
                new VectorInfo(new Tags(new short[] {-32768, 4}), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, null, null)
            ), decodeString(""), 1, 3, null)})
        )
    ), 0, new TagDecoders(new TagDecoder[]{new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)6, 0)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)-32768, 1)})}), 0);

    /**
     * Both slots start null, so each getter returns null until its slot is filled.
     */
    public EncapsulatedContentInfo() {
        this.mComponents = new AbstractData[2];
    }

    /**
     * The given objects go into the slots uncopied, so later changes made through the caller's
     * references show up here.
     */
    public EncapsulatedContentInfo(ContentType type, OctetString content) {
        this.mComponents = new AbstractData[2];
        this.setEContentType(type);
        this.setEContent(content);
    }

    /**
     * Only slot 0 is filled; slot 1 stays null.
     */
    public EncapsulatedContentInfo(ContentType type) {
        this.mComponents = new AbstractData[2];
        this.setEContentType(type);
    }

    /**
     * Replaces both slots with new empty objects, dropping any earlier values.
     */
    public void initComponents() {
        this.mComponents[0] = new ContentType();
        this.mComponents[1] = new OctetString();
    }

    public ContentType getEContentType() {
        return (ContentType)this.mComponents[0];
    }

    public void setEContentType(ContentType type) {
        this.mComponents[0] = type;
    }

    /**
     * The cast assumes slot 1 holds an OctetString, as setEContent and initComponents arrange; it
     * returns null if nothing was set.
     */
    public OctetString getEContent() {
        return (OctetString)this.mComponents[1];
    }

    public void setEContent(OctetString content) {
        this.mComponents[1] = content;
    }

    /**
     * Presence of the optional content is answered by the superclass for slot 1 only. The content
     * type has no such query.
     */
    public boolean hasEContent() {
        return this.componentIsPresent(1);
    }

    /**
     * Clears presence for slot 1 through the superclass; slot 0 cannot be removed this way.
     */
    public void deleteEContent() {
        this.setComponentAbsent(1);
    }

    public TypeInfo getTypeInfo() {
        return typeInfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return typeInfo;
    }

    // XOR-decodes an obfuscated string with a repeating five-value key.
    private static String decodeString(String encoded) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int index = 0;
        int checkEnd;
        if (length == 1) {
            checkEnd = 0;
        } else {
            checkEnd = 1;
        }
        while (true) {
            if (checkEnd != 0) {
                if (index >= length) {
                    return new String(chars);
                }
                checkEnd = 0;
                continue;
            }
            char[] target = chars;
            int position = index;
            while (true) {
                char current = target[position];
                int key;
                // A five-key cycle again, with different values. Position 6 gives 6 % 5 = 1, so
                // key 33.
                switch (index % 5) {
                    case 0:
                        key = 7;
                        break;
                    case 1:
                        key = 33;
                        break;
                    case 2:
                        key = 127;
                        break;
                    case 3:
                        key = 87;
                        break;
                    default:
                        key = 85;
                        break;
                }
                target[position] = (char) (current ^ key);
                index++;
                if (length != 0) {
                    checkEnd = 1;
                    break;
                }
                target = chars;
                position = length;
            }
        }
    }
}
