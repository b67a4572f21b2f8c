/*
 * Models one PKCS #12 attribute as an ASN.1 SEQUENCE of an object identifier and its set of
 * values, stored at indexes 0 and 1 of the inherited mComponents array. The identifier's metadata
 * constrains it against the pKCS12AttrSet table. The values' element metadata refers back to field
 * 0 and to the same table, so the identifier governs which types the values may take. A new
 * instance either leaves both slots null for initComponents to fill, or stores objects from the
 * caller through the setters.
 */
package eldelor.pkix1.pkcs_12;

import com.oss.asn1.AbstractData;
import com.oss.asn1.ObjectIdentifier;
import com.oss.asn1.Sequence;
import com.oss.metadata.FieldInfo;
import com.oss.metadata.Fields;
import com.oss.metadata.QName;
import com.oss.metadata.SequenceFieldInfo;
import com.oss.metadata.SequenceInfo;
import com.oss.metadata.TableConstraint;
import com.oss.metadata.TagDecoder;
import com.oss.metadata.TagDecoderElement;
import com.oss.metadata.TagDecoders;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;
import com.oss.metadata.VectorInfo;

public class PKCS12Attribute extends Sequence {
    private static final SequenceInfo sequenceInfo;

    static {
        // Tag 6 is OBJECT IDENTIFIER and tag 17 is SET. The two tag decoders map these to indexes
        // 0 and 1, so each field is found by its own tag. attrId is constrained by pKCS12AttrSet
        // with index 9, while the values use index 1 of the same table.
        sequenceInfo = new SequenceInfo(new Tags(new short[]{16}), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4691, null, new Fields((FieldInfo[]) new SequenceFieldInfo[]{
                new SequenceFieldInfo(new TypeInfoRef(new VectorInfo(new Tags(new short[]{6}), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, new TableConstraint(PKCS_12.pKCS12AttrSet, 9), null)), decodeString(""), 0, 274, null),
                new SequenceFieldInfo(new TypeInfoRef(new QName(decodeString(""), decodeString(""))), decodeString(""), 1, 2, null)}), 0, new TagDecoders(new TagDecoder[]{new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 6, 0)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 17, 1)})}), 0);
    }

    public static TypeInfo getStaticTypeInfo() {
        return sequenceInfo;
    }

    public TypeInfo getTypeInfo() {
        return sequenceInfo;
    }

    /**
     * Both slots start null until initComponents or the setters fill them.
     */
    public PKCS12Attribute() {
        this.mComponents = new AbstractData[2];
    }

    /**
     * Puts a fresh empty identifier and value set at the indexes the getters cast back from.
     */
    public void initComponents() {
        this.mComponents[0] = new ObjectIdentifier();
        this.mComponents[1] = new PKCS12Attribute$AttrValues();
    }

    /**
     * Fills both slots, so neither is null when the arguments are not null.
     */
    public PKCS12Attribute(ObjectIdentifier objectIdentifier, PKCS12Attribute$AttrValues attrValues) {
        this.mComponents = new AbstractData[2];
        setAttrId(objectIdentifier);
        setAttrValues(attrValues);
    }

    public ObjectIdentifier getAttrId() {
        return (ObjectIdentifier) this.mComponents[0];
    }

    public void setAttrId(ObjectIdentifier objectIdentifier) {
        this.mComponents[0] = objectIdentifier;
    }

    public PKCS12Attribute$AttrValues getAttrValues() {
        return (PKCS12Attribute$AttrValues) this.mComponents[1];
    }

    /**
     * The values object is stored as given, so later changes to it show up in this attribute.
     */
    public void setAttrValues(PKCS12Attribute$AttrValues attrValues) {
        this.mComponents[1] = attrValues;
    }

    // XOR-decodes a string constant with a repeating five-value key
    private static String decodeString(String str) {
        char[] charArray = str.toCharArray();
        int length = charArray.length;
        int i = 0;
        while (i < length) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 71;
                    break;
                case 1:
                    key = 43;
                    break;
                case 2:
                    key = 59;
                    break;
                case 3:
                    key = 118;
                    break;
                default:
                    key = 34;
                    break;
            }
            charArray[i] = (char) (charArray[i] ^ key);
            i++;
        }
        return new String(charArray);
    }
}
