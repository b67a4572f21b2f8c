/*
 * Holds an unordered collection of RecipientInfo choices on top of the library's set-of container,
 * tagged 17, the ASN.1 universal SET tag. The typed add, set, get, insert and remove methods each
 * lock the instance and delegate to the untyped base-class calls. createInstance supplies empty
 * elements when the base class needs one, and the shared container metadata names the element
 * type.
 */
package eldelor.pkix1.cryptographicmessagesyntax;

import com.oss.asn1.AbstractData;

/** High level type class for a SetOf */
public class RecipientInfos
    extends com.oss.asn1.SetOf
{

    /** DEFAULT CONSTRUCTOR */
    public RecipientInfos()
    {
        super();
    }

    /** CONSTRUCTOR using an array of RecipientInfo */
    public RecipientInfos(RecipientInfo[] values)
    {
        super(values);
    }

    /** SET-OF methods for member type RecipientInfo */
    public synchronized void add(RecipientInfo i)
    {
        // Each typed accessor is synchronized on the instance, so two threads calling add or
        // remove on the same collection run one after the other.
        super.addElement(i);
    }
    
    public synchronized void set(RecipientInfo i, int elemNum)
    {
        super.setElement(i, elemNum);
    }
    
    public synchronized RecipientInfo get(int i)
    {
        // The cast relies on the stored elements being RecipientInfo objects, which the typed add,
        // set and insert methods only ever pass in.
        return (RecipientInfo)super.getElement(i);
    }
    
    public synchronized void insert(RecipientInfo i, int elemNum)
    {
        super.insertElement(i, elemNum);
    }
    
    public synchronized void remove(RecipientInfo i)
    {
        super.removeElement(i);
    }
    
    /** Factory method to create a new element */
    public AbstractData createInstance()
    {
        // Returns a RecipientInfo with no alternative chosen yet; a caller has to pick ktri, kari
        // or kekri before it carries any data.
        return new RecipientInfo();
    }

    @Override
    public com.oss.metadata.TypeInfo getTypeInfo()
    {
        return containerInfo;
    }

    public static com.oss.metadata.TypeInfo getStaticTypeInfo()
    {
        return containerInfo;
    }

    /*--------------------------------------------------------*/
    /* INTERNAL-TYPEINFO-STUFF                                */
    /*--------------------------------------------------------*/
    private static final com.oss.metadata.ContainerInfo containerInfo = new com.oss.metadata.ContainerInfo(
    // tagsInfo
    new com.oss.metadata.Tags(new short[] { (short)17 }),
    // type reference
    new com.oss.metadata.QName(decryptString(""), decryptString("")),
    // module-relative name
    new com.oss.metadata.QName(decryptString(""), decryptString("")),
    // ossID
    4179,
    // parent
    null,
    // children
    null,
    // type ref
    new com.oss.metadata.TypeInfoRef(new com.oss.metadata.QName(decryptString(""), decryptString(""))));
    ;

    // XOR-decodes a string constant with a repeating five-value key
    private static String decryptString(String encoded) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int index = 0;
        while (index < length) {
            // Uses the same position-based cycle with its own key values: index 3 uses 78, index 4
            // uses 40, and index 5 wraps back to 66.
            chars[index] ^= ((index % 5 == 0) ? 66
                    : (index % 5 == 1) ? 88
                            : (index % 5 == 2) ? 96
                                    : (index % 5 == 3) ? 78 : 40);
            index++;
        }
        return new String(chars);
    }

}
