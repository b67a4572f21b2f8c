/*
 * Wraps an ASN.1 OBJECT IDENTIFIER value, encoded with universal tag 6, and replaces the base
 * type's metadata with its own vectorInfo. The String and byte[] constructors pass their argument
 * to ObjectIdentifier unchanged. Only the String form can throw BadObjectIdentifierException,
 * which callers must handle.
 */
package eldelor.pkix1.pkix1implicit88;

import com.oss.asn1.BadObjectIdentifierException;
import com.oss.asn1.ObjectIdentifier;
import com.oss.metadata.QName;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.VectorInfo;

public class PolicyQualifierId extends ObjectIdentifier {
    private static final VectorInfo vectorInfo = new VectorInfo(
            new Tags(new short[]{6}),
            new QName(decodeString(""),decodeString("")),
            new QName(decodeString(""),decodeString("")),
            4179,
            null,
            null
    );

    public PolicyQualifierId() {
    }

    /**
     * Declares BadObjectIdentifierException, so a string the base class rejects fails here, at
     * construction time.
     */
    public PolicyQualifierId(String val) throws BadObjectIdentifierException {
        super(val);
    }

    public PolicyQualifierId(byte[] val) {
        super(val);
    }

    /**
     * This method and getStaticTypeInfo both return the one static vectorInfo.
     */
    public TypeInfo getTypeInfo() {
        return vectorInfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return vectorInfo;
    }

    // XORs each character with a repeating five-value key
    private static String decodeString(String encoded) {
        // Each character is XORed with the key chosen by i % 5, so applying the method twice gives
        // back the original text.
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = 0;
        while (i < length) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 23;
                    break;
                case 1:
                    key = 79;
                    break;
                case 2:
                    key = 4;
                    break;
                case 3:
                    key = 99;
                    break;
                default:
                    key = 96;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String(chars);
    }
}
