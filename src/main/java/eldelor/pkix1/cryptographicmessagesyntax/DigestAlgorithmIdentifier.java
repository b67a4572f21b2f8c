/*
 * Declares the digest-algorithm identifier as its own ASN.1 type. It inherits all of
 * AlgorithmIdentifier's data handling through the superclass and only substitutes its own type
 * descriptor. That descriptor is built once in a static field while the class initializes, and
 * getTypeInfo and getStaticTypeInfo both return the same shared object.
 */
package eldelor.pkix1.cryptographicmessagesyntax;

import com.oss.asn1.OpenType;
import com.oss.metadata.FieldsRef;
import com.oss.metadata.QName;
import com.oss.metadata.SequenceInfo;
import com.oss.metadata.TagDecodersRef;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;

import eldelor.pkix1.pkix1explicit88.AlgorithmIdentifier;
import eldelor.pkix1.pkix1implicit88.ObjectID;

public class DigestAlgorithmIdentifier extends AlgorithmIdentifier {
    /**
     * Tag 16 is the ASN.1 universal SEQUENCE tag. The component fields and tag decoders are
     * referred to by name through FieldsRef and TagDecodersRef rather than listed here.
     * decodeString reads no static fields, so it can be called while this initializer is still
     * running.
     */
    private static final SequenceInfo typeInfo = new SequenceInfo(
        new Tags(new short[] {16}), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, null, new FieldsRef(new QName(decodeString(""), decodeString(""))), 0, new TagDecodersRef(new QName(decodeString(""), decodeString(""))), 0);

    public DigestAlgorithmIdentifier() {
    }

    /**
     * Both constructors pass their arguments straight to AlgorithmIdentifier; this class adds no
     * state of its own.
     */
    public DigestAlgorithmIdentifier(ObjectID id, OpenType type) {
        super(id, type);
    }

    public DigestAlgorithmIdentifier(ObjectID id) {
        super(id);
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
        // A one-character input goes straight to the transform. Longer inputs pass the bounds
        // check first. An empty input returns at once because index 0 already equals its length.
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
                // The key repeats every five positions. For example, position 7 gives 7 % 5 = 2,
                // so key 25.
                switch (index % 5) {
                    case 0:
                        key = 10;
                        break;
                    case 1:
                        key = 98;
                        break;
                    case 2:
                        key = 25;
                        break;
                    case 3:
                        key = 99;
                        break;
                    default:
                        key = 105;
                        break;
                }
                // Each character is XORed once, in place, and the loop then returns to the bounds
                // check.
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
