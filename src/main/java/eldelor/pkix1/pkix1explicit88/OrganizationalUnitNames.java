/*
 * Holds an ordered list of OrganizationalUnitName elements through typed wrappers over the
 * SequenceOf base. Each wrapper locks on the list instance and forwards to the matching base
 * method, and get casts the stored element back. The static descriptor tags the list as a SEQUENCE
 * and bounds it at 1 to 4 elements. createInstance returns a fresh empty OrganizationalUnitName as
 * the element type.
 */
package eldelor.pkix1.pkix1explicit88;

import com.oss.asn1.INTEGER;
import com.oss.metadata.AbstractBounds;
import com.oss.metadata.ContainerInfo;
import com.oss.metadata.QName;
import com.oss.metadata.SizeConstraint;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;
import com.oss.metadata.ValueRangeConstraint;

public class OrganizationalUnitNames extends com.oss.asn1.SequenceOf {

    private static final ContainerInfo typeInfo;

    // XORs each character with a repeating five-character key
    private static String decodeString(String s) {
        char[] carr = s.toCharArray();
        int n;
        if ( (n = carr.length) <= 1)
            for (int x = 0, dlen = n; x < dlen; x++)
                carr[x] ^= "232{p" .
                        charAt(x % 5);
        else
            for (int x = 0, dlen = n; x < dlen; x++)
                carr[x] ^= "232{p" .
                        charAt(x % 5);
        return new String(carr);
    }

    public OrganizationalUnitNames() {
        super();
    }

    public OrganizationalUnitNames(
            OrganizationalUnitName[] init) {
        super(init);
    }

    /**
     * Synchronized on this list, so concurrent add, set, get, insert and remove calls on one
     * instance run one at a time.
     */
    public synchronized void add(OrganizationalUnitName val) {
        super.addElement(val);
    }

    public synchronized void set(OrganizationalUnitName val, int index) {
        super.setElement(val, index);
    }

    /**
     * The cast assumes the element at index is an OrganizationalUnitName, which is the only type
     * the typed add, set and insert store.
     */
    public synchronized OrganizationalUnitName get(int index) {
        return (OrganizationalUnitName) super.getElement(index);
    }

    public synchronized void insert(OrganizationalUnitName val, int loc) {
        super.insertElement(val, loc);
    }

    public synchronized void remove(OrganizationalUnitName val) {
        super.removeElement(val);
    }

    @Override
    public com.oss.asn1.AbstractData createInstance() {
        // Returns a new empty element each call, never a shared one.
        return new OrganizationalUnitName();
    }

    @Override
    public TypeInfo getTypeInfo() {
        return typeInfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return typeInfo;
    }

    static {
        // 0x10 is the universal SEQUENCE tag; the size constraint allows 1 to 4 elements, so an
        // empty list or a fifth unit name falls outside it, and the final TypeInfoRef refers to
        // the element type.
        typeInfo = new ContainerInfo(new Tags(new short[] {0x10}),
                                     new QName(decodeString(""),
                                               decodeString("")),
                                     new QName(decodeString(""), decodeString("")),
                                     4179,
                                     new SizeConstraint( (new ValueRangeConstraint(
            new AbstractBounds(
                    new INTEGER(1), new INTEGER(4), 0)))), null,
                                     new TypeInfoRef(new QName(decodeString(""),
            decodeString(""))));
    }
}
