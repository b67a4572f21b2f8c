package eldelor.pkix1.cryptographicmessagesyntax;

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

public class SubjectUsage extends SequenceOf {

    public SubjectUsage()
    {
        super();
    }
    public SubjectUsage(CTLPurposeId[] arbytes)
    {
        super(arbytes);
    }

    public synchronized void add(CTLPurposeId value)
    {
        super.addElement(value);
    }
    public synchronized void set(CTLPurposeId value,int nIndex)
    {
        super.setElement(value,nIndex);
    }

    public synchronized CTLPurposeId get(int nIndex)
    {
        // The cast throws ClassCastException if the stored element is not a CTLPurposeId.
        return(CTLPurposeId)super.getElement(nIndex);
    }

    public synchronized void insert(CTLPurposeId value,int nIndex)
    {
        super.insertElement(value,nIndex);
    }

    public synchronized void remove(CTLPurposeId value)
    {
        // Removes by value, not by position, so the match is made by the inherited removeElement.
        super.removeElement(value);
    }

    public AbstractData createInstance()
    {
        // Each new element starts as a fresh, empty CTLPurposeId.
        return new CTLPurposeId();
    }

    public TypeInfo getTypeInfo()
    {
         return typeInfo;
    }

    public static TypeInfo getStaticTypeInfo()
    {
        return typeInfo;
    }

    /**
     * The SizeConstraint has lower bound 1 and a null upper bound. The trailing TypeInfoRef names
     * the element type that each entry is described by.
     */
    private static final ContainerInfo typeInfo = 
    new ContainerInfo(new Tags(new short[]{16}),
    new QName(decode(""), decode("")), new QName(decode(""),decode("")),
    4179, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1),(INTEGER)null,0))), null,
            new TypeInfoRef(new QName(decode(""),decode("")))
    );

    // Reverses the XOR obfuscation applied to string literals.
    private static String decode(String s)
    {
        // Walks the fresh char array once, XORing position i with the key picked by i % 5. For
        // example, with a six-character input, positions 0 and 5 both use the case-0 key. A
        // one-character input skips the first index check and goes straight to the XOR step, and
        // the result is the same either way.
        char[] chars = s.toCharArray();
        int length = chars.length;
        int index = 0;
        int finished;
        if (length == 1) {
            finished = 0;
        } else {
            finished = 1;
        }
        while (true) {
            if (finished != 0) {
                if (index >= length) {
                    return new String(chars);
                }
                finished = 0;
                continue;
            }
            char[] target = chars;
            int position = index;
            while (true) {
                char c = target[position];
                int key;
                switch (index % 5) {
                    case 0:
                        key = 19;
                        break;
                    case 1:
                        key = 32;
                        break;
                    case 2:
                        key = 63;
                        break;
                    case 3:
                        key = 104;
                        break;
                    default:
                        key = 78;
                        break;
                }
                target[position] = (char) (c ^ key);
                index++;
                if (length != 0) {
                    finished = 1;
                    break;
                }
                target = chars;
                position = length;
            }
        }
    }

}
