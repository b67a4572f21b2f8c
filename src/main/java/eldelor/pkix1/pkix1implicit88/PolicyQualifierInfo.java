/*
 * Models a two-field ASN.1 SEQUENCE that pairs a PolicyQualifierId in slot 0 of the inherited
 * mComponents array with an OpenType value in slot 1. The static sequenceInfo uses tag 16 for
 * SEQUENCE. It lists one tag decoder, for tag 6, the OBJECT IDENTIFIER tag, and leaves the second
 * decoder entry null. Values are set through the two-argument constructor, or through the empty
 * constructor followed by initComponents or the setters, and are read back through the typed
 * getters.
 */
package eldelor.pkix1.pkix1implicit88;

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

public class PolicyQualifierInfo extends Sequence {
    /**
     * The null second entry in the decoder list stands where the qualifier field's decoder would
     * go. An OpenType can carry a value of any type, so no single tag is listed for it here.
     */
    private static final SequenceInfo sequenceInfo = new SequenceInfo(
            new Tags(new short[]{16}),
            new QName(decodeString(""),
                      decodeString("")),
            new QName(decodeString(""),
                      decodeString("")),
            4179,
            null,
            new Fields(new SequenceFieldInfo[]{
                new SequenceFieldInfo(
                        new TypeInfoRef(
                                new QName(decodeString(""),
                                        decodeString(""))),
                        decodeString(""),
                        0,
                        2,
                        null),
                new SequenceFieldInfo(
                        new TypeInfoRef(
                                new QName(decodeString(""),
                                          decodeString(""))),
                        decodeString(""),
                        1,
                        2,
                        null)
            }),
            0,
            new TagDecoders(new TagDecoder[]{
                new TagDecoder(new TagDecoderElement[]{
                    new TagDecoderElement(
                            (short) 6,
                            0)
                }),
                null
            }),
            0
    );

    /**
     * Leaves both slots null until initComponents or a setter runs.
     */
    public PolicyQualifierInfo() {
        mComponents = new AbstractData[2];
    }

    /**
     * Stores both arguments directly; passing null leaves that slot empty.
     */
    public PolicyQualifierInfo(PolicyQualifierId policyQualifierId, OpenType qualifier) {
        mComponents = new AbstractData[2];
        setPolicyQualifierId(policyQualifierId);
        setQualifier(qualifier);
    }

    /**
     * Fills slot 0 with an empty PolicyQualifierId and slot 1 with an empty OpenType, overwriting
     * any earlier values.
     */
    public void initComponents() {
        mComponents[0] = new PolicyQualifierId();
        mComponents[1] = new OpenType();
    }

    public PolicyQualifierId getPolicyQualifierId() {
        return (PolicyQualifierId) mComponents[0];
    }

    public void setPolicyQualifierId(PolicyQualifierId val) {
        mComponents[0] = val;
    }

    /**
     * Returns slot 1 cast to OpenType, or null if it was never set.
     */
    public OpenType getQualifier() {
        return (OpenType) mComponents[1];
    }

    public void setQualifier(OpenType val) {
        mComponents[1] = val;
    }

    public TypeInfo getTypeInfo() {
        return sequenceInfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return sequenceInfo;
    }

    // XORs each character with a repeating five-value key
    private static String decodeString(String encoded) {
        // The key for character i is picked by i % 5 and applied with XOR, and a second pass maps
        // each character back.
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = 0;
        while (i < length) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 41;
                    break;
                case 1:
                    key = 40;
                    break;
                case 2:
                    key = 108;
                    break;
                case 3:
                    key = 51;
                    break;
                default:
                    key = 87;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String(chars);
    }
}
