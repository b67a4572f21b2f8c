/*
 * Models an ASN.1 information object with two components, an object identifier and an open-type
 * value, held in the inherited mComponents array at slots 0 and 1. Both constructors size that
 * array to two and mark slot 0 as the unique field. The getters and setters read and write those
 * slots directly by index. A static SequenceInfo, built once when the class loads, describes the
 * two fields to the runtime, and both type-info methods return it.
 */
package eldelor.pkix1.pkcs_12;

import com.oss.asn1.ASN1Type;
import com.oss.asn1.AbstractData;
import com.oss.asn1.InfoObject;
import com.oss.asn1.ObjectIdentifier;
import com.oss.metadata.Fields;
import com.oss.metadata.InfoObjectFieldInfo;
import com.oss.metadata.QName;
import com.oss.metadata.SequenceInfo;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;

public class TYPE_IDENTIFIER extends InfoObject {

    /**
     * Both slots stay null until initComponents or the setters fill them, so the getters return
     * null before that.
     */
    public TYPE_IDENTIFIER() {
        mComponents = new AbstractData[2];
        // Slot 0 holds the id, so the identifier is the field that tells one object of this class
        // from another.
        mUniqueFieldIndex = 0;
    }

    /**
     * Sets the array size and unique index first, because setId and setType write into the array
     * this line creates.
     */
    public TYPE_IDENTIFIER(ObjectIdentifier id, ASN1Type type) {
        mComponents = new AbstractData[2];
        mUniqueFieldIndex = 0;
        setId(id);
        setType(type);
    }

    /**
     * Puts new empty values in both slots, which discards anything set earlier by setId or
     * setType.
     */
    public void initComponents() {
        mComponents[0] = new ObjectIdentifier();
        mComponents[1] = new ASN1Type();
    }

    public ObjectIdentifier getId() {
        // Returns the stored reference itself, so changes made through it show up in this object.
        return (ObjectIdentifier) mComponents[0];
    }

    public void setId(ObjectIdentifier value) {
        mComponents[0] = value;
    }

    public ASN1Type getType() {
        return (ASN1Type) mComponents[1];
    }

    /**
     * Passing null simply empties slot 1.
     */
    public void setType(ASN1Type value) {
        mComponents[1] = value;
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
     * Uses the same index-mod-5 XOR scheme as the other classes, with its own keys. For example,
     * index 3 gets key 81.
     */
    private static String decodeString(String s) {
        char[] c = s.toCharArray();
        int len = c.length;
        int i = 0;

        while (i < len) {
            int m;
            switch (i % 5) {
                case 0:
                    m = 82;
                    break;
                case 1:
                    m = 59;
                    break;
                case 2:
                    m = 57;
                    break;
                case 3:
                    m = 81;
                    break;
                default:
                    m = 45;
                    break;
            }
            c[i] ^= m;
            i++;
        }
        return new String(c);
    }

    /**
     * Unlike the tagged types in the other classes, this metadata carries a null tag list. Its two
     * field entries use indexes 0 and 1 to match the slots that getId and getType read.
     */
    private static final SequenceInfo typeInfo = new SequenceInfo(
            /* Tag information */
            new Tags(
                    null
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
                    new InfoObjectFieldInfo[]
                    {
                            new InfoObjectFieldInfo(
                                    new TypeInfoRef(
                                            new QName(
                                                    decodeString(""),
                                                    decodeString("")
                                            )
                                    ),
                                    decodeString(""),
                                    0,
                                    66,
                                    /* Constraint info */
                                    null
                            ),
                            new InfoObjectFieldInfo(
                                    new TypeInfoRef(
                                            new QName(
                                                    decodeString(""),
                                                    decodeString("")
                                            )
                                    ),
                                    decodeString(""),
                                    1,
                                    2,
                                    /* Constraint info */
                                    null
                            ),
                    }
            ),
            /* Modifier flags */
            0,
            null,
            0
    );

    static boolean initialized;
}
