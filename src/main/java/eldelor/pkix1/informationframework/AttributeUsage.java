package eldelor.pkix1.informationframework;

import com.oss.asn1.Enumerated;
import com.oss.metadata.EnumeratedInfo;
import com.oss.metadata.MemberList;
import com.oss.metadata.MemberListElement;
import com.oss.metadata.QName;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;

/**
 * This implements the Enumerated type represented by the ASN.1 production:<br>
 * <pre>
 * AttributeUsage ::= ENUMERATED {
 * 	userApplications	(0),
 * 	directoryOperation	(1),
 * 	distributedOperation	(2),
 * 	dSAOperation	 (3)
 * }
 * </pre>
 */
public final class AttributeUsage extends Enumerated { 
    // userApplications (0)

    public static final AttributeUsage userApplications = new AttributeUsage(0L);
    // directoryOperation (1)

    public static final AttributeUsage directoryOperation = new AttributeUsage(1L);
    // distributedOperation (2)

    public static final AttributeUsage distributedOperation = new AttributeUsage(2L);
    // dSAOperation (3)

    public static final AttributeUsage dSAOperation = new AttributeUsage(3L);

    private static final AttributeUsage[] namedNumbers = {userApplications, directoryOperation,
                                                          distributedOperation, dSAOperation};

    protected static final long FIRST_NUMBER = 0L;
    protected static final boolean LINEAR_NUMBERS = false;

    /**
     * Constructs an instance with the value 0.
     */
    private AttributeUsage() {
        super(0L);
    }

    /**
     * Constructs and initializes an instance with <i>value</i>.
     * 
     * @param value
     *            the value of the enumerated object to construct.
     */
    protected AttributeUsage(long value) {
        super(value);
    }

    /**
     * Returns the array of named values defined by this Enumerated type.
     * 
     * @return the array of named values defined by this Enumerated type.
     */
    public Enumerated[] getNamedNumbers() {
        return namedNumbers;
    }

    /**
     * Returns <i>false</i>; the named numbers are not handled as a linear
     * range.
     * 
     * @return <i>false</i>
     */
    public boolean hasLinearNumbers() {
        return false;
    }

    /**
     * Returns the first value in the contiguous, linearly numbered range of
     * named values defined by this Enumerated type, if any.
     * 
     * @return 0
     */
    public long getFirstNumber() {
        return 0L;
    }

    public TypeInfo getTypeInfo() {
        return typeInfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return typeInfo;
    }

    private static final EnumeratedInfo typeInfo = new EnumeratedInfo( 
    new Tags(new short[]{10}), 
    new QName(decodeString(""), 
              decodeString("")), 
    new QName(decodeString(""), 
              decodeString("")), 
    4179, 
    null, 
    new MemberList(new MemberListElement[]{new MemberListElement( 
                                                                 decodeString(""), 
                                                                 0L), 
                                           new MemberListElement( 
                                                                 decodeString(""), 
                                                                 1L), 
                                           new MemberListElement( 
                                                                 decodeString(""), 
                                                                 2L), 
                                           new MemberListElement( 
                                                                 decodeString(""), 
                                                                 3L)}), 
    0, 
    userApplications);

    private static String decodeString(String s) {
        char[] ca = s.toCharArray();
        int i = 0;
        int len = ca.length;
        boolean posZeroCheck = len != 1;
        do {
            if (posZeroCheck) {
                if (i >= len) {
                    break;
                }
                posZeroCheck = false;
            } else {
                char[] cArr = ca;
                int index = i;
                do {
                    switch(i % 5) {
                        case 0:
                            cArr[index] = (char)(cArr[index] ^ 100);
                            break;
                        case 1:
                            cArr[index] = (char)(cArr[index] ^ 14);
                            break;
                        case 2:
                            cArr[index] = (char)(cArr[index] ^ 82);
                            break;
                        case 3:
                            cArr[index] = (char)(cArr[index] ^ 43);
                            break;
                        default:
                            cArr[index] = (char)(cArr[index] ^ 109);
                            break;
                    }
                    ++i;
                    if (len != 0) {
                        posZeroCheck = true;
                        break;
                    }
                    cArr = ca;
                    index = len;
                } while (true);
            }
        } while (true);
        return new String(ca);
    }

}
