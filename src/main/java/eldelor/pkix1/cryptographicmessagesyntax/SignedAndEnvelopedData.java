package eldelor.pkix1.cryptographicmessagesyntax;

import com.oss.asn1.AbstractData;
import com.oss.asn1.Sequence;
import com.oss.metadata.ContainerInfo;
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

import eldelor.jce.crypto.params.AsymKeyParameter;

/**
 * This class encodes and decodes the SignedAndEnvelopedData type.
 */
public class SignedAndEnvelopedData extends Sequence {

    /**
     * Constructs an empty SignedAndEnvelopedData object.
     */
    public SignedAndEnvelopedData() {
        mComponents = new AbstractData[7];
    }

    /**
     * Constructs a SignedAndEnvelopedData object with the specified value.
     */
    public SignedAndEnvelopedData(CMSVersion value, RecipientInfos value2, DigestAlgorithmIdentifiers value3, EncryptedContentInfo value4, CertificateSet value5, CertificateRevocationLists value6, SignerInfos value7) {
        mComponents = new AbstractData[7];
        setVersion(value);
        setRecipientInfos(value2);
        setDigestAlgorithms(value3);
        setEncryptedContentInfo(value4);
        setCertificates(value5);
        setCrls(value6);
        setSignerInfos(value7);
    }

    /**
     * Constructs a SignedAndEnvelopedData object with the specified value.
     */
    public SignedAndEnvelopedData(CMSVersion value, RecipientInfos value2, DigestAlgorithmIdentifiers value3, EncryptedContentInfo value4, SignerInfos value5) {
        mComponents = new AbstractData[7];
        setVersion(value);
        setRecipientInfos(value2);
        setDigestAlgorithms(value3);
        setEncryptedContentInfo(value4);
        setSignerInfos(value5);
    }

    /**
     * Initializes each of this SignedAndEnvelopedData object's
     * components to an instance of the appropriate ASN.1 type.
     */
    public void initComponents() {
        boolean initialized = CMSVersion.initialized;
        mComponents[0] = new CMSVersion();
        mComponents[1] = new RecipientInfos();
        mComponents[2] = new DigestAlgorithmIdentifiers();
        mComponents[3] = new EncryptedContentInfo();
        mComponents[4] = new CertificateSet();
        mComponents[5] = new CertificateRevocationLists();
        mComponents[6] = new SignerInfos();
        if(AsymKeyParameter.enabled) CMSVersion.initialized = !initialized;
    }

    /**
     * Returns the value of the version component as a CMSVersion object.
     */
    public CMSVersion getVersion() {
        return (CMSVersion)mComponents[0];
    }

    /**
     * Sets the version component to the specified value.
     */
    public void setVersion(CMSVersion value) {
        mComponents[0] = value;
    }

    /**
     * Returns the value of the recipientInfos component as a RecipientInfos object.
     */
    public RecipientInfos getRecipientInfos() {
        return (RecipientInfos)mComponents[1];
    }

    /**
     * Sets the recipientInfos component to the specified value.
     */
    public void setRecipientInfos(RecipientInfos value) {
        mComponents[1] = value;
    }

    /**
     * Returns the value of the digestAlgorithms component as a DigestAlgorithmIdentifiers object.
     */
    public DigestAlgorithmIdentifiers getDigestAlgorithms() {
        return (DigestAlgorithmIdentifiers)mComponents[2];
    }

    /**
     * Sets the digestAlgorithms component to the specified value.
     */
    public void setDigestAlgorithms(DigestAlgorithmIdentifiers value) {
        mComponents[2] = value;
    }

    /**
     * Returns the value of the encryptedContentInfo component as a EncryptedContentInfo object.
     */
    public EncryptedContentInfo getEncryptedContentInfo() {
        return (EncryptedContentInfo)mComponents[3];
    }

    /**
     * Sets the encryptedContentInfo component to the specified value.
     */
    public void setEncryptedContentInfo(EncryptedContentInfo value) {
        mComponents[3] = value;
    }

