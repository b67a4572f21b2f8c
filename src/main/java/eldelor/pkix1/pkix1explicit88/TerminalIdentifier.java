/*
 * Represents a PrintableString value restricted to 1 through 24 characters from the
 * PrintableString alphabet. The constructors hand the value straight to PrintableString, and
 * getTypeInfo and getStaticTypeInfo return the same constraint metadata for the runtime.
 */
package eldelor.pkix1.pkix1explicit88;

import com.oss.asn1.INTEGER;
import com.oss.asn1.PrintableString;
import com.oss.metadata.AbstractBounds;
import com.oss.metadata.Intersection;
import com.oss.metadata.KMCStringInfo;
import com.oss.metadata.PermittedAlphabetConstraint;
import com.oss.metadata.PrintableStringPAInfo;
import com.oss.metadata.QName;
import com.oss.metadata.SizeConstraint;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.ValueRangeConstraint;

public class TerminalIdentifier extends PrintableString {
    /**
     * Tag 19 is the ASN.1 universal tag for PrintableString. The Intersection requires both the
     * size bounds and the alphabet to hold, so a 25-character string, or a short one containing a
     * character outside that alphabet, violates it.
     */
    private static final KMCStringInfo kmcStringInfo = new KMCStringInfo(new Tags(new short[]{19}),
            new QName(decode(""),
            decode("")),
            new QName(decode(""), decode("")), 4179,
            new Intersection(new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1),
            new INTEGER(24), 0))), new PermittedAlphabetConstraint(PrintableStringPAInfo.pa)), null, null);

    public TerminalIdentifier() {
    }

    public TerminalIdentifier(String value) {
        super(value);
    }

    public TerminalIdentifier(char[] value) {
        super(value);
    }

    public TypeInfo getTypeInfo() {
        return TerminalIdentifier.kmcStringInfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return TerminalIdentifier.kmcStringInfo;
    }

    /**
     * XORs each character with a key picked by its index modulo 5 and returns a new string;
     * running it twice gives back the input. Index 6 gives 6 % 5 = 1, so that character is XORed
     * with 102. An empty input returns without entering the inner loop.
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
                        key = 58;
                        break;
                    case 1:
                        key = 102;
                        break;
                    case 2:
                        key = 58;
                        break;
                    case 3:
                        key = 10;
                        break;
                    default:
                        key = 35;
                        break;
                }
                target[position] = (char) (c ^ key);
                index++;
                // After one character, check is set so that the outer loop tests the end before
                // the next index.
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
