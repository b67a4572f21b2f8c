package eldelor.pkix1.pkix1explicit88;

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

public class ORAddress extends com.oss.asn1.Sequence {

    private static final SequenceInfo typeInfo;

    public ORAddress() {
        mComponents = new com.oss.asn1.AbstractData[3];
    }

    public ORAddress(
            BuiltInStandardAttributes built_in_standard_attributes) {
        mComponents = new com.oss.asn1.AbstractData[3];
        setBuilt_in_standard_attributes(built_in_standard_attributes);
    }

    public ORAddress(
            BuiltInStandardAttributes built_in_standard_attributes,
            BuiltInDomainDefinedAttributes built_in_domain_defined_attributes,
            ExtensionAttributes extension_attributes) {
        mComponents = new com.oss.asn1.AbstractData[3];
        setBuilt_in_standard_attributes(built_in_standard_attributes);
        setBuilt_in_domain_defined_attributes(built_in_domain_defined_attributes);
        setExtension_attributes(extension_attributes);
    }

    public void initComponents() {
        mComponents[0] = new BuiltInStandardAttributes();
        mComponents[1] = new BuiltInDomainDefinedAttributes();
        mComponents[2] = new ExtensionAttributes();
    }

    public BuiltInStandardAttributes getBuilt_in_standard_attributes() {
        return (BuiltInStandardAttributes) mComponents[0];
    }

    public void setBuilt_in_standard_attributes(BuiltInStandardAttributes built_in_standard_attributes) {
        mComponents[0] = built_in_standard_attributes;
    }

    public BuiltInDomainDefinedAttributes getBuilt_in_domain_defined_attributes() {
        return (BuiltInDomainDefinedAttributes) mComponents[1];
    }

    public void setBuilt_in_domain_defined_attributes(BuiltInDomainDefinedAttributes built_in_domain_defined_attributes) {
        mComponents[1] = built_in_domain_defined_attributes;
    }

    public boolean hasBuilt_in_domain_defined_attributes() {
        return componentIsPresent(1);
    }

    public void deleteBuilt_in_domain_defined_attributes() {
        setComponentAbsent(1);
    }

    public ExtensionAttributes getExtension_attributes() {
        return (ExtensionAttributes) mComponents[2];
    }

    public void setExtension_attributes(ExtensionAttributes extension_attributes) {
        mComponents[2] = extension_attributes;
    }

    public boolean hasExtension_attributes() {
        return componentIsPresent(2);
    }

    public void deleteExtension_attributes() {
        setComponentAbsent(2);
    }

    @Override
    public TypeInfo getTypeInfo() {
        return typeInfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return typeInfo;
    }

    // XORs each character with a repeating five-character key
    private static String decodeString(String s) {
        char[] carr = s.toCharArray();
        int n;
        if ( (n = carr.length) <= 1)
            for (int x = 0, dlen = n; x < dlen; x++)
                carr[x] ^= "1\u0001BGx" .
                        charAt(x % 5);
        else
            for (int x = 0, dlen = n; x < dlen; x++)
                carr[x] ^= "1\u0001BGx" .
                        charAt(x % 5);
        return new String(carr);
    }

    static {
        typeInfo = new SequenceInfo(new Tags(new short[] {0x10}),
                                    new QName(decodeString(""), decodeString("")),
                                    new QName(decodeString(""), decodeString("")),
                                    4179,
                                    null,
                                    new Fields(new SequenceFieldInfo
                                               [] {new SequenceFieldInfo(new
            TypeInfoRef( (new QName(decodeString(""),
                                    decodeString("")))),
                                      decodeString(""), 0, 2, null),
                                                  new SequenceFieldInfo(new
            TypeInfoRef( (new QName(decodeString(""),
                                    decodeString("")))),
                                      decodeString(""), 1, 3, null),
                                                  new SequenceFieldInfo(new
            TypeInfoRef( (new QName(decodeString(""),
                                    decodeString("")))),
                                      decodeString(""), 2, 3, null)}),
                                    0,
                                    new TagDecoders(new TagDecoder[] {
            new TagDecoder(new TagDecoderElement[] {
            new TagDecoderElement( (short) 0x10, 0)}),
            new TagDecoder(new TagDecoderElement[] {
            new TagDecoderElement( (short) 0x10, 1),
            new TagDecoderElement( (short) 0x11, 2)
    }),
    new TagDecoder(new TagDecoderElement[] {
            new TagDecoderElement( (short) 0x11, 2)})}),
            0);
    }
}
