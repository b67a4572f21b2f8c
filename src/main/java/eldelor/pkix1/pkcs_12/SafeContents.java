/*
 * Keeps an ordered, typed list of SafeBag values for an ASN.1 runtime. The typed add, set, get,
 * insert and remove methods pass straight to the inherited SequenceOf element methods.
 * createInstance hands the list a new SafeBag whenever it needs a fresh element. One static
 * ContainerInfo, built once when the class loads, describes the list to the runtime, and both
 * type-info methods return it.
 */
package eldelor.pkix1.pkcs_12;

import com.oss.asn1.AbstractData;
import com.oss.asn1.SequenceOf;
import com.oss.metadata.ContainerInfo;
import com.oss.metadata.QName;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;

public class SafeContents extends SequenceOf {

    public SafeContents() {
        super();
    }

    public SafeContents(SafeBag[] elements) {
        super(elements);
    }

    /**
     * Synchronized on this instance, like the other typed accessors here, so callers that use only
     * these methods change or read the list one at a time.
     */
    public synchronized void add(SafeBag element) {
        this.addElement(element);
    }

    public synchronized void set(SafeBag element, int index) {
        this.setElement(element, index);
    }

    /**
     * The cast holds because every typed setter in this class accepts only SafeBag.
     */
    public synchronized SafeBag get(int index) {
        return (SafeBag) this.getElement(index);
    }

    public synchronized void insert(SafeBag element, int index) {
        this.insertElement(element, index);
    }

    public synchronized void remove(SafeBag element) {
        this.removeElement(element);
    }

    /**
     * Each call builds a separate SafeBag, so no two elements made this way share one object.
     */
    public com.oss.asn1.AbstractData createInstance() {
        return new SafeBag();
    }

    public TypeInfo getTypeInfo() {
        return typeInfo;
    }

    /* Return metadata for this building block
     * @return TypeInfo - a TypeInfo object containing metadata for this type
     */
    public static TypeInfo getStaticTypeInfo() {
        return typeInfo;
    }

    /**
     * XORs each char with one of five key values, chosen by its index mod 5. For example, index 7
     * gives 7 % 5 = 2, so key 58. The output has the input's length, and applying the method twice
     * restores the input.
     */
    private static String decodeString(String s) {
        char[] c = s.toCharArray();
        int len = c.length;
        int i = 0;

        while (i < len) {
            int m;
            switch (i % 5) {
                case 0:
                    m = 92;
                    break;
                case 1:
                    m = 19;
                    break;
                case 2:
                    m = 58;
                    break;
                case 3:
                    m = 26;
                    break;
                default:
                    m = 5;
                    break;
            }
            c[i] ^= m;
            i++;
        }
        return new String(c);
    }

    /**
     * All instances share this object through getTypeInfo and getStaticTypeInfo. Tag 16 is the
     * ASN.1 universal SEQUENCE tag. The TypeInfoRef names the element type the list holds.
     */
    private static final ContainerInfo typeInfo = new ContainerInfo(
            /* Tag information */
            new Tags(
                    new short[]{16}
            ),
            /* Type and module names and other modifiers */
            new QName(
                    decodeString(""),
                    decodeString("")
            ),
            new QName(
                    decodeString(""),
                    decodeString("")
            ),
            4179,
            /* Constraint info */
            null,
            null,
            /* Component type reference */
            new TypeInfoRef(
                    new QName(
                            decodeString(""),
                            decodeString("")
                    )
            )
    );
}
