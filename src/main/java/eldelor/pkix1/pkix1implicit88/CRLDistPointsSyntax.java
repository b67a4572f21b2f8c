/*
 * Holds an ordered ASN.1 SEQUENCE OF DistributionPoint values and uses the SequenceOf base for
 * storage. Typed wrappers add, replace, read, insert and remove elements. The static
 * ContainerInfo, returned by both type-info methods, records the SEQUENCE tag, a size bound and a
 * reference to the element type.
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

public class CRLDistPointsSyntax extends SequenceOf
{
    private static final ContainerInfo containerInfo;
    
    public CRLDistPointsSyntax() {
    }
    
    public CRLDistPointsSyntax(final DistributionPoint[] array) {
        super(array);
    }
    
    /**
     * Every typed wrapper is synchronized on this instance, so calls made through them on one list
     * run one at a time.
     */
    public synchronized void add(final DistributionPoint distributionPoint) {
        super.addElement(distributionPoint);
    }
    
    public synchronized void set(final DistributionPoint distributionPoint, final int n) {
        super.setElement(distributionPoint, n);
    }
    
    public synchronized DistributionPoint get(final int n) {
        // The cast throws ClassCastException if an element of another type was stored through the
        // untyped base methods.
        return (DistributionPoint)super.getElement(n);
    }
    
    public synchronized void insert(final DistributionPoint distributionPoint, final int n) {
        super.insertElement(distributionPoint, n);
    }
    
    public synchronized void remove(final DistributionPoint distributionPoint) {
        super.removeElement(distributionPoint);
    }
    
    /**
     * Returns a new, empty DistributionPoint on every call, the only element type the typed
     * wrappers accept.
     */
    public AbstractData createInstance() {
        return new DistributionPoint();
    }
    
    public TypeInfo getTypeInfo() {
        return CRLDistPointsSyntax.containerInfo;
    }
    
    public static TypeInfo getStaticTypeInfo() {
        return CRLDistPointsSyntax.containerInfo;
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
                    key = 63;
                    break;
                case 1:
                    key = 13;
                    break;
                case 2:
                    key = 38;
                    break;
                case 3:
                    key = 88;
                    break;
                default:
                    key = 105;
                    break;
            }
            value[i] = (char) (value[i] ^ key);
            i++;
        }
        return new String(value);
    }
    
    static {
        // The size constraint has lower bound 1 and a null upper bound, so a count of zero falls
        // outside it and any count from one upward is allowed.
        containerInfo = new ContainerInfo(new Tags(new short[] { 16 }), new QName(decode(""), decode("")), new QName(decode(""), decode("")), 4179, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))), null, new TypeInfoRef(new QName(decode(""), decode(""))));
    }
}
