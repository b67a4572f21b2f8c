/*
 * Models a two-field ASN.1 SEQUENCE: a BOOLEAN that defaults to false, held in slot 0 of the
 * inherited mComponents array, and a non-negative INTEGER in slot 1. The getters and setters read
 * and write those slots directly. The Sequence base tracks presence through componentIsPresent and
 * setComponentAbsent. One SequenceInfo, built in the static initializer, is shared by every
 * instance and returned by both type-info methods.
 */
package eldelor.pkix1.pkix1implicit88;

import com.oss.asn1.AbstractData;
import com.oss.asn1.BOOLEAN;
import com.oss.asn1.INTEGER;
import com.oss.asn1.Sequence;
import com.oss.metadata.AbstractBounds;
import com.oss.metadata.Fields;
import com.oss.metadata.IntegerInfo;
import com.oss.metadata.QName;
import com.oss.metadata.SequenceFieldInfo;
import com.oss.metadata.SequenceInfo;
import com.oss.metadata.TagDecoder;
import com.oss.metadata.TagDecoderElement;
import com.oss.metadata.TagDecoders;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;
import com.oss.metadata.ValueRangeConstraint;

public class BasicConstraints extends Sequence
{
    /**
     * Shared false value used as the declared default of cA. getCA falls back to it, and
     * setCAToDefault stores this very object, not a copy, in slot 0.
     */
    public static final BOOLEAN cA__default;
    
    private static final SequenceInfo sequenceInfo;
    
    /**
     * Allocates the two slots but leaves both null until initComponents or a setter fills them.
     */
    public BasicConstraints() {
        this.mComponents = new AbstractData[2];
    }
    
    public BasicConstraints(final BOOLEAN cA, final INTEGER pathLenConstraint) {
        this.mComponents = new AbstractData[2];
        this.setCA(cA);
        this.setPathLenConstraint(pathLenConstraint);
    }
    
    public BasicConstraints(final boolean b, final long n) {
        // Wraps the primitives, so (true, 3) puts BOOLEAN true in slot 0 and INTEGER 3 in slot 1.
        this(new BOOLEAN(b), new INTEGER(n));
    }
    
    @Override
    public void initComponents() {
        this.mComponents[0] = new BOOLEAN();
        this.mComponents[1] = new INTEGER();
    }
    
    /**
     * When slot 0 is marked absent, the stored value is ignored and the default false is returned
     * instead.
     */
    public boolean getCA() {
        if (this.hasCA()) {
            return ((BOOLEAN) this.mComponents[0]).booleanValue();
        }
        return BasicConstraints.cA__default.booleanValue();
    }
    
    public void setCA(final boolean b) {
        this.setCA(new BOOLEAN(b));
    }
    
    public void setCA(final BOOLEAN booleanValue) {
        this.mComponents[0] = booleanValue;
    }
    
    public void setCAToDefault() {
        this.setCA(BasicConstraints.cA__default);
    }
    
    /**
     * Always true, because cA carries a declared default whether or not it is currently present.
     */
    public boolean hasDefaultCA() {
        return true;
    }
    
    public boolean hasCA() {
        return this.componentIsPresent(0);
    }
    
    public void deleteCA() {
        this.setComponentAbsent(0);
    }
    
    /**
     * Reads slot 1 without checking presence, so callers should test hasPathLenConstraint first.
     * After the no-argument constructor alone, the slot is null and this throws
     * NullPointerException.
     */
    public long getPathLenConstraint() {
        return ((INTEGER) this.mComponents[1]).longValue();
    }
    
    public void setPathLenConstraint(final long n) {
        this.setPathLenConstraint(new INTEGER(n));
    }
    
    public void setPathLenConstraint(final INTEGER integerValue) {
        this.mComponents[1] = integerValue;
    }
    
    public boolean hasPathLenConstraint() {
        return this.componentIsPresent(1);
    }
    
    public void deletePathLenConstraint() {
        this.setComponentAbsent(1);
    }
    
    public TypeInfo getTypeInfo() {
        return BasicConstraints.sequenceInfo;
    }
    
    public static TypeInfo getStaticTypeInfo() {
        return BasicConstraints.sequenceInfo;
    }
    
    public boolean isPDU() {
        return true;
    }
    
    // XORs each character with a repeating five-value key
    private static String decode(final String s) {
        final char[] value = s.toCharArray();
        final int length = value.length;
        int i = 0;
        while (i < length) {
            final int key;
            switch (i % 5) {
                case 0:
                    key = 28;
                    break;
                case 1:
                    key = 19;
                    break;
                case 2:
                    key = 69;
                    break;
                case 3:
                    key = 116;
                    break;
                default:
                    key = 123;
                    break;
            }
            value[i] = (char) (value[i] ^ key);
            i++;
        }
        return new String(value);
    }
    
    static {
        cA__default = new BOOLEAN(false);
        // Tag 16 is the universal SEQUENCE tag. The first field info carries cA__default as its
        // default. The second wraps an INTEGER (tag 2) whose range has lower bound 0 and no upper
        // bound. The first tag decoder maps tag 1 to field 0 and tag 2 to field 1. The second maps
        // only tag 2 to field 1.
        sequenceInfo = new SequenceInfo(new Tags(new short[] { 16 }), new QName(decode(""), decode("")), new QName(decode(""), decode("")), 4179, null, new Fields(new SequenceFieldInfo[] { new SequenceFieldInfo(new TypeInfoRef(new QName(decode(""), decode(""))), decode(""), 0, 3, BasicConstraints.cA__default), new SequenceFieldInfo(new TypeInfoRef(new IntegerInfo(new Tags(new short[] { 2 }), new QName(decode(""), decode("")), new QName(decode(""), decode("")), 4179, new ValueRangeConstraint(new AbstractBounds(new INTEGER(0), null, 0)), null, null)), decode(""), 1, 3, null) }), 0, new TagDecoders(new TagDecoder[] { new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)1, 0), new TagDecoderElement((short)2, 1) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)2, 1) }) }), 0);
    }
}
