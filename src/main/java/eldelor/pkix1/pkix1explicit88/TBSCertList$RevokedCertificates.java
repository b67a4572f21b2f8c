/*
 * Holds the list of revoked-certificate entries as an ASN.1 SEQUENCE OF whose elements are
 * TBSCertList$RevokedCertificates$Sequence_ values. The typed add, set, get, insert and remove
 * methods wrap the inherited element operations under this object's lock. createInstance supplies
 * a new empty entry of the element type, and containerInfo gives the library tag 16 and a
 * reference to the element type.
 */
package eldelor.pkix1.pkix1explicit88;

import com.oss.asn1.AbstractData;
import com.oss.asn1.SequenceOf;
import com.oss.metadata.ContainerInfo;
import com.oss.metadata.QName;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;

public class TBSCertList$RevokedCertificates extends SequenceOf {
    private static final ContainerInfo containerInfo = new ContainerInfo(new Tags(new short[]{16}), new QName(xorDecode(""), xorDecode("")), new QName(xorDecode(""), xorDecode("")), 4179, null, null, new TypeInfoRef(new QName(xorDecode(""), xorDecode(""))));


    public TBSCertList$RevokedCertificates() {
    }

    /**
     * Starts from the given entries array, whereas the empty constructor starts with no entries.
     */
    public TBSCertList$RevokedCertificates(TBSCertList$RevokedCertificates$Sequence_[] entries) {
        super(entries);
    }

    public synchronized void add(TBSCertList$RevokedCertificates$Sequence_ entry) {
        super.addElement(entry);
    }

    public synchronized void set(TBSCertList$RevokedCertificates$Sequence_ entry, int index) {
        super.setElement(entry, index);
    }

    /**
     * Casts whatever the base list holds at the index to the entry type.
     */
    public synchronized TBSCertList$RevokedCertificates$Sequence_ get(int index) {
        return (TBSCertList$RevokedCertificates$Sequence_)super.getElement(index);
    }

    public synchronized void insert(TBSCertList$RevokedCertificates$Sequence_ entry, int index) {
        super.insertElement(entry, index);
    }

    public synchronized void remove(TBSCertList$RevokedCertificates$Sequence_ entry) {
        super.removeElement(entry);
    }

    /**
     * The returned entry has all three slots null until initComponents or its setters run.
     */
    public AbstractData createInstance() {
        return new TBSCertList$RevokedCertificates$Sequence_();
    }

    public TypeInfo getTypeInfo() {
        return containerInfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return containerInfo;
    }

    // XORs each character with a five-character rotating key.
    private static String xorDecode(String encoded) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        // Uses the same alternating end-check loop as the entry class; only the five key
        // characters differ.
        boolean checkEnd = length != 1;
        int index = 0;

        while(true) {
            if (checkEnd) {
                if (index >= length) {
                    return new String(chars);
                }

                checkEnd = false;
            } else {
                char current = chars[index];
                char key;
                switch(index % 5) {
                case 0:
                    key = '2';
                    break;
                case 1:
                    key = 'J';
                    break;
                case 2:
                    key = ';';
                    break;
                case 3:
                    key = '\u0010';
                    break;
                default:
                    key = 23;
                }

                chars[index] = (char)(current ^ key);
                ++index;
                checkEnd = length != 0;
            }
        }
    }
}
