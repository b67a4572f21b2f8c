/*
 * Wraps the library's ObjectIdentifier as its own ASN.1 type. Constructors forward a string value
 * or encoded bytes to the superclass. getTypeInfo and getStaticTypeInfo return the same
 * VectorInfo, created once when the class loads, with tag 6, the universal OBJECT IDENTIFIER tag.
 */
package eldelor.pkix1.pkix1implicit88;

import com.oss.asn1.BadObjectIdentifierException;
import com.oss.asn1.ObjectIdentifier;
import com.oss.metadata.QName;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.VectorInfo;

public class ObjectID extends ObjectIdentifier {

private static final VectorInfo typeInfo;
static boolean initialized;
static boolean controlFlag;
static boolean stateFlag;

public ObjectID() {
}

public ObjectID(String value) throws BadObjectIdentifierException {
    super(value);
}

public ObjectID(byte[] bytes) {
    super(bytes);
}

public TypeInfo getTypeInfo() {
    return typeInfo;
}

public static TypeInfo getStaticTypeInfo() {
    return typeInfo;
}

// Reverses the string obfuscation: each char is XORed with a key cycling over five values.
private static String decodeString(String encoded) {
    char[] chars = encoded.toCharArray();
    int length = chars.length;
    int index = 0;

    while (index < length) {
        int key;
        // The key comes from index % 5, so index 5 reuses 105 just as index 0 does. XOR with the
        // same key undoes itself, so one routine serves both directions.
        switch (index % 5) {
            case 0:
                key = 105;
                break;
            case 1:
                key = 24;
                break;
            case 2:
                key = 88;
                break;
            case 3:
                key = 20;
                break;
            default:
                key = 75;
        }

        chars[index] = (char)(chars[index] ^ key);
        index++;
    }

    return new String(chars);
}

static {
    typeInfo = new VectorInfo(new Tags(new short[]{6}), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, null, null);
}
}
