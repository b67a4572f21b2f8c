/*
 * Defines a fixed set of ASN.1 ENUMERATED values as shared static instances, numbered 0 through 6
 * and then 8. The namedNumbers array and the MemberList inside typeInfo list them in the same
 * ascending order. They are exposed through getNamedNumbers, hasLinearNumbers and getFirstNumber.
 */
package eldelor.pkix1.pkix1implicit88;

import com.oss.asn1.Enumerated;
import com.oss.metadata.EnumeratedInfo;
import com.oss.metadata.MemberList;
import com.oss.metadata.MemberListElement;
import com.oss.metadata.QName;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;

public final class CRLReason extends Enumerated
{
    public static final CRLReason unspecified;
    public static final CRLReason keyCompromise;
    public static final CRLReason cACompromise;
    public static final CRLReason affiliationChanged;
    public static final CRLReason superseded;
    public static final CRLReason cessationOfOperation;
    public static final CRLReason certificateHold;
    public static final CRLReason removeFromCRL;
    /**
     * Ordered by value and kept parallel to the MemberList entries, so index i names the same
     * constant in both.
     */
    private static final CRLReason[] namedNumbers;
    protected static final long firstNumber = 0L;
    /**
     * False because value 7 is skipped: entries at indexes 0 to 6 equal their index, but index 7
     * holds 8.
     */
    protected static final boolean linearNumbers = false;
    private static final EnumeratedInfo typeInfo;
    
    /**
     * Private, so code outside this class cannot use it to build another value-0 instance
     * alongside unspecified.
     */
    private CRLReason() {
        super(0L);
    }
    
    /**
     * Protected, but because the class is final only code in this package can reach it.
     */
    protected CRLReason(final long n) {
        super(n);
    }
    
    /**
     * Returns the shared static array itself rather than a copy.
     */
    public Enumerated[] getNamedNumbers() {
        return CRLReason.namedNumbers;
    }
    
    public boolean hasLinearNumbers() {
        return false;
    }
    
    public long getFirstNumber() {
        return 0L;
    }
    
    public TypeInfo getTypeInfo() {
        return CRLReason.typeInfo;
    }
    
    public static TypeInfo getStaticTypeInfo() {
        return CRLReason.typeInfo;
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
                    key = 37;
                    break;
                case 1:
                    key = 46;
                    break;
                case 2:
                    key = 61;
                    break;
                case 3:
                    key = 30;
                    break;
                default:
                    key = 64;
                    break;
            }
            value[i] = (char) (value[i] ^ key);
            i++;
        }
        return new String(value);
    }
    
    static {
        // Each constant is created once here, and 8 follows 6 with no constant for 7.
        unspecified = new CRLReason(0L);
        keyCompromise = new CRLReason(1L);
        cACompromise = new CRLReason(2L);
        affiliationChanged = new CRLReason(3L);
        superseded = new CRLReason(4L);
        cessationOfOperation = new CRLReason(5L);
        certificateHold = new CRLReason(6L);
        removeFromCRL = new CRLReason(8L);
        namedNumbers = new CRLReason[] { CRLReason.unspecified, CRLReason.keyCompromise, CRLReason.cACompromise, CRLReason.affiliationChanged, CRLReason.superseded, CRLReason.cessationOfOperation, CRLReason.certificateHold, CRLReason.removeFromCRL };
        // Tag 10 is the universal ENUMERATED tag. The member list repeats the values 0 to 6 and 8
        // in the order of namedNumbers, and unspecified is passed as the last argument.
        typeInfo = new EnumeratedInfo(new Tags(new short[] { 10 }), new QName(decode(""), decode("")), new QName(decode(""), decode("")), 4179, null, new MemberList(new MemberListElement[] { new MemberListElement(decode(""), 0L), new MemberListElement(decode(""), 1L), new MemberListElement(decode(""), 2L), new MemberListElement(decode(""), 3L), new MemberListElement(decode(""), 4L), new MemberListElement(decode(""), 5L), new MemberListElement(decode(""), 6L), new MemberListElement(decode(""), 8L) }), 0, CRLReason.unspecified);
    }
}
