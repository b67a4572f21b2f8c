/*
 * Represents a PrintableString value limited to 1 to 64 characters, created empty, from a String
 * or from a char array. A static initializer builds one type descriptor when the class loads, and
 * the instance and static accessors both return that same object, so they report identical
 * metadata.
 */
package eldelor.pkix1.pkix1explicit88;

import com.oss.asn1.INTEGER;
import com.oss.metadata.AbstractBounds;
import com.oss.metadata.Intersection;
import com.oss.metadata.KMCStringInfo;
import com.oss.metadata.PermittedAlphabetConstraint;
import com.oss.metadata.QName;
import com.oss.metadata.SizeConstraint;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.ValueRangeConstraint;

public class OrganizationName extends com.oss.asn1.PrintableString {

    /**
     * Assigned once in the static block and final, so every instance shares it.
     */
    private static final KMCStringInfo typeInfo;

    // XORs each character with a repeating five-character key
    private static String decodeString(String s) {
        char[] carr = s.toCharArray();
        int n;
        // Both branches run the same loop, so the output depends only on each character and its
        // position modulo 5.
        if ( (n = carr.length) <= 1)
            for (int x = 0, dlen = n; x < dlen; x++)
                carr[x] ^= "toA^<" .
                        charAt(x % 5);
        else
            for (int x = 0, dlen = n; x < dlen; x++)
                carr[x] ^= "toA^<" .
                        charAt(x % 5);
        return new String(carr);
    }

    public OrganizationName() {
    }

    public OrganizationName(String v) {
        super(v);
    }

    public OrganizationName(char[] v) {
        super(v);
    }

    @Override
    public TypeInfo getTypeInfo() {
        return typeInfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return typeInfo;
    }

    static {
        // Tag 0x13 is the universal PrintableString tag; the Intersection requires a value to meet
        // both the 1 to 64 length bound and the PrintableString alphabet.
        typeInfo = new KMCStringInfo(new Tags(new short[] {0x13}),
                                     new QName(decodeString(""),
                                               decodeString("")),
                                     new QName(decodeString(""), decodeString("")),
                                     4179,
                                     new Intersection( (new SizeConstraint( (new ValueRangeConstraint(
            new AbstractBounds(
                    new INTEGER(1), new INTEGER(64), 0))))),
                                                      (new PermittedAlphabetConstraint(com.oss.metadata.
                          PrintableStringPAInfo.
                          pa))), null,
            null);
    }
}
