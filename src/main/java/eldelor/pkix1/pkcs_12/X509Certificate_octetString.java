/*
 * Wraps a byte array as an ASN.1 OCTET STRING value carrying universal tag 4. The constructors
 * hand the bytes to OctetString. Both type-info methods return one shared VectorInfo, built once
 * when the class loads.
 */
package eldelor.pkix1.pkcs_12;

import com.oss.asn1.OctetString;
import com.oss.metadata.QName;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.VectorInfo;

public class X509Certificate_octetString extends OctetString {

    /**
     * Leaves the value to be filled later through the inherited OctetString methods.
     */
    public X509Certificate_octetString() {
    }

    /**
     * Gives the byte array to the superclass constructor, which stores the value.
     */
    public X509Certificate_octetString(byte[] v) {
        super(v);
    }

    public TypeInfo getTypeInfo() {
        return typeInfo;
    }

    /* Return metadata for this building block
     * @return TypeInfo - a TypeInfo object containing metadata for this type
     */
    public static TypeInfo getStaticTypeInfo() {
        return typeInfo;
    }

    /**
     * Same XOR scheme as the other classes, with different keys. For example, index 4 gets 4 % 5 =
     * 4, which falls to the default key 96.
     */
    private static String decodeString(String s) {
        char[] c = s.toCharArray();
        int len = c.length;
        int i = 0;

        while (i < len) {
            int m;
            switch (i % 5) {
                case 0:
                    m = 14;
                    break;
                case 1:
                    m = 24;
                    break;
                case 2:
                    m = 69;
                    break;
                case 3:
                    m = 112;
                    break;
                default:
                    m = 96;
                    break;
            }
            c[i] ^= m;
            i++;
        }
        return new String(c);
    }

    /**
     * Both the constraint and element entries are null, so this metadata itself sets no constraint
     * on the bytes.
     */
    private static final VectorInfo typeInfo = new VectorInfo(
            /* Tag information */
            new Tags(
                    new short[]{4}
            ),
            /* Type and module names and other modifiers */
            new QName(
                    decodeString(""),
                    decodeString("")
            ),
            new QName(
                    decodeString(""),
                    decodeString("")
            ),
            4179,
            /* Constraint info */
            null,
            /* Elements */
            null
    );
}
