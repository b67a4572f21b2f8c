/*
 * Reuses KeyIdentifier's value handling for a separate top-level type with its own vectorInfo2
 * metadata, which uses tag 4, the OCTET STRING tag. The byte array constructor passes its argument
 * to KeyIdentifier unchanged, and isPDU marks the type as a top-level value.
 */
package eldelor.pkix1.pkix1implicit88;

import com.oss.metadata.QName;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.VectorInfo;

public class SubjectKeyIdentifier extends KeyIdentifier {
    private static final VectorInfo vectorInfo2 = new VectorInfo(
            new Tags(new short[]{4}),
            new QName(decodeString(""),
                      decodeString("")),
            new QName(decodeString(""),
                      decodeString("")),
            4179,
            null,
            null
    );

    public SubjectKeyIdentifier() {
    }

    public SubjectKeyIdentifier(byte[] val) {
        super(val);
    }

    /**
     * Overrides the inherited metadata, and getStaticTypeInfo returns the same object without
     * needing an instance.
     */
    public TypeInfo getTypeInfo() {
        return vectorInfo2;
    }

    public static TypeInfo getStaticTypeInfo() {
        return vectorInfo2;
    }

    public boolean isPDU() {
        return true;
    }

    // XORs each character with a repeating five-value key
    private static String decodeString(String encoded) {
        // Each character is XORed with the key chosen by i % 5, so the output has the same length
        // as the input.
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = 0;
        while (i < length) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 74;
                    break;
                case 1:
                    key = 13;
                    break;
                case 2:
                    key = 73;
                    break;
                case 3:
                    key = 12;
                    break;
                default:
                    key = 37;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String(chars);
    }
}
