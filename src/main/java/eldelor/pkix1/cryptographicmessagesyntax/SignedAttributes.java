package eldelor.pkix1.cryptographicmessagesyntax;

import com.oss.asn1.AbstractData;
import com.oss.asn1.INTEGER;
import com.oss.asn1.SetOf;
import com.oss.metadata.AbstractBounds;
import com.oss.metadata.ContainerInfo;
import com.oss.metadata.QName;
import com.oss.metadata.SizeConstraint;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;
import com.oss.metadata.ValueRangeConstraint;

import eldelor.pkix1.pkix1explicit88.Attribute;

/**
 * This class encodes and decodes the SignedAttributes type.
 */
public class SignedAttributes extends SetOf {

    /**
     * Constructs a SignedAttributes object.
     */
    public SignedAttributes() {
    }

    /**
     * Constructs a SignedAttributes object with the specified element value(s).
     */
    public SignedAttributes(Attribute[] obj) {
        super(obj);
    }

    /**
     * Adds the specified Attribute object to
     * this SignedAttributes object.
     */
    synchronized public void add(Attribute value) {
        super.addElement(value);
    }

    /**
     * Replaces the Attribute object at the specified
     * index with the specified value.
     */
    synchronized public void set(Attribute value, int index) {
        super.setElement(value, index);
    }

    /**
     * Returns the Attribute object at the specified index.
     */
    synchronized public Attribute get(int index) {
        return (Attribute)super.getElement(index);
    }

    /**
     * Inserts the specified Attribute object at the
     * specified index.
     */
    synchronized public void insert(Attribute value, int index) {
        super.insertElement(value, index);
    }

    /**
     * Removes the first occurrence in this SignedAttributes
     * object of the specified component.
     */
    synchronized public void remove(Attribute value) {
        super.removeElement(value);
    }

    /** @exclude */
    public AbstractData createInstance() {
        return new Attribute();
    }

    public TypeInfo getTypeInfo() {
        return typeInfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return typeInfo;
    }

    private static final ContainerInfo typeInfo = new ContainerInfo(new Tags(new short[] { 17 }), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))), null, new TypeInfoRef(new QName(decodeString(""), decodeString(""))));

    public boolean isPDU() {
        return true;
    }

    // XOR-decodes an obfuscated string constant with a five-value rotating key
    private static String decodeString(String s)
    {
        char[] chars = s.toCharArray();
        int length = chars.length;
        int i = 0;
        while(i < length)
        {
            int key;
            switch(i % 5)
            {
                case 0:
                    key = 8;
                    break;
                case 1:
                    key = 45;
                    break;
                case 2:
                    key = 107;
                    break;
                case 3:
                    key = 63;
                    break;
                default:
                    key = 3;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
            i++;
        }
        return new String(chars);
    }

}
