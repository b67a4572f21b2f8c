/*
 * Holds an ordered ASN.1 SEQUENCE OF TrustedCertificate, wrapping the inherited element list in
 * typed, instance-synchronized methods. Metadata in containerInfo is shared by every instance and
 * returned by both the instance and static type-info getters. New elements come from
 * createInstance.
 */
package eldelor.pkix1.cryptographicmessagesyntax;

import com.oss.asn1.AbstractData;
import com.oss.asn1.SequenceOf;
import com.oss.metadata.ContainerInfo;
import com.oss.metadata.QName;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;

public class TrustedSubjects extends SequenceOf {

    public TrustedSubjects() {
        super();
    }
    public TrustedSubjects(eldelor.pkix1.cryptographicmessagesyntax.TrustedCertificate[] values) {
        super(values);
    }


    public synchronized void add(TrustedCertificate value) {
        super.addElement(value);
    }
    public synchronized void set(TrustedCertificate value, int index) {
        super.setElement(value, index);
    }
    /**
     * Throws ClassCastException if the element at index is not a TrustedCertificate.
     */
    public synchronized TrustedCertificate get(int index) {
        return (TrustedCertificate)super.getElement(index);
    }
    public synchronized void insert(TrustedCertificate value, int index) {
        super.insertElement(value, index);
    }
    public synchronized void remove(TrustedCertificate value) {
        super.removeElement(value);
    }
    /**
     * The returned certificate comes from the no-argument constructor, so both of its slots are
     * null until filled.
     */
    public AbstractData createInstance() {
        return new TrustedCertificate();
    }

    public TypeInfo getTypeInfo() {
        return containerInfo;
    }
    public static TypeInfo getStaticTypeInfo() {
        return containerInfo;
    }
    /**
     * Tag 0x10 marks a SEQUENCE; unlike the SET OF attribute lists, no size constraint is given
     * here.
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
    		// Index 9 gives 9 % 5 = 4, reaching the default branch and key 33.
    		switch (index % 5) {
    		case 0:
    			key = 17;
    			break;
    		case 1:
    			key = 33;
    			break;
    		case 2:
    			key = 86;
    			break;
    		case 3:
    			key = 94;
    			break;
    		default:
    			key = 33;
    			break;
    		}
    		buffer[index] = (char) (buffer[index] ^ key);
    		index++;
    	}
    	return new String(buffer);
    }

}
