/*
 * Reuses the GeneralNames list type for a separate top-level value and swaps in its own
 * containerInfo3 metadata. That metadata gives SEQUENCE tag 16 and an element type named through a
 * TypeInfoRef. It also sets a size constraint with a lower bound of 1 and a null upper bound. The
 * GeneralName elements are handled by the inherited GeneralNames methods, and isPDU marks this
 * type as a top-level value.
 */
package eldelor.pkix1.pkix1implicit88;

import com.oss.asn1.INTEGER;
import com.oss.metadata.AbstractBounds;
import com.oss.metadata.ContainerInfo;
import com.oss.metadata.QName;
import com.oss.metadata.SizeConstraint;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;
import com.oss.metadata.ValueRangeConstraint;

public class SubjectAltName extends GeneralNames {
    private static final ContainerInfo containerInfo3 = new ContainerInfo(
            new Tags(new short[]{16}),
            new QName(decodeString(""),decodeString("")),
            new QName(decodeString(""),decodeString("")),
            4179,
            new SizeConstraint(
                    new ValueRangeConstraint(
                            new AbstractBounds(
                                    new INTEGER(1),
                                    null,
                                    0))),
            null,
            new TypeInfoRef(
                    new QName(decodeString(""),decodeString("")))
    );

    public SubjectAltName() {
    }

    /**
     * The array goes straight to the GeneralNames constructor.
     */
    public SubjectAltName(GeneralName[] val) {
        super(val);
    }

    /**
     * Overrides the inherited metadata, so callers asking this object for its type information get
     * containerInfo3 rather than the GeneralNames settings.
     */
    public TypeInfo getTypeInfo() {
        return containerInfo3;
    }

    public static TypeInfo getStaticTypeInfo() {
        return containerInfo3;
    }

    public boolean isPDU() {
        return true;
    }

    // XORs each character with a repeating five-value key
    private static String decodeString(String encoded) {
        // Position i uses the key at i % 5, and XOR makes the transform its own inverse.
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = 0;
        while (i < length) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 48;
                    break;
                case 1:
                    key = 13;
                    break;
                case 2:
                    key = 67;
                    break;
                case 3:
                    key = 43;
                    break;
                default:
                    key = 4;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String(chars);
    }
}
