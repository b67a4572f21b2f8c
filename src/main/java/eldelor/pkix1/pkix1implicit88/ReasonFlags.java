/*
 * Represents a named-bit ASN.1 BIT STRING with universal tag 3, whose eight public constants give
 * the numbers 0 through 7. The MemberList in bitStringInfo pairs a name with each of the same
 * numbers, 0L to 7L, in the same order as the constants. The constructors hand their byte array,
 * and the optional length, to BitString. getTypeInfo and getStaticTypeInfo both expose the shared
 * bitStringInfo.
 */
package eldelor.pkix1.pkix1implicit88;

import com.oss.asn1.BitString;
import com.oss.metadata.BitStringInfo;
import com.oss.metadata.MemberList;
import com.oss.metadata.MemberListElement;
import com.oss.metadata.QName;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;

public class ReasonFlags extends BitString {
    /**
     * Each value matches the number given to the member at the same place in the MemberList below,
     * so the constants and that list must change together.
     */
    public static final int unused = 0;
    public static final int keyCompromise = 1;
    public static final int cACompromise = 2;
    public static final int affiliationChanged = 3;
    public static final int superseded = 4;
    public static final int cessationOfOperation = 5;
    public static final int certificateHold = 6;
    public static final int certificateRecovery = 7;
    /**
     * Built once at class load; the member names are produced by decodeString at that time.
     */
    private static final BitStringInfo bitStringInfo = new BitStringInfo(
            new Tags(new short[]{3}),
            new QName(decodeString(""),
                      decodeString("")),
            new QName(decodeString(""),
                      decodeString("")),
            4179,
            null,
            null,
            new MemberList(new MemberListElement[]{
                new MemberListElement(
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
                        3L),
                new MemberListElement(
                        decodeString(""),
                        4L),
                new MemberListElement(
                        decodeString(""),
                        5L),
                new MemberListElement(
                        decodeString(""),
                        6L),
                new MemberListElement(
                        decodeString(""),
                        7L)
            })
    );

    public ReasonFlags() {
    }

    public ReasonFlags(byte[] val) {
        super(val);
    }

    /**
     * Passes both arguments to BitString unchanged, so the meaning of len is set by that base
     * class.
     */
    public ReasonFlags(byte[] val, int len) {
        super(val, len);
    }

    public TypeInfo getTypeInfo() {
        return bitStringInfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return bitStringInfo;
    }

    // XORs each character with a repeating five-value key
    private static String decodeString(String encoded) {
        // Character i is XORed with the key picked by i % 5, so characters 0 and 5 share a key,
        // and a second pass undoes the first.
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = 0;
        while (i < length) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 22;
                    break;
                case 1:
                    key = 1;
                    break;
                case 2:
                    key = 27;
                    break;
                case 3:
                    key = 125;
                    break;
                default:
                    key = 57;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String(chars);
    }
}
