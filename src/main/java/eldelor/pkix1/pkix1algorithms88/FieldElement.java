/*
 * Wraps a byte string as an ASN.1 OCTET STRING type carrying universal tag 4. It adds no fields or
 * checks of its own: both constructors pass straight to OctetString, and both type-info accessors
 * return the single VectorInfo built in the static block.
 */
package eldelor.pkix1.pkix1algorithms88;

import com.oss.asn1.OctetString;
import com.oss.metadata.QName;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.VectorInfo;

public class FieldElement extends OctetString {
    private static final VectorInfo vectorInfo;

    public FieldElement() {
        super();
    }

    /**
     * Hands the array to the superclass as is, so whether it is copied depends on OctetString.
     */
    public FieldElement(byte[] m_Contents) {
        super(m_Contents);
    }

    public TypeInfo getTypeInfo() {
        return vectorInfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return vectorInfo;
    }

    // Reverses the XOR obfuscation applied to the embedded metadata strings.
    private static String decode(String s) {
        // Picks each key by index modulo 5, so index 9 uses key 15.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 88;
                    break;
                case 1:
                    key = 72;
                    break;
                case 2:
                    key = 83;
                    break;
                case 3:
                    key = 1;
                    break;
                default:
                    key = 15;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

    static {
        // Passes null for both trailing arguments, so this metadata sets no extra settings beyond
        // the tag and names.
        vectorInfo =  new VectorInfo(
            new Tags(
                new short[] {4}
            ),
            new QName(
                decode(""), 
                decode("")
            ),
            new QName(
                decode(""), 
                decode("")
            ),
            4179,
            null,
            null
        );
    }
}
