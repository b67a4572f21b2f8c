/*
 * Keeps an ordered ASN.1 SEQUENCE OF PolicyInformation entries, storing them in the SequenceOf
 * base behind typed wrappers for each list operation. The static ContainerInfo records the
 * SEQUENCE tag, a minimum size and the element type, and is returned by both type-info methods.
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

public class CertificatePolicies extends SequenceOf
{
    private static final ContainerInfo containerInfo;
    
    public CertificatePolicies() {
    }
    
    public CertificatePolicies(final PolicyInformation[] array) {
        super(array);
    }
    
    /**
     * Each typed wrapper locks this instance, so calls through them on one list run one at a time
     * and return only after the base operation ends.
     */
    public synchronized void add(final PolicyInformation policyInformation) {
        super.addElement(policyInformation);
    }
    
    public synchronized void set(final PolicyInformation policyInformation, final int n) {
        super.setElement(policyInformation, n);
    }
    
    public synchronized PolicyInformation get(final int n) {
        // The cast throws ClassCastException if something other than a PolicyInformation was
        // stored through the untyped base methods.
        return (PolicyInformation)super.getElement(n);
    }
    
    public synchronized void insert(final PolicyInformation policyInformation, final int n) {
        super.insertElement(policyInformation, n);
    }
    
    public synchronized void remove(final PolicyInformation policyInformation) {
        super.removeElement(policyInformation);
    }
    
    /**
     * Returns a fresh, empty PolicyInformation on every call, matching the element type the typed
     * wrappers accept.
     */
    public AbstractData createInstance() {
        return new PolicyInformation();
    }
    
    public TypeInfo getTypeInfo() {
        return CertificatePolicies.containerInfo;
    }
    
    public static TypeInfo getStaticTypeInfo() {
        return CertificatePolicies.containerInfo;
    }
    
    public boolean isPDU() {
        return true;
    }
    
    // XORs each character with a repeating five-value key
    private static String decode(final String s) {
        final char[] value = s.toCharArray();
        final int length = value.length;
        int i = 0;
        while (i < length) {
            final int key;
            switch (i % 5) {
                case 0:
                    key = 48;
                    break;
                case 1:
                    key = 4;
                    break;
                case 2:
                    key = 4;
                    break;
                case 3:
                    key = 101;
                    break;
                default:
                    key = 115;
                    break;
            }
            value[i] = (char) (value[i] ^ key);
            i++;
        }
        return new String(value);
    }
    
    static {
        // The size constraint has lower bound 1 and a null upper bound: an empty list falls below
        // it, while one, two or any larger number of entries satisfies it.
        containerInfo = new ContainerInfo(new Tags(new short[] { 16 }), new QName(decode(""), decode("")), new QName(decode(""), decode("")), 4179, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))), null, new TypeInfoRef(new QName(decode(""), decode(""))));
    }
}
