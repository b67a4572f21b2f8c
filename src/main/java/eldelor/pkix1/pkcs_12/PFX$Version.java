/*
 * Models the PFX version as a constrained ASN.1 INTEGER whose metadata lets the ASN.1 runtime
 * encode, decode and check it. The one named value, v3 (3), is the only entry in the named-number
 * list and the only value that the extensible single-value constraint names.
 */
package eldelor.pkix1.pkcs_12;

import com.oss.asn1.INTEGER;
import com.oss.metadata.ExtensibleConstraint;
import com.oss.metadata.IntegerInfo;
import com.oss.metadata.MemberList;
import com.oss.metadata.MemberListElement;
import com.oss.metadata.QName;
import com.oss.metadata.SingleValueConstraint;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;

public class PFX$Version extends INTEGER {
    public static final PFX$Version v3 = new PFX$Version(3);
    /**
     * This must stay after v3, because static initialisers run in text order and moving it above
     * would store null in the named-number list.
     */
    private static final PFX$Version[] namedNumbers = {v3};
    /**
     * Tag 2 is the universal INTEGER tag, and the member list pairs its one name with 3L, which
     * matches v3 and firstNumber.
     */
    private static final IntegerInfo integerInfo = new IntegerInfo(new Tags(new short[]{2}), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4183, new ExtensibleConstraint(new SingleValueConstraint(new PFX$Version(3)), null), null, new MemberList(new MemberListElement[]{new MemberListElement(decodeString(""), 3L)}));
    protected static final long firstNumber = 3;
    protected static final boolean linearNumbers = false;

    /**
     * This agrees with linearNumbers, and the named numbers start at firstNumber, which is 3.
     */
    public boolean hasLinearNumbers() {
        return false;
    }

    public long getFirstNumber() {
        return firstNumber;
    }

    public static TypeInfo getStaticTypeInfo() {
        return integerInfo;
    }

    public TypeInfo getTypeInfo() {
        return integerInfo;
    }

    public INTEGER[] getNamedNumbers() {
        return namedNumbers;
    }

    public PFX$Version() {
    }

    public PFX$Version(short s) {
        super(s);
    }

    public PFX$Version(int i) {
        super(i);
    }

    public PFX$Version(long j) {
        super(j);
    }

    // XOR-decodes a string constant with a repeating five-value key
    private static String decodeString(String str) {
        char[] charArray = str.toCharArray();
        int length = charArray.length;
        int i = 0;
        while (i < length) {
            int key;
            // The index modulo 5 picks the key, so position 7 takes case 2 and the keys repeat
            // every five characters.
            switch (i % 5) {
                case 0:
                    key = 72;
                    break;
                case 1:
                    key = 43;
                    break;
                case 2:
                    key = 91;
                    break;
                case 3:
                    key = 2;
                    break;
                default:
                    key = 7;
                    break;
            }
            // XOR with the same key twice gives back the character, and the cast is needed because
            // char XOR int gives an int.
            charArray[i] = (char) (charArray[i] ^ key);
            i++;
        }
        return new String(charArray);
    }
}
