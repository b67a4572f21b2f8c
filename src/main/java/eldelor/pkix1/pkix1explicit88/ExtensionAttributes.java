package eldelor.pkix1.pkix1explicit88;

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

public class ExtensionAttributes extends SetOf {


    /**
     * Create an empty instance of this SET OF type.
     */
    public ExtensionAttributes() {
	super();
    }

    /**
     * Create an instance of this SET OF type holding the given elements.
     */
    public ExtensionAttributes(ExtensionAttribute[] element) {
	super(element);
    }

    /**
     * Add an element to this ExtensionAttributes SET OF.
     */
    public synchronized void add(ExtensionAttribute element) {
        super.addElement(element);
    }


    /**
     * Set the specified element of this ExtensionAttributes SET OF.
     */
    public synchronized void set(ExtensionAttribute element, int index) {
        super.setElement(element, index);
    }


    /**
     * Get the specified element from this ExtensionAttributes SET OF.
     */
    public synchronized ExtensionAttribute get(int index) {
        return (ExtensionAttribute) super.getElement(index);
    }

    /**
     * Insert an element in this ExtensionAttributes SET OF at the specified index.
     */
    public synchronized void insert(ExtensionAttribute element, int index) {
        super.insertElement(element, index);
    }

    /**
     * Remove the specified element from this ExtensionAttributes SET OF.
     */
    public synchronized void remove(ExtensionAttribute element) {
        super.removeElement(element);
    }


    /**
     * Get a new instance of this SetOf.
     */
    public AbstractData createInstance() {
	return new ExtensionAttribute();
    }


    public TypeInfo getTypeInfo() {
	return containerInfo;
    }


    /**Get the TypeInfo instance that contains the metadata for the ExtensionAttributes type.
     */
    public static TypeInfo getStaticTypeInfo() {
	return containerInfo;
    }

    private static final ContainerInfo containerInfo = new ContainerInfo(
	new Tags(new short[] {17}),
	new QName(decodeString(""), decodeString("")),
	new QName(decodeString(""), decodeString("")),
	4179,
	new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(256), 0))),
	null,
	new TypeInfoRef(new QName(decodeString(""), decodeString("")))
	);

    /**
     * Decodes an obfuscated string by XOR-ing each character with a repeating five-value key.
     */
    private static String decodeString(String s) {
	char[] chars = s.toCharArray();
	int i = 0;
	while (i < chars.length) {
	    int key;
	    switch (i % 5) {
	    case 0:
		key = 9;
		break;
	    case 1:
		key = 48;
		break;
	    case 2:
		key = 91;
		break;
	    case 3:
		key = 108;
		break;
	    default:
		key = 46;
		break;
	    }
	    chars[i] = (char) (chars[i] ^ key);
	    i++;
	}
	return new String(chars);
    }


}
