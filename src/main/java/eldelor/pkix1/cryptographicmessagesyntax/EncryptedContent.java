/*
 * Declares the encrypted content as an OCTET STRING type. All byte storage and handling come from
 * the library's OctetString. This class only supplies a VectorInfo tagged 4, which every instance
 * shares through getTypeInfo and getStaticTypeInfo.
 */
package eldelor.pkix1.cryptographicmessagesyntax;

import com.oss.asn1.OctetString;
import com.oss.metadata.QName;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.VectorInfo;

public class EncryptedContent extends OctetString {
    /**
     * Tag 4 is the ASN.1 universal OCTET STRING tag. The names passed in are produced by
     * decodeString during class initialization, which works because that method reads no static
     * fields.
     */
    private static final VectorInfo typeInfo = new VectorInfo(new Tags(new short[] {4}), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, null, null);

    public EncryptedContent() {
    }

    /**
     * The bytes are handed unchanged to the OctetString constructor.
     */
    public EncryptedContent(byte[] bytes) {
        super(bytes);
    }

    public TypeInfo getTypeInfo() {
        return typeInfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return typeInfo;
    }

    // XOR-decodes an obfuscated string with a repeating five-value key.
    private static String decodeString(String encoded) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int index = 0;
        int checkEnd;
        // A one-character input skips straight to the transform; an empty one returns at the first
        // bounds check.
        if (length == 1) {
            checkEnd = 0;
        } else {
            checkEnd = 1;
        }
        while (true) {
            if (checkEnd != 0) {
                if (index >= length) {
                    return new String(chars);
                }
                checkEnd = 0;
                continue;
            }
            char[] target = chars;
            int position = index;
            while (true) {
                char current = target[position];
                int key;
                // Position 9 gives 9 % 5 = 4, which falls to the default branch and key 123.
                switch (index % 5) {
                    case 0:
                        key = 105;
                        break;
                    case 1:
                        key = 47;
                        break;
                    case 2:
                        key = 98;
                        break;
                    case 3:
                        key = 19;
                        break;
                    default:
                        key = 123;
                        break;
                }
                target[position] = (char) (current ^ key);
                index++;
                if (length != 0) {
                    checkEnd = 1;
                    break;
                }
                target = chars;
                position = length;
            }
        }
    }
}
