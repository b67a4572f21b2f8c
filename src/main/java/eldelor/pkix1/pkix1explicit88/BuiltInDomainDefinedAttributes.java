/*
 * Models an ASN.1 SEQUENCE OF BuiltInDomainDefinedAttribute, bounded in the metadata to between
 * one and four elements. Typed wrappers that hold the instance lock forward to the untyped element
 * storage of SequenceOf. createInstance hands the runtime blank elements, and the shared
 * ContainerInfo carries the tag, the size bound and a reference to the element type. Unlike a SET
 * OF, element order is part of the value, so the positions given to insert and set matter.
 */
package eldelor.pkix1.pkix1explicit88;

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

public class BuiltInDomainDefinedAttributes extends SequenceOf
{
    public BuiltInDomainDefinedAttributes()
    {
        super();
    }

    public BuiltInDomainDefinedAttributes(BuiltInDomainDefinedAttribute[] arr)
    {
        super(arr);
    }

    public synchronized void add(BuiltInDomainDefinedAttribute v)
    {
        // This method adds no check of its own against the bound of four in containerInfo.
        super.addElement(v);
    }

    public synchronized void set(BuiltInDomainDefinedAttribute v, int index)
    {
        super.setElement(v, index);
    }

    public synchronized BuiltInDomainDefinedAttribute get(int index)
    {
        return (BuiltInDomainDefinedAttribute) super.getElement(index);
    }

    public synchronized void insert(BuiltInDomainDefinedAttribute v,
        int index)
    {
        // The index goes straight to insertElement; this wrapper adds no range check.
        super.insertElement(v, index);
    }

    public synchronized void remove(BuiltInDomainDefinedAttribute v)
    {
        super.removeElement(v);
    }

    public AbstractData createInstance()
    {
        // Returns a new empty element on each call, whose two slots stay null until they are set.
        return new BuiltInDomainDefinedAttribute();
    }

    public TypeInfo getTypeInfo()
    {
        return containerInfo;
    }

    public static TypeInfo getStaticTypeInfo()
    {
        return containerInfo;
    }

    /**
     * Tag 16 is the universal SEQUENCE tag. The SizeConstraint bounds the element count to 1
     * through 4 inclusive, so an empty list or a fifth entry falls outside it. The TypeInfoRef
     * points to the element type by QName.
     */
    private static final ContainerInfo containerInfo = new ContainerInfo(
        new Tags(new short[] { (short) 16 }),
        new QName(decodeText(""), //$NON-NLS-1$
            decodeText("")), //$NON-NLS-1$
        new QName(decodeText(""), //$NON-NLS-1$
            decodeText("")), //$NON-NLS-1$
        4179,
        new SizeConstraint(
            new ValueRangeConstraint(
                new AbstractBounds(
                    new INTEGER(1),
                    new INTEGER(4),
                    0))),
        null, 
        new TypeInfoRef(
            new QName(decodeText(""), //$NON-NLS-1$
                decodeText("")))); //$NON-NLS-1$

    // XORs each character with a repeating five-value key
    private static String decodeText(String text)
    {
        char[] chars = text.toCharArray();
        int i = 0;
        while (i < chars.length)
        {
            // Position selects the key: i = 4 gives 4 % 5 = 4 and XOR with 103, while i = 5 wraps
            // to the default key of 118.
            switch (i % 5)
            {
                case 1: chars[i] ^= 94; break;
                case 2: chars[i] ^= 78; break;
                case 3: chars[i] ^= 62; break;
                case 4: chars[i] ^= 103; break;
                default: chars[i] ^= 118;
            }
            i++;
        }
        return new String(chars);
    }
}
