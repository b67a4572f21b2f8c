package eldelor.pkix1.pkix1explicit88;

import com.oss.asn1.AbstractData;
import com.oss.asn1.INTEGER;
import com.oss.asn1.SequenceOf;
import com.oss.metadata.AbstractBounds;
import com.oss.metadata.ContainerInfo;
import com.oss.metadata.QName;
import com.oss.metadata.SizeConstraint;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;
import com.oss.metadata.ValueRangeConstraint;

public class Extensions extends SequenceOf {


    /**
     * Create an empty instance of this SEQUENCE OF type.
     */
    public Extensions() {
	super();
    }

    /**
     * Create an instance of this SEQUENCE OF type holding the given elements.
     */
    public Extensions(Extension[] element) {
	super(element);
    }

    /**
     * Add an element to this Extensions SEQUENCE OF.
     */
    public synchronized void add(Extension element) {
        super.addElement(element);
    }


    /**
     * Set the specified element of this Extensions SEQUENCE OF.
     */
    public synchronized void set(Extension element, int index) {
        super.setElement(element, index);
    }


    /**
     * Get the specified element from this Extensions SEQUENCE OF.
     */
    public synchronized Extension get(int index) {
        return (Extension) super.getElement(index);
    }

    /**
     * Insert an element in this Extensions SEQUENCE OF at the specified index.
     */
    public synchronized void insert(Extension element, int index) {
        super.insertElement(element, index);
    }

    /**
     * Remove the specified element from this Extensions SEQUENCE OF.
     */
    public synchronized void remove(Extension element) {
        super.removeElement(element);
    }


    /**
     * Get a new instance of this SequenceOf.
     */
    public AbstractData createInstance() {
	return new Extension();
    }


    public TypeInfo getTypeInfo() {
	return containerInfo;
    }


    /**Get the TypeInfo instance that contains the metadata for the Extensions type.
     */
    public static TypeInfo getStaticTypeInfo() {
	return containerInfo;
    }

    private static final ContainerInfo containerInfo = new ContainerInfo(
	new Tags(new short[] {16}),
	new QName(decodeString(""), decodeString("")),
	new QName(decodeString(""), decodeString("")),
	4179,
	new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))),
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
		key = 5;
		break;
	    case 1:
		key = 6;
		break;
	    case 2:
		key = 99;
		break;
	    case 3:
		key = 126;
		break;
	    default:
		key = 11;
		break;
	    }
	    chars[i] = (char) (chars[i] ^ key);
	    i++;
	}
	return new String(chars);
    }


}
