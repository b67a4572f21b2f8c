/*
 * Wraps one ASN.1 open-type value, held either as already-encoded bytes or as a decoded
 * AbstractData. One static TypeInfo is shared by every instance and by getStaticTypeInfo, so the
 * OSS runtime sees the same metadata whichever way it asks. The type declares no outer tag of its
 * own and reports itself as a PDU.
 */
package eldelor.pkix1.pkix1explicit88;

import com.oss.asn1.AbstractData;
import com.oss.asn1.Coder;
import com.oss.asn1.EncodeFailedException;
import com.oss.asn1.EncodeNotSupportedException;
import com.oss.asn1.OpenType;
import com.oss.metadata.QName;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;

public class AttributeValue extends OpenType
{
    public AttributeValue()
    {
        super();
    }

    public AttributeValue(byte[] contents)
    {
        super(contents);
    }

    /**
     * The throws clause shows that building from a decoded value may make the coder encode it, so
     * an encoding failure surfaces in this constructor rather than later.
     */
    public AttributeValue(AbstractData decodedValue, Coder decodingCoder)
        throws EncodeFailedException, EncodeNotSupportedException
    {
        super(decodedValue, decodingCoder);
    }

    public AttributeValue(AbstractData anyValue)
    {
        super(anyValue);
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
     * Returning true lets the runtime treat this type as a top-level value that it can encode or
     * decode on its own.
     */
    public boolean isPDU()
    {
        return true;
    }

    /**
     * Null tags mean the open type adds no tag around its contents. The object is built once at
     * class load and never replaced.
     */
    private static final TypeInfo typeInfo = new TypeInfo(
        new Tags((short[]) null),
        new QName(decodeText(""), //$NON-NLS-1$
            decodeText("")), //$NON-NLS-1$
        new QName(decodeText(""), //$NON-NLS-1$
            decodeText("")), //$NON-NLS-1$
        4179,
        null);

    // XORs each character with a repeating five-value key
    private static String decodeText(String text)
    {
        char[] chars = text.toCharArray();
        int i = 0;
        while (i < chars.length)
        {
            // The key is chosen by position: for i = 7, 7 % 5 = 2, so that char is XORed with 22.
            // Applying the same key twice restores the original char.
            switch (i % 5)
            {
                case 1: chars[i] ^= 124; break;
                case 2: chars[i] ^= 22; break;
                case 3: chars[i] ^= 102; break;
                case 4: chars[i] ^= 25; break;
                default: chars[i] ^= 4;
            }
            i++;
        }
        return new String(chars);
    }
}
