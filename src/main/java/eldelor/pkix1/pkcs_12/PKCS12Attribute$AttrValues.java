/*
 * Models the attrValues SET OF for a PKCS #12 attribute, whose elements are OpenType values; this
 * class does not fix their actual type. Its metadata ties each element, through a component
 * relation, to the pKCS12AttrSet table and to field 0 of the enclosing attribute. That link lets
 * the value type follow the attribute identifier. The synchronized accessors wrap the SetOf
 * element methods with signatures typed to OpenType.
 */
package eldelor.pkix1.pkcs_12;

import com.oss.asn1.AbstractData;
import com.oss.asn1.OpenType;
import com.oss.asn1.SetOf;
import com.oss.metadata.ComponentRelation;
import com.oss.metadata.ComponentRelationConstraint;
import com.oss.metadata.ComponentRelations;
import com.oss.metadata.ContainerInfo;
import com.oss.metadata.FieldInfoRef;
import com.oss.metadata.OpenTypeInfo;
import com.oss.metadata.QName;
import com.oss.metadata.TableConstraint;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;

public class PKCS12Attribute$AttrValues extends SetOf {
    /**
     * Tag 17 is the universal SET tag, and the element OpenTypeInfo has a null tag list. The same
     * ComponentRelationConstraint is given twice; each one names pKCS12AttrSet with index 1 and
     * refers to field index 0.
     */
    private static final ContainerInfo containerInfo = new ContainerInfo(new Tags(new short[]{17}), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, null, null, new TypeInfoRef(new OpenTypeInfo(new Tags((short[]) null), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, new ComponentRelationConstraint(new TableConstraint(PKCS_12.pKCS12AttrSet, 1), new ComponentRelations(new ComponentRelation[]{new ComponentRelation(9, new FieldInfoRef(new QName(decodeString(""), decodeString("")), 0), 1)})), new ComponentRelationConstraint(new TableConstraint(PKCS_12.pKCS12AttrSet, 1), new ComponentRelations(new ComponentRelation[]{new ComponentRelation(9, new FieldInfoRef(new QName(decodeString(""), decodeString("")), 0), 1)})))));

    public static TypeInfo getStaticTypeInfo() {
        return containerInfo;
    }

    /**
     * Supplies the element type for this set: each new member is an empty OpenType, which matches
     * the element metadata.
     */
    public AbstractData createInstance() {
        return new OpenType();
    }

    public TypeInfo getTypeInfo() {
        return containerInfo;
    }

    public PKCS12Attribute$AttrValues() {
    }

    public PKCS12Attribute$AttrValues(OpenType[] openTypeArr) {
        super(openTypeArr);
    }

    /**
     * Each wrapper locks this instance, so concurrent callers of these methods on one set run one
     * at a time.
     */
    public synchronized void add(OpenType openType) {
        super.addElement(openType);
    }

    public synchronized void set(OpenType openType, int i) {
        super.setElement(openType, i);
    }

    /**
     * The cast expects the element at index i to be an OpenType, which holds for elements added
     * through these typed methods.
     */
    public synchronized OpenType get(int i) {
        return (OpenType) super.getElement(i);
    }

    public synchronized void insert(OpenType openType, int i) {
        super.insertElement(openType, i);
    }

    public synchronized void remove(OpenType openType) {
        super.removeElement(openType);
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
                    key = 70;
                    break;
                case 1:
                    key = 109;
                    break;
                case 2:
                    key = 102;
                    break;
                case 3:
                    key = 54;
                    break;
                default:
                    key = 42;
                    break;
            }
            charArray[i] = (char) (charArray[i] ^ key);
            i++;
        }
        return new String(charArray);
    }
}