    /**
     * Returns the value of the certificates component as a CertificateSet object.
     */
    public CertificateSet getCertificates() {
        return (CertificateSet)mComponents[4];
    }

    /**
     * Sets the certificates component to the specified value.
     */
    public void setCertificates(CertificateSet value) {
        mComponents[4] = value;
    }

    /**
     * Indicates whether the certificates component is present.
     */
    public boolean hasCertificates() {
        return componentIsPresent(4);
    }

    /**
     * Sets the presence state of the certificates component to "absent."
     */
    public void deleteCertificates() {
        setComponentAbsent(4);
    }

    /**
     * Returns the value of the crls component as a CertificateRevocationLists object.
     */
    public CertificateRevocationLists getCrls() {
        return (CertificateRevocationLists)mComponents[5];
    }

    /**
     * Sets the crls component to the specified value.
     */
    public void setCrls(CertificateRevocationLists value) {
        mComponents[5] = value;
    }

    /**
     * Indicates whether the crls component is present.
     */
    public boolean hasCrls() {
        return componentIsPresent(5);
    }

    /**
     * Sets the presence state of the crls component to "absent."
     */
    public void deleteCrls() {
        setComponentAbsent(5);
    }

    /**
     * Returns the value of the signerInfos component as a SignerInfos object.
     */
    public SignerInfos getSignerInfos() {
        return (SignerInfos)mComponents[6];
    }

    /**
     * Sets the signerInfos component to the specified value.
     */
    public void setSignerInfos(SignerInfos value) {
        mComponents[6] = value;
    }

    public TypeInfo getTypeInfo() {
        return typeInfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return typeInfo;
    }

    private static final SequenceInfo typeInfo = new SequenceInfo(new Tags(new short[] { 16 }), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, null, new Fields(new SequenceFieldInfo[] { new SequenceFieldInfo(new TypeInfoRef(new QName(decodeString(""), decodeString(""))), decodeString(""), 0, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName(decodeString(""), decodeString(""))), decodeString(""), 1, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName(decodeString(""), decodeString(""))), decodeString(""), 2, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName(decodeString(""), decodeString(""))), decodeString(""), 3, 2, null), new SequenceFieldInfo(new TypeInfoRef(new ContainerInfo(new Tags(new short[] { -32768 }), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, null, null, new TypeInfoRef(new QName(decodeString(""), decodeString(""))))), decodeString(""), 4, 3, null), new SequenceFieldInfo(new TypeInfoRef(new ContainerInfo(new Tags(new short[] { -32767 }), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, null, null, new TypeInfoRef(new QName(decodeString(""), decodeString(""))))), decodeString(""), 5, 3, null), new SequenceFieldInfo(new TypeInfoRef(new QName(decodeString(""), decodeString(""))), decodeString(""), 6, 2, null) }), 0, new TagDecoders(new TagDecoder[] { new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)2, 0) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)17, 1) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)17, 2) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)16, 3) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)-32768, 4), new TagDecoderElement((short)-32767, 5), new TagDecoderElement((short)17, 6) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)-32767, 5), new TagDecoderElement((short)17, 6) }), new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short)17, 6) }) }), 0);

    public boolean isPDU() {
        return true;
    }

    // XOR-decodes an obfuscated string constant with a five-value rotating key
    private static String decodeString(String s)
    {
        char[] chars = s.toCharArray();
        int length = chars.length;
        int i = 0;
        while(i < length)
        {
            int key;
            switch(i % 5)
            {
                case 0:
                    key = 97;
                    break;
                case 1:
                    key = 40;
                    break;
                case 2:
                    key = 101;
                    break;
                case 3:
                    key = 67;
                    break;
                default:
                    key = 78;
                    break;
            }
            chars[i] = (char)(chars[i] ^ key);
            i++;
        }
        return new String(chars);
    }

}
