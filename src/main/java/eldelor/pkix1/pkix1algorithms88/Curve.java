/*
 * Holds the components of an elliptic-curve description, two FieldElement values a and b and an
 * optional BitString seed, in slots 0 to 2 of the inherited mComponents array. The getters and
 * setters read and write those slots by index. hasSeed and deleteSeed check and clear only the
 * seed through inherited Sequence methods. A static SequenceInfo with tag decoders, built once
 * when the class loads, tells the runtime how incoming tags map to slots.
 */
package eldelor.pkix1.pkix1algorithms88;

import com.oss.asn1.AbstractData;
import com.oss.asn1.BitString;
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

public class Curve extends Sequence {

    public Curve() {
        // All three slots stay null until the setters or initComponents fill them.
        mComponents = new AbstractData[3];
    }

    /**
     * Each setter writes its own slot, so the call order doesn't matter. The array must exist
     * first.
     */
    public Curve(FieldElement a, FieldElement b, BitString seed) {
        mComponents = new AbstractData[3];
        setA(a);
        setB(b);
        setSeed(seed);
    }

    /**
     * Use this form when there is no seed; slot 2 stays null.
     */
    public Curve(FieldElement a, FieldElement b) {
        mComponents = new AbstractData[3];
        setA(a);
        setB(b);
    }

    /**
     * Replaces all three components with new empty values and discards any set earlier, so call it
     * before the setters, not after.
     */
    public void initComponents() {
        mComponents[0] = new FieldElement();
        mComponents[1] = new FieldElement();
        mComponents[2] = new BitString();
    }

    /**
     * Returns the stored object, not a copy, so changes to it show in this Curve.
     */
    public FieldElement getA() {
        return (FieldElement) mComponents[0];
    }

    public void setA(FieldElement value) {
        mComponents[0] = value;
    }

    public FieldElement getB() {
        return (FieldElement) mComponents[1];
    }

    public void setB(FieldElement value) {
        mComponents[1] = value;
    }

    public BitString getSeed() {
        return (BitString) mComponents[2];
    }

    public void setSeed(BitString value) {
        mComponents[2] = value;
    }

    /**
     * Presence is asked of the inherited componentIsPresent for slot 2 only. a and b have no
     * matching method.
     */
    public boolean hasSeed() {
        return componentIsPresent(2);
    }

    /**
     * Only the seed can be marked absent this way. a and b have no delete method.
     */
    public void deleteSeed() {
        setComponentAbsent(2);
    }

    public TypeInfo getTypeInfo() {
        return typeInfo;
    }

    /* Return metadata for this building block
     * @return TypeInfo - a TypeInfo object containing metadata for this type
     */
    public static TypeInfo getStaticTypeInfo() {
        return typeInfo;
    }

    /**
     * Same index-mod-5 XOR scheme as the other classes, with its own keys. For example, index 1
     * gets key 84 and index 6 also gets 84, since 6 % 5 = 1.
     */
    private static String decodeString(String s) {
        char[] c = s.toCharArray();
        int len = c.length;
        int i = 0;

        while (i < len) {
            int m;
            switch (i % 5) {
                case 0:
                    m = 77;
                    break;
                case 1:
                    m = 84;
                    break;
                case 2:
                    m = 49;
                    break;
                case 3:
                    m = 13;
                    break;
                default:
                    m = 9;
                    break;
            }
            c[i] ^= m;
            i++;
        }
        return new String(c);
    }

    /**
     * Tag 16 marks an ASN.1 SEQUENCE. The three field entries carry indexes 0 to 2, matching the
     * slots that the getters read, and the seed's entry has a different flag value from the other
     * two. The tag decoders map tag 4 to slots 0 and 1 and tag 3, the BIT STRING tag, to slot 2.
     * Since a and b share tag 4, the tag alone does not tell them apart.
     */
    private static final SequenceInfo typeInfo = new SequenceInfo(
            /* Tag information */
            new Tags(
                    new short[]{16}
            ),
            /* Type and module names and other modifiers */
            new QName(
                    decodeString(""),
                    decodeString("")
            ),
            new QName(
                    decodeString(""),
                    decodeString("")
            ),
            4179,
            /* Constraint info */
            null,
            /* Description of fields */
            new Fields(
                    new SequenceFieldInfo[]
                    {
                            new SequenceFieldInfo(
                                    new TypeInfoRef(
                                            new QName(
                                                    decodeString(""),
                                                    decodeString("")
                                            )
                                    ),
                                    "",
                                    0,
                                    2,
                                    /* Constraint info */
                                    null
                            ),
                            new SequenceFieldInfo(
                                    new TypeInfoRef(
                                            new QName(
                                                    decodeString(""),
                                                    decodeString("")
                                            )
                                    ),
                                    "",
                                    1,
                                    2,
                                    /* Constraint info */
                                    null
                            ),
                            new SequenceFieldInfo(
                                    new TypeInfoRef(
                                            new QName(
                                                    decodeString(""),
                                                    decodeString("")
                                            )
                                    ),
                                    decodeString(""),
                                    2,
                                    3,
                                    /* Constraint info */
                                    null
                            ),
                    }
            ),
            /* Modifier flags */
            0,
            /* Tag decoders */
            new TagDecoders(
                    new TagDecoder[]
                    {
                            new TagDecoder(
                                    new TagDecoderElement[]
                                    {
                                            new TagDecoderElement((short) 4, 0)
                                    }
                            ),
                            new TagDecoder(
                                    new TagDecoderElement[]
                                    {
                                            new TagDecoderElement((short) 4, 1)
                                    }
                            ),
                            new TagDecoder(
                                    new TagDecoderElement[]
                                    {
                                            new TagDecoderElement((short) 3, 2)
                                    }
                            ),
                    }
            ),
            0
    );
}
