/*
 * Represents a version number as an ASN.1 INTEGER subtype whose only named value is 1, exposed as
 * the constant ecpVer1. The static block puts that constant into namedNumbers and builds
 * IntegerInfo metadata with universal tag 2 and a one-entry member list for value 0x1. The
 * accessor methods return these class-wide values. The constructors accept any short, int or long,
 * so this class does not reject values other than 1.
 */
package eldelor.pkix1.pkix1algorithms88;

import com.oss.asn1.INTEGER;
import com.oss.metadata.IntegerInfo;
import com.oss.metadata.MemberList;
import com.oss.metadata.MemberListElement;
import com.oss.metadata.QName;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;

public class ECPVer
    extends INTEGER {
    /**
     * This field must stay declared above the static block. Static initializers run in text order,
     * so if it moved below the block, namedNumbers would hold a null.
     */
    public static final ECPVer ecpVer1 = new ECPVer(
        0x1
    );
    /**
     * Holds one entry, ecpVer1, and is returned by getNamedNumbers as the same array on every
     * call.
     */
    private static final ECPVer namedNumbers[];
    protected static final boolean linearNumbers = false;
    protected static final long firstNumber = 0x1;
    private static final IntegerInfo integerInfo;

    public ECPVer() {
    }

    public ECPVer(short value) {
        super(value);
    }

    public ECPVer(int value) {
        super(value);
    }

    public ECPVer(long value) {
        super(value);
    }

    public INTEGER[] getNamedNumbers() {
        return namedNumbers;
    }

    public boolean hasLinearNumbers() {
        return linearNumbers;
    }

    public long getFirstNumber() {
        return firstNumber;
    }

    public TypeInfo getTypeInfo() {
        return integerInfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return integerInfo;
    }

    // Reverses the XOR obfuscation applied to the embedded metadata strings.
    private static String decode(String s) {
        // Uses the same five-key cycle by index modulo 5 with its own keys: index 3 uses key 104,
        // and index 5 wraps back to key 1.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 1;
                    break;
                case 1:
                    key = 73;
                    break;
                case 2:
                    key = 39;
                    break;
                case 3:
                    key = 104;
                    break;
                default:
                    key = 45;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

    static {
        namedNumbers = new ECPVer[] {
            ecpVer1
        };
        integerInfo =  new IntegerInfo(
            new Tags(
                new short[] {2}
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
            null,
            new MemberList(
                new MemberListElement[] {
                    new MemberListElement(
                        decode(""),
                        0x1
                    )
                }
            )
        );
    }
}
