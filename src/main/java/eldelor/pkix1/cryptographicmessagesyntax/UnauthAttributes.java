/*
 * Holds an unordered ASN.1 SET OF Attribute, with typed, instance-synchronized wrappers over the
 * inherited element list. The shared containerInfo declares the SET tag and a size constraint, and
 * both type-info getters return that same object. createInstance produces blank Attribute elements
 * for the list.
 */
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

public class UnauthAttributes extends SetOf {

    public UnauthAttributes() {
        super();
    }
    public UnauthAttributes(eldelor.pkix1.pkix1explicit88.Attribute[] values) {
        super(values);
    }


    public synchronized void add(Attribute value) {
        super.addElement(value);
    }
    public synchronized void set(Attribute value, int index) {
        super.setElement(value, index);
    }
    /**
     * Casts the base element, so a non-Attribute stored through the untyped base methods raises
     * ClassCastException.
     */
    public synchronized Attribute get(int index) {
        return (Attribute)super.getElement(index);
    }
    public synchronized void insert(Attribute value, int index) {
        super.insertElement(value, index);
    }
    /**
     * Delegates to the base removal; whether matching is by identity or equality is decided there.
     */
    public synchronized void remove(Attribute value) {
        super.removeElement(value);
    }
    public AbstractData createInstance() {
        return new Attribute();
    }
    public TypeInfo getTypeInfo() {
        return containerInfo;
    }
    public static TypeInfo getStaticTypeInfo() {
        return containerInfo;
    }
    /**
     * Tag 0x11 is the universal SET tag; the size constraint has lower bound 1 and a null upper
     * bound, so a valid set holds at least one attribute with no maximum.
     */
    private static final ContainerInfo containerInfo = new ContainerInfo(
        new Tags(new short[]{0x11}),
        new QName(decryptString(""), decryptString("")),
        new QName(decryptString(""), decryptString("")),
        4179,
        new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))), 
        null,
        new TypeInfoRef(new QName(decryptString(""), decryptString(""))));
    private static String decryptString(String encryptedString) {
    	char[] buffer = encryptedString.toCharArray();
    	int length = buffer.length;
    	int index = 0;
    	// XOR each character with a key that cycles every five positions
    	while (index < length) {
    		int key;
    		// Index 5 wraps to 5 % 5 = 0, giving key 91 again.
    		switch (index % 5) {
    		case 0:
    			key = 91;
    			break;
    		case 1:
    			key = 2;
    			break;
    		case 2:
    			key = 60;
    			break;
    		case 3:
    			key = 106;
    			break;
    		default:
    			key = 1;
    			break;
    		}
    		buffer[index] = (char) (buffer[index] ^ key);
    		index++;
    	}
    	return new String(buffer);
    }

}
