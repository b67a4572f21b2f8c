/*
 * Represents an ASN.1 SEQUENCE of two PrintableString components, a type and a value, stored by
 * position in the inherited mComponents array. Slot 0 holds the type and slot 1 the value. The
 * accessors cast and assign those slots directly. The static SequenceInfo describes each field's
 * tag, length range and alphabet, and it maps decoded strings to slots by position. A
 * default-constructed instance has both slots null until initComponents or the setters fill them.
 */
package eldelor.pkix1.pkix1explicit88;

import com.oss.asn1.AbstractData;
import com.oss.asn1.INTEGER;
import com.oss.asn1.PrintableString;
import com.oss.asn1.Sequence;
import com.oss.metadata.AbstractBounds;
import com.oss.metadata.Fields;
import com.oss.metadata.Intersection;
import com.oss.metadata.KMCStringInfo;
import com.oss.metadata.PermittedAlphabetConstraint;
import com.oss.metadata.PrintableStringPAInfo;
import com.oss.metadata.QName;
import com.oss.metadata.SequenceFieldInfo;
import com.oss.metadata.SequenceInfo;
import com.oss.metadata.SizeConstraint;
import com.oss.metadata.TagDecoder;
import com.oss.metadata.TagDecoderElement;
import com.oss.metadata.TagDecoders;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;
import com.oss.metadata.ValueRangeConstraint;

public class BuiltInDomainDefinedAttribute extends Sequence
{
    public BuiltInDomainDefinedAttribute()
    {
        // Exactly two slots, and their order must match the field indexes 0 and 1 declared in
        // sequenceInfo.
        mComponents = new AbstractData[2];
    }

    public BuiltInDomainDefinedAttribute(PrintableString type, PrintableString value)
    {
        mComponents = new AbstractData[2];
        // Stores the given references as they are, without copying. A null argument leaves its
        // slot null.
        setType(type);
        setValue(value);
    }

    /**
     * Replaces both slots with fresh empty strings, discarding any values set before.
     */
    public void initComponents()
    {
        mComponents[0] = new PrintableString();
        mComponents[1] = new PrintableString();
    }

    public PrintableString getType()
    {
        // The cast relies on slot 0 holding a PrintableString, which both the typed setter and
        // initComponents ensure.
        return (PrintableString) mComponents[0];
    }

    public void setType(PrintableString type)
    {
        // This setter checks neither length nor alphabet; those limits are only described in
        // sequenceInfo.
        mComponents[0] = type;
    }

    public PrintableString getValue()
    {
        return (PrintableString) mComponents[1];
    }

    public void setValue(PrintableString value)
    {
        mComponents[1] = value;
    }

    public TypeInfo getTypeInfo()
    {
        return sequenceInfo;
    }

    public static TypeInfo getStaticTypeInfo()
    {
        return sequenceInfo;
    }

    /**
     * Tag 16 is the universal SEQUENCE tag. The first field, index 0, is a PrintableString (tag
     * 19) of 1 to 8 characters from the PrintableString alphabet, so "ABC" at length 3 fits and a
     * 9-character type does not. The second field, index 1, uses the same alphabet with 1 to 128
     * characters. Both fields carry tag 19, so the tag alone cannot tell them apart; the two
     * TagDecoders each map tag 19 to a different index, one per position.
     */
    private static final SequenceInfo sequenceInfo = new SequenceInfo(
        new Tags(new short[] { (short) 16 }),
        new QName(decodeText(""), //$NON-NLS-1$
            decodeText("")), //$NON-NLS-1$
        new QName(decodeText(""), //$NON-NLS-1$
            decodeText("")), //$NON-NLS-1$
        4179,
        null,
        new Fields(new SequenceFieldInfo[] {
            new SequenceFieldInfo(
                new TypeInfoRef(
                    new KMCStringInfo(
                        new Tags(new short[] { (short) 19 }),
                        new QName(decodeText(""), //$NON-NLS-1$
                            decodeText("")), //$NON-NLS-1$
                        new QName(decodeText(""), //$NON-NLS-1$
                            decodeText("")), //$NON-NLS-1$
                        4179,
                        new Intersection(
                            new SizeConstraint(
                                new ValueRangeConstraint(
                                    new AbstractBounds(
                                        new INTEGER(1),
                                        new INTEGER(8),
                                        0))),
                            new PermittedAlphabetConstraint(
                                PrintableStringPAInfo.pa)),
                        null, 
                        null)),
                decodeText(""), //$NON-NLS-1$
                0, 
                2,
                null),
            new SequenceFieldInfo(
                new TypeInfoRef(
                    new KMCStringInfo(
                        new Tags(new short[] { (short) 19 }),
                        new QName(decodeText(""), //$NON-NLS-1$
                            decodeText("")), //$NON-NLS-1$
                        new QName(decodeText(""), //$NON-NLS-1$
                            decodeText("")), //$NON-NLS-1$
                        4179,
                        new Intersection(
                            new SizeConstraint(
                                new ValueRangeConstraint(
                                    new AbstractBounds(
                                        new INTEGER(1),
                                        new INTEGER(128),
                                        0))),
                            new PermittedAlphabetConstraint(
                                PrintableStringPAInfo.pa)),
                        null, 
                        null)),
                decodeText(""), //$NON-NLS-1$
                1, 
                2,
                null)}),
        0,
        new TagDecoders(
            new TagDecoder[] {
                new TagDecoder(
                    new TagDecoderElement[] {
                        new TagDecoderElement((short) 19, 0)}),
                new TagDecoder(
                    new TagDecoderElement[] {
                        new TagDecoderElement((short) 19, 1)})}),
        0);

    // XORs each character with a repeating five-value key
    private static String decodeText(String text)
    {
        char[] chars = text.toCharArray();
        int i = 0;
        while (i < chars.length)
        {
            switch (i % 5)
            {
                // The key is picked by i % 5: for i = 6 the remainder is 1, so that char is XORed
                // with 79; the default branch covers positions 0, 5, 10 and so on.
                case 1: chars[i] ^= 79; break;
                case 2: chars[i] ^= 58; break;
                case 3: chars[i] ^= 25; break;
                case 4: chars[i] ^= 19; break;
                default: chars[i] ^= 62;
            }
            i++;
        }
        return new String(chars);
    }
}
