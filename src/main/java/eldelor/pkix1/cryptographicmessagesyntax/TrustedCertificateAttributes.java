/*
 * Holds an ordered ASN.1 SEQUENCE OF AttributeTypeAndValue, giving typed wrappers over the
 * inherited element list plus class-wide metadata in containerInfo. Each typed accessor and
 * mutator is synchronized on the instance, so such calls from several threads run one at a time.
 * createInstance supplies blank elements of the element type.
 */
package eldelor.pkix1.cryptographicmessagesyntax;

import com.oss.asn1.AbstractData;
import com.oss.asn1.SequenceOf;
import com.oss.metadata.ContainerInfo;
import com.oss.metadata.QName;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;

public class TrustedCertificateAttributes extends SequenceOf {

    public TrustedCertificateAttributes() {
        super();
    }
    public TrustedCertificateAttributes(eldelor.pkix1.cryptographicmessagesyntax.AttributeTypeAndValue[] values) {
        super(values);
    }


    public synchronized void add(AttributeTypeAndValue value) {
        super.addElement(value);
    }
    public synchronized void set(AttributeTypeAndValue value, int index) {
        super.setElement(value, index);
    }
    /**
     * Casts whatever the base list holds at index; an element of another type added through the
     * untyped base methods would raise ClassCastException here.
     */
    public synchronized AttributeTypeAndValue get(int index) {
        return (AttributeTypeAndValue)super.getElement(index);
    }
    public synchronized void insert(AttributeTypeAndValue value, int index) {
        super.insertElement(value, index);
    }
    public synchronized void remove(AttributeTypeAndValue value) {
        super.removeElement(value);
    }
    public AbstractData createInstance() {
        return new AttributeTypeAndValue();
    }

    public TypeInfo getTypeInfo() {
        return containerInfo;
    }
    public static TypeInfo getStaticTypeInfo() {
        return containerInfo;
    }
    /**
     * Tag 0x10 is the universal SEQUENCE tag, the null in the constraint position sets no size
     * limit, and the final TypeInfoRef names the element type.
     */
    private static final ContainerInfo containerInfo = new ContainerInfo(
        new Tags(new short[]{0x10}),
        new QName(decryptString(""), decryptString("")),
        new QName(decryptString(""), decryptString("")),
        4179,
        null, 
        null,
        new TypeInfoRef(new QName(decryptString(""), decryptString(""))));
    private static String decryptString(String encryptedString) {
    	char[] buffer = encryptedString.toCharArray();
    	int length = buffer.length;
    	int index = 0;
    	// XOR each character with a key that cycles every five positions
    	while (index < length) {
    		int key;
    		// Keys repeat every five characters: index 6 gives 6 % 5 = 1 and key 117.
    		switch (index % 5) {
    		case 0:
    			key = 23;
    			break;
    		case 1:
    			key = 117;
    			break;
    		case 2:
    			key = 24;
    			break;
    		case 3:
    			key = 32;
    			break;
    		default:
    			key = 120;
    			break;
    		}
    		buffer[index] = (char) (buffer[index] ^ key);
    		index++;
    	}
    	return new String(buffer);
    }

}
