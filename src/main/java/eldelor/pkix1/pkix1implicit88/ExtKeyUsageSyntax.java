/*
 * Wraps the runtime's sequence-of container as a typed list of KeyPurposeId elements. Its
 * synchronized add, set, get, insert and remove methods delegate to the inherited element
 * operations. The metadata gives the list a size lower bound of 1 and no upper bound,
 * createInstance supplies empty KeyPurposeId elements, and isPDU reports true.
 */
package eldelor.pkix1.pkix1implicit88;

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

public class ExtKeyUsageSyntax extends SequenceOf {

	private static final ContainerInfo extKeyUsageSyntaxInfo = 
	new ContainerInfo(new Tags(new short[] { 16 }), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))), null, new TypeInfoRef(new QName(decodeString(""), decodeString(""))));

    public ExtKeyUsageSyntax() {
    }

    public ExtKeyUsageSyntax(KeyPurposeId[] values) {
        super(values);
    }

    /**
     * Each wrapper locks this object, so calls made through these wrappers on one list run one at
     * a time.
     */
    public synchronized void add(KeyPurposeId value) {
        super.addElement(value);
    }

    public synchronized void set(KeyPurposeId value, int index) {
        super.setElement(value, index);
    }

    /**
     * Casts the stored element, so it relies on the list holding only KeyPurposeId values.
     */
    public synchronized KeyPurposeId get(int index) {
        return (KeyPurposeId)super.getElement(index);
    }

    public synchronized void insert(KeyPurposeId value, int index) {
        super.insertElement(value, index);
    }

    public synchronized void remove(KeyPurposeId value) {
        super.removeElement(value);
    }

    public AbstractData createInstance(){
        return new KeyPurposeId();
    }

    public TypeInfo getTypeInfo() {
        return extKeyUsageSyntaxInfo;
    }
    public static TypeInfo getStaticTypeInfo() {
        return extKeyUsageSyntaxInfo;
    }
    public boolean isPDU() {
        return true;
    }
	
	/**
	 * Rotating XOR keyed by index modulo 5; index 4 uses 29 and index 5 wraps back to 50.
	 */
	private static String decodeString(String encoded) {
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		int i = 0;
		// XOR each character with a five-value rotating key
		while (i < length) {
			int key;
			switch (i % 5) {
				case 0:
					key = 50;
					break;
				case 1:
					key = 2;
					break;
				case 2:
					key = 21;
					break;
				case 3:
					key = 40;
					break;
				default:
					key = 29;
					break;
			}
			chars[i] = (char)(chars[i] ^ key);
			i++;
		}
		return new String(chars);
	}
}
