/*
 * Models a bit string whose named bits are the int constants 0 through 8, used as bit positions
 * into the inherited BitString. Constructors pass raw bytes, optionally with an explicit bit
 * count, to the superclass, and isPDU always answers true. Both type-info accessors return one
 * BitStringInfo, built once in the static initializer with tag 3, the universal BIT STRING tag,
 * and a member list for the named bits.
 */
package eldelor.pkix1.pkix1implicit88;

import com.oss.asn1.BitString;
import com.oss.metadata.BitStringInfo;
import com.oss.metadata.MemberList;
import com.oss.metadata.MemberListElement;
import com.oss.metadata.QName;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;

public class KeyUsage extends BitString {
/**
 * Each constant is a bit index. The member list in the static initializer holds nine entries
 * numbered 0L to 8L in the same order, so a new named bit needs both a constant here and an entry
 * there.
 */
public static final int digitalSignature = 0;
public static final int nonRepudiation = 1;
public static final int keyEncipherment = 2;
public static final int dataEncipherment = 3;
public static final int keyAgreement = 4;
public static final int keyCertSign = 5;
public static final int cRLSign = 6;
public static final int encipherOnly = 7;
public static final int decipherOnly = 8;
private static final BitStringInfo typeInfo;

public KeyUsage() {
}

public KeyUsage(byte[] bytes) {
    super(bytes);
}

public KeyUsage(byte[] bytes, int bitCount) {
    super(bytes, bitCount);
}

public TypeInfo getTypeInfo() {
    return typeInfo;
}

public static TypeInfo getStaticTypeInfo() {
    return typeInfo;
}

public boolean isPDU() {
    return true;
}

// Reverses the string obfuscation: each char is XORed with a key cycling over five values.
private static String decodeString(String encoded) {
    char[] chars = encoded.toCharArray();
    int length = chars.length;
    int index = 0;

    while (index < length) {
        int key;
        // Index 6 selects 6 % 5 = 1 and so key 29. The pattern 97, 29, 114, 100, 124 restarts with
        // every fifth character.
        switch (index % 5) {
            case 0:
                key = 97;
                break;
            case 1:
                key = 29;
                break;
            case 2:
                key = 114;
                break;
            case 3:
                key = 100;
                break;
            default:
                key = 124;
        }

        chars[index] = (char)(chars[index] ^ key);
        index++;
    }

    return new String(chars);
}

static {
    typeInfo = new BitStringInfo(new Tags(new short[]{3}), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, null, null, new MemberList(new MemberListElement[]{new MemberListElement(decodeString(""), 0L), new MemberListElement(decodeString(""), 1L), new MemberListElement(decodeString(""), 2L), new MemberListElement(decodeString(""), 3L), new MemberListElement(decodeString(""), 4L), new MemberListElement(decodeString(""), 5L), new MemberListElement(decodeString(""), 6L), new MemberListElement(decodeString(""), 7L), new MemberListElement(decodeString(""), 8L)}));
}
}
