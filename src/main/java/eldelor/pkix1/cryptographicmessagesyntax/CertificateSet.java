/*
 * Represents an ASN.1 SET OF CertificateChoices on the OSS SetOf container, adding synchronized
 * wrappers that cast elements to CertificateChoices. createInstance gives the base class a new,
 * empty CertificateChoices whenever it needs an element. The static typeInfo records the SET tag
 * and refers to the element type by name, and its names are produced by decryptString during class
 * initialization.
 */
package eldelor.pkix1.cryptographicmessagesyntax;

import com.oss.asn1.AbstractData;
import com.oss.asn1.SetOf;
import com.oss.metadata.ContainerInfo;
import com.oss.metadata.QName;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;

public class CertificateSet extends SetOf
{
    public CertificateSet()
    {
    }
    
    public CertificateSet(CertificateChoices[] certificateChoicesList)
    {
        super(certificateChoicesList);
    }
    
    /**
     * Synchronized like the other accessors, so adding, replacing, inserting and removing on one
     * set never interleave across threads.
     */
    public synchronized void add(CertificateChoices certificateChoices)
    {
        super.addElement(certificateChoices);
    }
    
    public synchronized void set(CertificateChoices certificateChoices, int index)
    {
        super.setElement(certificateChoices, index);
    }
    
    public synchronized CertificateChoices get(int index)
    {
        // Throws ClassCastException if the element at index is not a CertificateChoices.
        return (CertificateChoices)super.getElement(index);
    }
    
    public synchronized void insert(CertificateChoices certificateChoices, int index)
    {
        super.insertElement(certificateChoices, index);
    }
    
    public synchronized void remove(CertificateChoices certificateChoices)
    {
        super.removeElement(certificateChoices);
    }
    
    /**
     * Each call returns a separate, empty CertificateChoices, which has to be filled through one
     * of its setters before it holds an alternative.
     */
    public AbstractData createInstance()
    {
        return new CertificateChoices();
    }
    
    public TypeInfo getTypeInfo()
    {
        return typeInfo;
    }
    
    public static TypeInfo getStaticTypeInfo()
    {
        return typeInfo;
    }
    
    /**
     * Tag 17 marks an ASN.1 SET, matching the SetOf base; the element type is resolved through the
     * TypeInfoRef name.
     */
    private static final ContainerInfo typeInfo = new ContainerInfo(
    new Tags(new short[]{17}),
    new QName(decryptString(""), decryptString("")),
    new QName(decryptString(""), decryptString("")),
    4179,
    null,
    null,
    new TypeInfoRef(new QName(decryptString(""), decryptString("")))
);

    /**
     * Same positional XOR scheme, with keys 109, 33, 32, 126 and 63; index 3 uses 126 and index 8
     * uses it again.
     */
    private static String decryptString(String message){
		char[] chars = message.toCharArray();
		int length = chars.length;
		int index = 0;
		while (index < length) {
			int key;
			switch (index % 5) {
				case 0:
					key = 109;
					break;
				case 1:
					key = 33;
					break;
				case 2:
					key = 32;
					break;
				case 3:
					key = 126;
					break;
				default:
					key = 63;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
			index++;
		}
		return new String(chars);
	}

}
