/*
 * Models a three-part sequence value made of a content type, a content-encryption algorithm
 * identifier and optional encrypted content, stored by position in the inherited mComponents
 * array. Each getter and setter reads or writes one fixed slot (0, 1 or 2). The static metadata's
 * field list and tag decoders use that same slot order. The metadata is built once per class, and
 * getTypeInfo and getStaticTypeInfo both return that one shared instance. Its names come from
 * decodeContentInfoString during static initialization, so that method must work before any
 * instance exists.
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
import com.oss.metadata.VectorInfo;

public class EncryptedContentInfo extends Sequence {

    /**
     * Field entries are listed in slot order 0, 1, 2, and the tag decoders below repeat that
     * order, each pairing one tag value with one index; reordering one list without the other
     * would send decoded components to the wrong slot. Only the third entry wraps an inline
     * VectorInfo instead of a named type reference, and it carries 3 where the others carry 2, in
     * line with only slot 2 having has and delete methods.
     */
    private final static SequenceInfo contentInfoTypeInfo =
        new SequenceInfo(
            new Tags(new short[] {16}),
            new QName(decodeContentInfoString(""), decodeContentInfoString("")),
            new QName(decodeContentInfoString(""), decodeContentInfoString("")),
            4179,
        null,
        new Fields(new SequenceFieldInfo[] {
            new SequenceFieldInfo(
                new TypeInfoRef(new QName(decodeContentInfoString(""), decodeContentInfoString(""))),
                decodeContentInfoString(""),
                0,
                2,
                null),
            new SequenceFieldInfo(
                new TypeInfoRef(new QName(decodeContentInfoString(""), decodeContentInfoString(""))),
                decodeContentInfoString(""),
                1,
                2,
                null),
            new SequenceFieldInfo(
                new TypeInfoRef(
                    new VectorInfo(
                        new Tags(new short[] {-32768}),
                        new QName(decodeContentInfoString(""), decodeContentInfoString("")),
                        new QName(decodeContentInfoString(""), decodeContentInfoString("")),
                        4179,
                        null,
                        null)),
                decodeContentInfoString(""),
                2,
                3,
                null)
        }),
        0,
        new TagDecoders(new TagDecoder[] {
            new TagDecoder(new TagDecoderElement[] {
                new TagDecoderElement((short) 6, 0)
            }),
            new TagDecoder(new TagDecoderElement[] {
                new TagDecoderElement((short) 16, 1)
            }),
            new TagDecoder(new TagDecoderElement[] {
                new TagDecoderElement((short) -32768, 2)
            })
        }),
        0);


    /**
     * Allocates all three slots as null, so callers must set them or call initComponents before
     * the typed getters return anything but null.
     */
    public EncryptedContentInfo() {
		mComponents = new AbstractData[3];
	}


    public EncryptedContentInfo(
        ContentType contentType,
        ContentEncryptionAlgorithmIdentifier contentEncryptionAlgorithm,
        EncryptedContent encryptedContent) {
        mComponents = new AbstractData[3];
        setContentType(contentType);
        setContentEncryptionAlgorithm(contentEncryptionAlgorithm);
        setEncryptedContent(encryptedContent);
    }


    /**
     * Leaves slot 2 unset (null), for a value built without encrypted content.
     */
    public EncryptedContentInfo(
        ContentType contentType,
        ContentEncryptionAlgorithmIdentifier contentEncryptionAlgorithm
        ) {
        mComponents = new AbstractData[3];
        setContentType(contentType);
        setContentEncryptionAlgorithm(contentEncryptionAlgorithm);
    }


    /**
     * Fills every slot with a fresh empty instance and replaces any values already set.
     */
    public void initComponents() {
        mComponents[0] = new ContentType();
        mComponents[1] = new ContentEncryptionAlgorithmIdentifier();
        mComponents[2] = new EncryptedContent();
    }


    /**
     * The cast assumes slot 0 holds a ContentType; if other AbstractData is written straight into
     * mComponents[0], this getter throws ClassCastException.
     */
    public ContentType getContentType() {
        return (ContentType) mComponents[0];
    }


    public void setContentType(ContentType contentType) {
        mComponents[0] = contentType;
    }


    public ContentEncryptionAlgorithmIdentifier getContentEncryptionAlgorithm() {
        return (ContentEncryptionAlgorithmIdentifier) mComponents[1];
    }


    public void setContentEncryptionAlgorithm(ContentEncryptionAlgorithmIdentifier contentEncryptionAlgorithm) {
        mComponents[1] = contentEncryptionAlgorithm;
    }


    public EncryptedContent getEncryptedContent() {
        return (EncryptedContent) mComponents[2];
    }


    public void setEncryptedContent(EncryptedContent encryptedContent) {
        mComponents[2] = encryptedContent;
    }


    /**
     * Presence is decided by the inherited componentIsPresent for index 2, the same slot that
     * setEncryptedContent writes.
     */
    public boolean hasEncryptedContent() {
        return componentIsPresent(2);
    }


    public void deleteEncryptedContent() {
        setComponentAbsent(2);
    }


    public TypeInfo getTypeInfo() {
        return contentInfoTypeInfo;
    }


    public static TypeInfo getStaticTypeInfo() {
        return contentInfoTypeInfo;
    }

    // XORs every character with a repeating five-value key
    private static String decodeContentInfoString(String _s) {
        char[] enc = _s.toCharArray();
        int _strLen = enc.length;
        int i = 0;
        while (i < _strLen) {
            enc[i] = ((char)(enc[i] ^ (char) ((i % 5) == 0 ? 119 :
                                              (i % 5) == 1 ? 79 :
                                              (i % 5) == 2 ? 61 :
                                              (i % 5) == 3 ? 26 : 81
                                             )));
            i++;
        }
        return new String(enc);
    }

}
