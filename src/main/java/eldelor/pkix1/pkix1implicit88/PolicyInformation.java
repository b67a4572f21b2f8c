/*
 * Represents a two-field ASN.1 SEQUENCE: slot 0 of the inherited mComponents array holds a
 * CertPolicyId, and slot 1 holds a PolicyInformation$PolicyQualifiers list. Constructors fill one
 * or both slots, initComponents puts fresh objects in both, and each getter or setter reads or
 * replaces its slot directly. Every instance shares one SequenceInfo built when the class loads,
 * which lists both fields and the tag decoders that tell them apart.
 */
package eldelor.pkix1.pkix1implicit88;

import com.oss.asn1.AbstractData;
import com.oss.asn1.Sequence;
import com.oss.metadata.Fields;
import com.oss.metadata.QName;
import com.oss.metadata.SequenceFieldInfo;
import com.oss.metadata.SequenceInfo;
import com.oss.metadata.TagDecoder;
import com.oss.metadata.TagDecoderElement;
import com.oss.metadata.TagDecoders;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;

public class PolicyInformation extends Sequence {
private static final SequenceInfo typeInfo;

public PolicyInformation() {
    this.mComponents = new AbstractData[2];
}

public PolicyInformation(CertPolicyId id, PolicyInformation$PolicyQualifiers qualifiers) {
    this.mComponents = new AbstractData[2];
    this.setPolicyIdentifier(id);
    this.setPolicyQualifiers(qualifiers);
}

/**
 * Leaves slot 1 null, so getPolicyQualifiers returns null until it is set or initComponents runs.
 */
public PolicyInformation(CertPolicyId id) {
    this.mComponents = new AbstractData[2];
    this.setPolicyIdentifier(id);
}

public void initComponents() {
    this.mComponents[0] = new CertPolicyId();
    this.mComponents[1] = new PolicyInformation$PolicyQualifiers();
}

public CertPolicyId getPolicyIdentifier() {
    return (CertPolicyId)this.mComponents[0];
}

/**
 * Stores the given reference as is, so later changes made through the caller's object show up in
 * this sequence.
 */
public void setPolicyIdentifier(CertPolicyId id) {
    this.mComponents[0] = id;
}

public PolicyInformation$PolicyQualifiers getPolicyQualifiers() {
    return (PolicyInformation$PolicyQualifiers)this.mComponents[1];
}

public void setPolicyQualifiers(PolicyInformation$PolicyQualifiers qualifiers) {
    this.mComponents[1] = qualifiers;
}

/**
 * Presence of slot 1 is answered by the superclass. The identifier in slot 0 has no matching has
 * or delete method.
 */
public boolean hasPolicyQualifiers() {
    return this.componentIsPresent(1);
}

public void deletePolicyQualifiers() {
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
                key = 85;
                break;
            case 1:
                key = 3;
                break;
            case 2:
                key = 4;
                break;
            case 3:
                key = 78;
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
    // The first TagDecoder maps tag 6, the universal OBJECT IDENTIFIER tag, to field 0. The second
    // maps tag 16, the universal SEQUENCE tag, to field 1. Both field types are referenced by
    // qualified name rather than built inline.
    typeInfo = new SequenceInfo(new Tags(new short[]{16}), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, null, new Fields(new SequenceFieldInfo[]{new SequenceFieldInfo(new TypeInfoRef(new QName(decodeString(""), decodeString(""))), decodeString(""), 0, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName(decodeString(""), decodeString(""))), decodeString(""), 1, 3, null)}), 0, new TagDecoders(new TagDecoder[]{new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)6, 0)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)16, 1)})}), 0);
}
}
