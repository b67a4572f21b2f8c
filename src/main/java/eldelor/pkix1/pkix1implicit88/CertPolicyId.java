/*
 * Represents an ASN.1 OBJECT IDENTIFIER value. All storage and parsing come from ObjectIdentifier;
 * this class adds only its own static type metadata.
 */
package eldelor.pkix1.pkix1implicit88;

import com.oss.asn1.BadObjectIdentifierException;
import com.oss.asn1.ObjectIdentifier;
import com.oss.metadata.QName;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.VectorInfo;

public class CertPolicyId extends ObjectIdentifier
{
    private static final VectorInfo vectorInfo;
    
    public CertPolicyId() {
    }
    
    /**
     * Builds the identifier from text. BadObjectIdentifierException thrown by the base constructor
     * passes through unchanged.
     */
    public CertPolicyId(final String s) throws BadObjectIdentifierException {
        super(s);
    }
    
    /**
     * Builds the identifier from a byte array handed straight to the base constructor.
     */
    public CertPolicyId(final byte[] array) {
        super(array);
    }
    
    public TypeInfo getTypeInfo() {
        return CertPolicyId.vectorInfo;
    }
    
    public static TypeInfo getStaticTypeInfo() {
        return CertPolicyId.vectorInfo;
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
                    key = 79;
                    break;
                case 1:
                    key = 54;
                    break;
                case 2:
                    key = 117;
                    break;
                case 3:
                    key = 123;
                    break;
                default:
                    key = 49;
                    break;
            }
            value[i] = (char) (value[i] ^ key);
            i++;
        }
        return new String(value);
    }
    
    static {
        // Tag 6 is the universal OBJECT IDENTIFIER tag. This single VectorInfo is what both
        // getTypeInfo and getStaticTypeInfo return, and its last two arguments are null.
        vectorInfo = new VectorInfo(new Tags(new short[] { 6 }), new QName(decode(""), decode("")), new QName(decode(""), decode("")), 4179, null, null);
    }
}
