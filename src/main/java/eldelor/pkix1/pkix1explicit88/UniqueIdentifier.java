/*
 * Wraps a BIT STRING whose metadata carries the universal tag 3 and no size or value constraints.
 * The constructors pass the bytes, and optionally a count of bits to ignore, straight to
 * BitString, and both type-info methods return that metadata.
 */
package eldelor.pkix1.pkix1explicit88;

import com.oss.asn1.BitString;
import com.oss.metadata.BitStringInfo;
import com.oss.metadata.QName;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;

public class UniqueIdentifier extends BitString {
    /**
     * The two null arguments after 4179 leave this type without constraints, so any bit length is
     * accepted by the metadata.
     */
    private static final BitStringInfo bitStringInfo = new BitStringInfo(new Tags(new short[]{3}),
            new QName(decode(""),
            decode("")),
            new QName(decode(""), decode("")), 4179, null, null,
            null);

    public UniqueIdentifier() {
    }

    public UniqueIdentifier(byte[] value) {
        super(value);
    }

    /**
     * bitsToIgnore reaches BitString unchanged; this class adds no check of its range against the
     * array length.
     */
    public UniqueIdentifier(byte[] value, int bitsToIgnore) {
        super(value, bitsToIgnore);
    }

    public TypeInfo getTypeInfo() {
        return UniqueIdentifier.bitStringInfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return UniqueIdentifier.bitStringInfo;
    }

    /**
     * XORs each character with a key chosen by its index modulo 5 and returns a new string;
     * applying it again restores the input. Index 9 gives 9 % 5 = 4, the default case, so that
     * character is XORed with 22.
     */
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int length = chars.length;
        int index = 0;
        int check;
        if (length == 1) {
            check = 0;
        } else {
            check = 1;
        }
        while (true) {
            if (check != 0) {
                if (index >= length) {
                    return new String(chars);
                }
                check = 0;
                continue;
            }
            char[] target = chars;
            int position = index;
            while (true) {
                char c = target[position];
                int key;
                switch (index % 5) {
                    case 0:
                        key = 15;
                        break;
                    case 1:
                        key = 30;
                        break;
                    case 2:
                        key = 117;
                        break;
                    case 3:
                        key = 47;
                        break;
                    default:
                        key = 22;
                        break;
                }
                target[position] = (char) (c ^ key);
                index++;
                // After one character, check is set so the outer loop stops once index reaches the
                // length.
                if (length != 0) {
                    check = 1;
                    break;
                }
                target = chars;
                position = length;
            }
        }
    }
}
