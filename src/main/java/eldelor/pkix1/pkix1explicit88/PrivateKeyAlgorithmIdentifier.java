/*
 * Subclasses AlgorithmIdentifier only to attach its own SequenceInfo; construction and component
 * storage come from the parent constructors, and both metadata accessors return the one instance
 * built once at class load.
 */
package eldelor.pkix1.pkix1explicit88;

import com.oss.asn1.OpenType;
import com.oss.metadata.FieldsRef;
import com.oss.metadata.QName;
import com.oss.metadata.SequenceInfo;
import com.oss.metadata.TagDecodersRef;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;

import eldelor.pkix1.pkix1implicit88.ObjectID;

public class PrivateKeyAlgorithmIdentifier extends AlgorithmIdentifier {
    /**
     * Tag 16 is the universal SEQUENCE tag; the fields and tag decoders are given as QName
     * references rather than inline lists, so the component layout comes from a separately named
     * definition.
     */
    private static final SequenceInfo privateKeyAlgorithmIdentifierInfo = new SequenceInfo(new Tags(new short[]{(short) 16}), new QName(decryptString(""), decryptString("")), new QName(decryptString(""), decryptString("")), 4179, null, new FieldsRef(new QName(decryptString(""), decryptString(""))), 0, new TagDecodersRef(new QName(decryptString(""), decryptString(""))), 0);

    public PrivateKeyAlgorithmIdentifier() {
    }

    public PrivateKeyAlgorithmIdentifier(ObjectID pprmAlgorithm, OpenType pprmParameters) {
        super(pprmAlgorithm, pprmParameters);
    }

    public PrivateKeyAlgorithmIdentifier(ObjectID pprmAlgorithm) {
        // Passes no parameters value to the parent.
        super(pprmAlgorithm);
    }

    public TypeInfo getTypeInfo() {
        return privateKeyAlgorithmIdentifierInfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return privateKeyAlgorithmIdentifierInfo;
    }

    // Undoes the XOR obfuscation of string constants using a repeating five-value key.
    private static String decryptString(String s) {
        char[] work = s.toCharArray();
        int len = work.length;
        // The ternary runs one pass for a single character and len passes otherwise, so each index
        // is visited once.
        for (int i = 0; len != 1 ? i < len : i == 0; i++) {
            // The key repeats every five characters, so index 7 uses the case 2 value.
            work[i] = (char) (work[i] ^ switch (i % 5) {
                case 0 -> '\r';
                case 1 -> '@';
                case 2 -> 'q';
                case 3 -> '&';
                default -> '8';
            });
        }
        return new String(work);
    }
}
