/*
 * Pairs an object identifier naming a field type with parameters whose type is not fixed here,
 * held as an OpenType. Both values sit in mComponents, with the identifier at slot 0 and the
 * parameters at slot 1, and the accessors only cast or assign those slots. The static SequenceInfo
 * describes the same two fields in the same order. Slot indexes, field indexes and decoder entries
 * must therefore stay aligned if a field is added or moved.
 */
package eldelor.pkix1.pkix1algorithms88;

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

public class FieldID extends Sequence {
    private static final SequenceInfo sequenceInfo;

    /**
     * Leaves both slots null until initComponents or the setters fill them.
     */
    public FieldID() {
        mComponents = new AbstractData[2];
    }

    /**
     * The array is created first because the setters write into it; null arguments are stored as
     * given.
     */
    public FieldID(
        ObjectID fieldType,
        OpenType parameters
    ) {
        mComponents = new AbstractData[2];
        setFieldType(fieldType);
        setParameters(parameters);
    }

    /**
     * Replaces both slots with new, empty objects, discarding any earlier values.
     */
    public void initComponents() {
        mComponents[0] = new ObjectID();
        mComponents[1] = new OpenType();
    }

    public ObjectID getFieldType() {
        return (ObjectID)(mComponents[0]);
    }

    public void setFieldType(ObjectID fieldType) {
        mComponents[0] = fieldType;
    }

    /**
     * Returns the stored OpenType holder without looking at its content.
     */
    public OpenType getParameters() {
        return (OpenType)(mComponents[1]);
    }

    public void setParameters(OpenType parameters) {
        mComponents[1] = parameters;
    }

    public TypeInfo getTypeInfo() {
        return sequenceInfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return sequenceInfo;
    }

    // Reverses the XOR obfuscation applied to the embedded metadata strings.
    private static String decode(String s) {
        // Picks each key by index modulo 5, so index 4 uses key 96 and index 5 wraps back to key
        // 41.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 41;
                    break;
                case 1:
                    key = 106;
                    break;
                case 2:
                    key = 112;
                    break;
                case 3:
                    key = 62;
                    break;
                default:
                    key = 96;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

    static {
        // Only the first field has a tag decoder, which maps universal tag 6 to index 0. The
        // second decoder entry is null, matching the OpenType parameters field, whose tag this
        // type does not fix.
        sequenceInfo =  new SequenceInfo(
            new Tags(
                new short[] {16}
            ),
            new QName(
                decode(""), 
                decode("")
            ),
            new QName(
                decode(""), 
                decode("")
            ),
            4179,
            null,
            new Fields(
                new SequenceFieldInfo[] {
                    new SequenceFieldInfo(
                        new TypeInfoRef(
                            new QName(
                                decode(""), 
                                decode("")
                            )
                        ),
                        decode(""), 
                        0,
                        0x2,
                        null
                    ),
                    new SequenceFieldInfo(
                        new TypeInfoRef(
                            new QName(
                                decode(""), 
                                decode("")
                            )
                        ),
                        decode(""), 
                        1,
                        0x2,
                        null
                    )
                }
            ),
            0,
            new TagDecoders(
                new TagDecoder[] {
                    new TagDecoder(
                        new TagDecoderElement[] {
                            new TagDecoderElement(
                                (short)6,
                                0
                            )
                        }
                    ),
                    null
                }
            ),
            0
        );
    }
}
