/*
 * Holds an ASN.1 SET OF digest-algorithm identifiers on top of the library's SetOf. It adds typed
 * add, set, get, insert and remove wrappers that forward to the inherited untyped element methods.
 * createInstance tells the superclass which element class to build. A static ContainerInfo, tagged
 * 17 and naming its element type by reference, is shared by every instance.
 */
package eldelor.pkix1.cryptographicmessagesyntax;

import com.oss.asn1.AbstractData;
import com.oss.asn1.SetOf;
import com.oss.metadata.ContainerInfo;
import com.oss.metadata.QName;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;

public class DigestAlgorithmIdentifiers extends SetOf {
    /**
     * Tag 17 is the ASN.1 universal SET tag. The element type is named through TypeInfoRef rather
     * than linked directly. Its names come from decodeString, which needs no static state and so
     * can run here during class initialization.
     */
    private static final ContainerInfo typeInfo = new ContainerInfo(
        new Tags(new short[] {17}), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, null, null, new TypeInfoRef(new QName(decodeString(""), decodeString("")))
    );

    public DigestAlgorithmIdentifiers() {
    }

    /**
     * The given array becomes the initial element list through the SetOf constructor.
     */
    public DigestAlgorithmIdentifiers(DigestAlgorithmIdentifier[] identifiers) {
        super(identifiers);
    }

    /**
     * Each typed wrapper holds this instance's monitor for the length of the call. The index rules
     * for set, get, insert and remove are those of the inherited element methods.
     */
    public synchronized void add(DigestAlgorithmIdentifier identifier) {
        super.addElement(identifier);
    }

    public synchronized void set(DigestAlgorithmIdentifier identifier, int index) {
        super.setElement(identifier, index);
    }

    /**
     * The cast throws ClassCastException if an element of another class was stored through an
     * inherited untyped method.
     */
    public synchronized DigestAlgorithmIdentifier get(int index) {
        return (DigestAlgorithmIdentifier)super.getElement(index);
    }

    public synchronized void insert(DigestAlgorithmIdentifier identifier, int index) {
        super.insertElement(identifier, index);
    }

    public synchronized void remove(DigestAlgorithmIdentifier identifier) {
        super.removeElement(identifier);
    }

    /**
     * Element factory: every call yields a fresh, empty DigestAlgorithmIdentifier, never a shared
     * one.
     */
    public AbstractData createInstance() {
        return new DigestAlgorithmIdentifier();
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
                // The same five-step key cycle as the other types, with its own key values.
                // Position 12 gives 12 % 5 = 2, so key 29.
                switch (index % 5) {
                    case 0:
                        key = 121;
                        break;
                    case 1:
                        key = 23;
                        break;
                    case 2:
                        key = 29;
                        break;
                    case 3:
                        key = 109;
                        break;
                    default:
                        key = 28;
                        break;
                }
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
