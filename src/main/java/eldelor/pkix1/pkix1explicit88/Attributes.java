/*
 * Models an ASN.1 SET OF Attribute as a growable list whose typed accessors cast to and from the
 * untyped element storage of SetOf. The static ContainerInfo tells the runtime the universal SET
 * tag, that no size bound applies and which element type to expect. createInstance supplies blank
 * Attribute elements. The five mutators and get all hold the instance lock, so each call completes
 * before another starts on the same list.
 */
package eldelor.pkix1.pkix1explicit88;

import com.oss.asn1.AbstractData;
import com.oss.asn1.SetOf;
import com.oss.metadata.ContainerInfo;
import com.oss.metadata.QName;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;

public class Attributes extends SetOf
{
    public Attributes()
    {
        super();
    }

    public Attributes(Attribute[] arr)
    {
        super(arr);
    }

    public synchronized void add(Attribute v)
    {
        super.addElement(v);
    }

    public synchronized void set(Attribute v, int index)
    {
        super.setElement(v, index);
    }

    /**
     * The cast assumes every stored element is an Attribute, which the typed add, set and insert
     * keep true; any other element type would make it throw ClassCastException.
     */
    public synchronized Attribute get(int index)
    {
        return (Attribute) super.getElement(index);
    }

    public synchronized void insert(Attribute v, int index)
    {
        super.insertElement(v, index);
    }

    public synchronized void remove(Attribute v)
    {
        super.removeElement(v);
    }

    /**
     * Returns a new empty Attribute on each call, so elements created this way never share state.
     */
    public AbstractData createInstance()
    {
        return new Attribute();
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
     * Tag 17 is the ASN.1 universal SET tag. The first null leaves the element count unbounded,
     * and the TypeInfoRef names the element type by QName rather than holding its TypeInfo
     * directly.
     */
    private static final ContainerInfo containerInfo = new ContainerInfo(
        new Tags(new short[] { (short) 17 }),
        new QName(decodeText(""), //$NON-NLS-1$
            decodeText("")), //$NON-NLS-1$
        new QName(decodeText(""), //$NON-NLS-1$
            decodeText("")), //$NON-NLS-1$
        4179,
        null, 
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
            switch (i % 5)
            {
                // Same scheme as the other decoders but with its own key: position 3, for example,
                // is XORed with 82, and position 5 wraps back to the default key of 52.
                case 1: chars[i] ^= 107; break;
                case 2: chars[i] ^= 91; break;
                case 3: chars[i] ^= 82; break;
                case 4: chars[i] ^= 64; break;
                default: chars[i] ^= 52;
            }
            i++;
        }
        return new String(chars);
    }
}
