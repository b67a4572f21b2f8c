/*
 * Represents a two-field ASN.1 SEQUENCE whose fields, both SkipCerts, live in slots 0 and 1 of the
 * inherited mComponents array. Each field has get, set, has and delete methods that read or write
 * its slot or ask the superclass about its presence. The static initializer builds one
 * SequenceInfo shared by every instance. It describes both fields as range-constrained integers
 * and supplies tag decoders that map incoming tags to field indices.
 */
package eldelor.pkix1.pkix1implicit88;

import com.oss.asn1.AbstractData;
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

public class PolicyConstraints extends Sequence {
private static final SequenceInfo typeInfo;

/**
 * Both slots start null, so the getters return null until a setter or initComponents fills them.
 */
public PolicyConstraints() {
    this.mComponents = new AbstractData[2];
}

/**
 * Stores the given objects themselves, not copies. A null argument leaves that slot null.
 */
public PolicyConstraints(SkipCerts requireExplicitPolicy, SkipCerts inhibitPolicyMapping) {
    this.mComponents = new AbstractData[2];
    this.setRequireExplicitPolicy(requireExplicitPolicy);
    this.setInhibitPolicyMapping(inhibitPolicyMapping);
}

/**
 * Replaces both slots with fresh SkipCerts objects, discarding whatever they held before.
 */
public void initComponents() {
    this.mComponents[0] = new SkipCerts();
    this.mComponents[1] = new SkipCerts();
}

public SkipCerts getRequireExplicitPolicy() {
    return (SkipCerts)this.mComponents[0];
}

public void setRequireExplicitPolicy(SkipCerts certs) {
    this.mComponents[0] = certs;
}

public boolean hasRequireExplicitPolicy() {
    return this.componentIsPresent(0);
}

/**
 * Presence is tracked by the superclass through componentIsPresent and setComponentAbsent, not by
 * a null check in this class.
 */
public void deleteRequireExplicitPolicy() {
    this.setComponentAbsent(0);
}

public SkipCerts getInhibitPolicyMapping() {
    return (SkipCerts)this.mComponents[1];
}

public void setInhibitPolicyMapping(SkipCerts certs) {
    this.mComponents[1] = certs;
}

public boolean hasInhibitPolicyMapping() {
    return this.componentIsPresent(1);
}

public void deleteInhibitPolicyMapping() {
    this.setComponentAbsent(1);
}

public TypeInfo getTypeInfo() {
    return typeInfo;
}

public static TypeInfo getStaticTypeInfo() {
    return typeInfo;
}

public boolean isPDU() {
    return true;
}

// Reverses the string obfuscation: each char is XORed with a key cycling over five values.
private static String decodeString(String encoded) {
    char[] chars = encoded.toCharArray();
    int length = chars.length;
    int index = 0;

    while (index < length) {
        int key;
        switch (index % 5) {
            case 0:
                key = 115;
                break;
            case 1:
                key = 19;
                break;
            case 2:
                key = 69;
                break;
            case 3:
                key = 43;
                break;
            default:
                key = 110;
        }

        chars[index] = (char)(chars[index] ^ key);
        index++;
    }

    return new String(chars);
}

static {
    // Field 0 and field 1 differ only in their tag values, -32768 and -32767. Each field's range
    // constraint is built from SkipCerts(0) and null. The first TagDecoder accepts either tag and
    // maps it to field 0 or field 1. The second accepts only field 1's tag.
    typeInfo = new SequenceInfo(new Tags(new short[]{16}), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, null, new Fields(new SequenceFieldInfo[]{new SequenceFieldInfo(new TypeInfoRef(new IntegerInfo(new Tags(new short[]{-32768}), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, new ValueRangeConstraint(new AbstractBounds(new SkipCerts(0), null, 0)), null, null)), decodeString(""), 0, 3, null), new SequenceFieldInfo(new TypeInfoRef(new IntegerInfo(new Tags(new short[]{-32767}), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, new ValueRangeConstraint(new AbstractBounds(new SkipCerts(0), null, 0)), null, null)), decodeString(""), 1, 3, null)}), 0, new TagDecoders(new TagDecoder[]{new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)-32768, 0), new TagDecoderElement((short)-32767, 1)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)-32767, 1)})}), 0);
}
}
