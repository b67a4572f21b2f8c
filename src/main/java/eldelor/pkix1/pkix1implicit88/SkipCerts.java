/*
 * Represents an ASN.1 INTEGER with universal tag 2. Its integerInfo carries a value range with a
 * lower bound of 0 and a null upper bound. The short, int and long constructors pass their value
 * to INTEGER unchanged, so any range check is left to the base classes.
 */
package eldelor.pkix1.pkix1implicit88;

import com.oss.asn1.INTEGER;
import com.oss.metadata.AbstractBounds;
import com.oss.metadata.IntegerInfo;
import com.oss.metadata.QName;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.ValueRangeConstraint;

public class SkipCerts extends INTEGER {
    /**
     * The lower bound is itself a SkipCerts object built inside this static initializer. This
     * works because the constructors do not read integerInfo.
     */
    private static final IntegerInfo integerInfo = new IntegerInfo(
            new Tags(new short[]{2}),
            new QName(decodeString(""),decodeString("")),
            new QName(decodeString(""),decodeString("")),
            4179,
            new ValueRangeConstraint(
                    new AbstractBounds(
                            new SkipCerts(0),
                            null,
                            0)),
            null,
            null
    );

    public SkipCerts() {
    }

    public SkipCerts(short val) {
        super(val);
    }

    /**
     * Passes the value through unchanged, so a negative value is not rejected here despite the
     * lower bound of 0.
     */
    public SkipCerts(int val) {
        super(val);
    }

    public SkipCerts(long val) {
        super(val);
    }

    public TypeInfo getTypeInfo() {
        return integerInfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return integerInfo;
    }

    // XORs each character with a repeating five-value key
    private static String decodeString(String encoded) {
        // Each position i takes the key at i % 5 and is XORed with it, so repeating the call
        // restores the input.
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = 0;
        while (i < length) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 18;
                    break;
                case 1:
                    key = 103;
                    break;
                case 2:
                    key = 58;
                    break;
                case 3:
                    key = 46;
                    break;
                default:
                    key = 33;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String(chars);
    }
}
