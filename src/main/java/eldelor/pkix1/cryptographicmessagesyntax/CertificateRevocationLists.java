/*
 * Represents an ASN.1 SET OF CertificateList by extending the OSS SetOf container with
 * synchronized wrappers that take and return CertificateList instead of the base element type.
 * createInstance supplies a new CertificateList whenever the base class needs an element. The
 * static typeInfo names the container and its element type, using names built by the private
 * decryptString helper during class initialization.
 */
package eldelor.pkix1.cryptographicmessagesyntax;

import com.oss.asn1.AbstractData;
import com.oss.asn1.SetOf;
import com.oss.metadata.ContainerInfo;
import com.oss.metadata.QName;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;

import eldelor.pkix1.pkix1explicit88.CertificateList;

public class CertificateRevocationLists extends SetOf
{
    public CertificateRevocationLists()
    {
    }
    
    public CertificateRevocationLists(CertificateList[] certificateLists)
    {
        super(certificateLists);
    }
    
    /**
     * Each typed accessor is synchronized on this set, so calls from several threads on one
     * instance run one at a time; storage is left to the base element methods.
     */
    public synchronized void add(CertificateList certificateList)
    {
        super.addElement(certificateList);
    }
    
    public synchronized void set(CertificateList certificateList, int index)
    {
        super.setElement(certificateList, index);
    }
    
    public synchronized CertificateList get(int index)
    {
        // The cast throws ClassCastException if the stored element is not a CertificateList.
        return (CertificateList)super.getElement(index);
    }
    
    public synchronized void insert(CertificateList certificateList, int index)
    {
        super.insertElement(certificateList, index);
    }
    
    public synchronized void remove(CertificateList certificateList)
    {
        super.removeElement(certificateList);
    }
    
    public AbstractData createInstance()
    {
        return new CertificateList();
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
     * Tag 17 is the ASN.1 universal SET tag. The element type is given by a TypeInfoRef that
     * refers to it by qualified name rather than holding it.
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
     * XORs each character with a key chosen by position modulo 5 from 78, 108, 18, 26 and 84; for
     * example, index 5 wraps back to 78.
     */
    private static String decryptString(String message){
		char[] chars = message.toCharArray();
		int length = chars.length;
		int index = 0;
		while (index < length) {
			int key;
			switch (index % 5) {
				case 0:
					key = 78;
					break;
				case 1:
					key = 108;
					break;
				case 2:
					key = 18;
					break;
				case 3:
					key = 26;
					break;
				default:
					key = 84;
					break;
			}
			chars[index] = (char) (chars[index] ^ key);
			index++;
		}
		return new String(chars);
	}

}
