/*
 * Holds a variable-length list of PolicyMappings$Sequence_ elements on top of the SequenceOf base,
 * and isPDU marks it as a top-level value. The typed add, set, get, insert and remove methods each
 * forward to the matching SequenceOf element method. They are synchronized on the instance, so
 * these calls cannot interleave with each other. createInstance supplies a new empty element
 * object, and containerInfo supplies tag 16 and a size constraint on the list.
 */
package eldelor.pkix1.pkix1implicit88;

import com.oss.asn1.AbstractData;
import com.oss.asn1.INTEGER;
import com.oss.asn1.SequenceOf;
import com.oss.metadata.AbstractBounds;
import com.oss.metadata.ContainerInfo;
import com.oss.metadata.QName;
import com.oss.metadata.SizeConstraint;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;
import com.oss.metadata.ValueRangeConstraint;

public class PolicyMappings extends SequenceOf {
    /**
     * The element type is named through a TypeInfoRef, and the size constraint gives a lower bound
     * of 1 with the upper bound left null.
     */
    private static final ContainerInfo containerInfo = new ContainerInfo(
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
                    new QName(decodeString(""),
                            decodeString("")))
    );

    public PolicyMappings() {
    }

    /**
     * The array is handed straight to the SequenceOf constructor without a per-element check here.
     */
    public PolicyMappings(PolicyMappings$Sequence_[] val) {
        super(val);
    }

    public synchronized void add(PolicyMappings$Sequence_ val) {
        super.addElement(val);
    }

    public synchronized void set(PolicyMappings$Sequence_ val, int idx) {
        super.setElement(val, idx);
    }

    /**
     * The cast succeeds for elements stored through this class's typed methods; index checking is
     * left to getElement.
     */
    public synchronized PolicyMappings$Sequence_ get(int idx) {
        return (PolicyMappings$Sequence_) super.getElement(idx);
    }

    public synchronized void insert(PolicyMappings$Sequence_ val, int idx) {
        super.insertElement(val, idx);
    }

    public synchronized void remove(PolicyMappings$Sequence_ val) {
        super.removeElement(val);
    }

    /**
     * Returns an element whose two slots are still null, so the caller must fill them or call
     * initComponents before reading them.
     */
    public AbstractData createInstance() {
        return new PolicyMappings$Sequence_();
    }

    public TypeInfo getTypeInfo() {
        return containerInfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return containerInfo;
    }

    public boolean isPDU() {
        return true;
    }

    // XORs each character with a repeating five-value key
    private static String decodeString(String encoded) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = 0;
        while (i < length) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 77;
                    break;
                case 1:
                    key = 25;
                    break;
                case 2:
                    key = 55;
                    break;
                case 3:
                    key = 68;
                    break;
                default:
                    key = 121;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String(chars);
    }
}
