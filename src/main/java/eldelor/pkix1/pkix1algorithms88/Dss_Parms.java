/*
 * Holds three big integers p, q and g in slots 0 to 2 of the inherited mComponents array. The
 * getters and setters read and write those slots by index. A static SequenceInfo, built once when
 * the class loads, gives the SEQUENCE tag 16, describes the three fields and lists one tag decoder
 * per slot. isPDU returns true, marking this type to the runtime as one it can handle on its own.
 */
package eldelor.pkix1.pkix1algorithms88;

import com.oss.asn1.AbstractData;
import com.oss.asn1.HugeInteger;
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

public class Dss_Parms extends Sequence {

    /**
     * All three slots stay null until the setters or initComponents fill them.
     */
    public Dss_Parms() {
        mComponents = new AbstractData[3];
    }

    /**
     * The array must be created before the setters run, because each setter writes one slot of it.
     */
    public Dss_Parms(HugeInteger p, HugeInteger q, HugeInteger g) {
        mComponents = new AbstractData[3];
        setP(p);
        setQ(q);
        setG(g);
    }

    /**
     * Puts a new empty HugeInteger in each slot, which discards values set earlier, so call it
     * before the setters.
     */
    public void initComponents() {
        mComponents[0] = new HugeInteger();
        mComponents[1] = new HugeInteger();
        mComponents[2] = new HugeInteger();
    }

    /**
     * Returns the stored HugeInteger itself, so changes to it show in this object.
     */
    public HugeInteger getP() {
        return (HugeInteger) mComponents[0];
    }

    /**
     * Passing null simply empties slot 0, and the same holds for setQ and setG.
     */
    public void setP(HugeInteger value) {
        mComponents[0] = value;
    }

    public HugeInteger getQ() {
        return (HugeInteger) mComponents[1];
    }

    public void setQ(HugeInteger value) {
        mComponents[1] = value;
    }

    public HugeInteger getG() {
        return (HugeInteger) mComponents[2];
    }

    public void setG(HugeInteger value) {
        mComponents[2] = value;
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
     * Always true here. Curve in this document does not override it.
     */
    public boolean isPDU() {
        return true;
    }

    /**
     * Same XOR scheme as the other classes, with its own keys. For example, index 2 gets key 102
     * and index 5 wraps to 5 % 5 = 0, key 16.
     */
    private static String decodeString(String s) {
        char[] c = s.toCharArray();
        int len = c.length;
        int i = 0;

        while (i < len) {
            int m;
            switch (i % 5) {
                case 0:
                    m = 16;
                    break;
                case 1:
                    m = 76;
                    break;
                case 2:
                    m = 102;
                    break;
                case 3:
                    m = 53;
                    break;
                default:
                    m = 111;
                    break;
            }
            c[i] ^= m;
            i++;
        }
        return new String(c);
    }

    /**
     * All three decoders map tag 2, the ASN.1 INTEGER tag, to slots 0, 1 and 2 in turn. p, q and g
     * therefore share one tag, and the tag alone does not tell them apart. The field entries use
     * the same indexes as the getters.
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
                                    "",
                                    2,
                                    2,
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
                            new TagDecoder( // 0
                                    new TagDecoderElement[]
                                    {
                                            new TagDecoderElement((short) 2, 0)
                                    }
                            ),
                            new TagDecoder( // 1
                                    new TagDecoderElement[]
                                    {
                                            new TagDecoderElement((short) 2, 1)
                                    }
                            ),
                            new TagDecoder( // 2
                                    new TagDecoderElement[]
                                    {
                                            new TagDecoderElement((short) 2, 2)
                                    }
                            ),
                    }
            ),
            0
    );
}
