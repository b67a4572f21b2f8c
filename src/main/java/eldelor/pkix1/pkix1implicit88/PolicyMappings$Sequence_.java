/*
 * Models one element of a policy-mapping list as a two-field ASN.1 SEQUENCE. The two components
 * live in the inherited mComponents array: slot 0 holds the issuer-side policy and slot 1 the
 * subject-side policy. The static sequenceInfo gives the layout: universal tag 16 for SEQUENCE,
 * two fields that each name their type through a QName, and tag decoders that list tag 6, the
 * OBJECT IDENTIFIER tag, once per field. Callers either pass both values to the two-argument
 * constructor, or use the empty constructor and then call initComponents or the setters before
 * reading.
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

public class PolicyMappings$Sequence_ extends Sequence {
    /**
     * Built once when the class loads and shared by every instance; its QName and field-name
     * strings are produced by decodeString at that moment.
     */
    private static final SequenceInfo sequenceInfo = new SequenceInfo(
            new Tags(new short[]{16}),
            new QName(decodeString(""),
                    decodeString("")),
            new QName(decodeString(""),
                    decodeString("")),
            4179,
            null,
            new Fields(new SequenceFieldInfo[]{
                    new SequenceFieldInfo(
                            new TypeInfoRef(
                                    new QName(decodeString(""),
                                            decodeString(""))),
                            decodeString(""),
                            0,
                            2,
                            null),
                    new SequenceFieldInfo(
                            new TypeInfoRef(
                                    new QName(decodeString(""),
                                            decodeString(""))),
                            decodeString(""),
                            1,
                            2,
                            null)
            }),
            0,
            new TagDecoders(new TagDecoder[]{
                    new TagDecoder(new TagDecoderElement[]{
                            new TagDecoderElement(
                                    (short) 6,
                                    0)
                    }),
                    new TagDecoder(new TagDecoderElement[]{
                            new TagDecoderElement(
                                    (short) 6,
                                    1)
                    })
            }),
            0
    );

    /**
     * Allocates the two slots but leaves both null, so the getters return null until
     * initComponents or a setter fills them.
     */
    public PolicyMappings$Sequence_() {
        mComponents = new AbstractData[2];
    }

    /**
     * Stores the arguments as given, with no null check, so a null argument leaves that slot
     * empty.
     */
    public PolicyMappings$Sequence_(CertPolicyId issuerDomainPolicy, CertPolicyId subjectDomainPolicy) {
        mComponents = new AbstractData[2];
        setIssuerDomainPolicy(issuerDomainPolicy);
        setSubjectDomainPolicy(subjectDomainPolicy);
    }

    /**
     * Replaces both slots with fresh empty CertPolicyId objects, discarding any values set
     * earlier.
     */
    public void initComponents() {
        mComponents[0] = new CertPolicyId();
        mComponents[1] = new CertPolicyId();
    }

    public CertPolicyId getIssuerDomainPolicy() {
        return (CertPolicyId) mComponents[0];
    }

    public void setIssuerDomainPolicy(CertPolicyId val) {
        mComponents[0] = val;
    }

    public CertPolicyId getSubjectDomainPolicy() {
        return (CertPolicyId) mComponents[1];
    }

    public void setSubjectDomainPolicy(CertPolicyId val) {
        mComponents[1] = val;
    }

    /**
     * Returns the same shared metadata that getStaticTypeInfo gives without needing an instance.
     */
    public TypeInfo getTypeInfo() {
        return sequenceInfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return sequenceInfo;
    }

    // XORs each character with a repeating five-value key
    private static String decodeString(String encoded) {
        // Position i uses the key picked by i % 5, so the sixth character reuses the first key.
        // XOR is its own inverse, so running the result through again restores the input, and the
        // output always has the same length as the input.
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = 0;
        while (i < length) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 44;
                    break;
                case 1:
                    key = 121;
                    break;
                case 2:
                    key = 85;
                    break;
                case 3:
                    key = 26;
                    break;
                default:
                    key = 63;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
            i++;
        }
        return new String(chars);
    }

}
