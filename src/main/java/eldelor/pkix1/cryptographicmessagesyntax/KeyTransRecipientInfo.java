package eldelor.pkix1.cryptographicmessagesyntax;

/**
 * Metadata for ASN.1 type <tt>KeyTransRecipientInfo</tt>.<br>
 * <br>
 * ASN.1 source:<br>
 * <pre>
 * KeyTransRecipientInfo ::= SEQUENCE {
 *   version CMSVersion,
 *   rid RecipientIdentifier,
 *   keyEncryptionAlgorithm KeyEncryptionAlgorithmIdentifier,
 *   encryptedKey EncryptedKey }
 * </pre>
 */
public class KeyTransRecipientInfo extends com.oss.asn1.Sequence {

    /**
     * Constructor
     */
    public KeyTransRecipientInfo() {
                    mComponents = new com.oss.asn1.AbstractData[4];
    }

    /**
     * Constructor
     *
     * @param version CMSVersion
     * @param rid RecipientIdentifier
     * @param keyEncryptionAlgorithm KeyEncryptionAlgorithmIdentifier
     * @param encryptedKey EncryptedKey
     */
    public KeyTransRecipientInfo(CMSVersion version, RecipientIdentifier rid, KeyEncryptionAlgorithmIdentifier keyEncryptionAlgorithm, EncryptedKey encryptedKey) {
                    mComponents = new com.oss.asn1.AbstractData[4];

        setVersion(version);
        setRid(rid);
        setKeyEncryptionAlgorithm(keyEncryptionAlgorithm);
        setEncryptedKey(encryptedKey);

    }

    /**
     * Creates all components of this type.
     */
    public void initComponents() {
                    mComponents[0] = new CMSVersion();
                    mComponents[1] = new RecipientIdentifier();
                    mComponents[2] = new KeyEncryptionAlgorithmIdentifier();
                    mComponents[3] = new EncryptedKey();
    }

     /**
     * Dynamically determines the ASN.1 type of this instance.
     *
     * @return Type description
     */
    public com.oss.metadata.TypeInfo getTypeInfo() {
             return typeInfo;
        }

    /**
     * Determines the ASN.1 type of this class.
     *
     * @return Type description
     */
    public static com.oss.metadata.TypeInfo getStaticTypeInfo() {
            return typeInfo;
        }

    /**
     * Code to provide access to each field component.
     * The following methods can be used to access each component
     */
    public CMSVersion getVersion() {
                    return (CMSVersion)mComponents[0];
    }

    public void setVersion(CMSVersion value) {
                    mComponents[0]=value;
    }

    public RecipientIdentifier getRid() {
                    return (RecipientIdentifier)mComponents[1];
    }

    public void setRid(RecipientIdentifier value) {
                    mComponents[1]=value;
    }

    public KeyEncryptionAlgorithmIdentifier getKeyEncryptionAlgorithm() {
                    return (KeyEncryptionAlgorithmIdentifier)mComponents[2];
    }

    public void setKeyEncryptionAlgorithm(KeyEncryptionAlgorithmIdentifier value) {
                    mComponents[2]=value;
    }

    public EncryptedKey getEncryptedKey() {
                    return (EncryptedKey)mComponents[3];
    }

    public void setEncryptedKey(EncryptedKey value) {
                    mComponents[3]=value;
    }

    // The following is the static type information for this class
    private static final com.oss.metadata.SequenceInfo typeInfo =
        // SEQUENCE class constructor
        new com.oss.metadata.SequenceInfo(
        // These are the universal identifier tags for this class
        new com.oss.metadata.Tags(
        new short[]{16}),
        // The name of the module in which this class is defined
        new com.oss.metadata.QName(decryptString(""), decryptString("")),
        // The name of this class
        new com.oss.metadata.QName(decryptString(""), decryptString("")),
        // The ASN.1 encoding flags
        4179,
        // There are no base types
        null,
        // The component fields
        new com.oss.metadata.Fields(new com.oss.metadata.SequenceFieldInfo[]{

        // Begin field descriptor version for INTEGER
        new com.oss.metadata.SequenceFieldInfo(
        // Id for the version field
        new com.oss.metadata.TypeInfoRef(
        // The reference to the type CMSVersion
        new com.oss.metadata.QName(decryptString(""), decryptString(""))),
        // The alternate name for version
        decryptString(""),
        // index in child info array
        0,
        // flags for the version field
        2, null),

        // Begin field descriptor rid for rid
        new com.oss.metadata.SequenceFieldInfo(
        // Id for the rid field
        new com.oss.metadata.TypeInfoRef(
        // The reference to the type RecipientIdentifier
        new com.oss.metadata.QName(decryptString(""), decryptString(""))),
        // The alternate name for rid
        decryptString(""),
        // index in child info array
        1,
        // flags for the rid field
        2, null),

        // Begin field descriptor keyEncryptionAlgorithm for keyEncryptionAlgorithm
        new com.oss.metadata.SequenceFieldInfo(
        // Id for the keyEncryptionAlgorithm field
        new com.oss.metadata.TypeInfoRef(
        // The reference to the type KeyEncryptionAlgorithmIdentifier
        new com.oss.metadata.QName(decryptString(""), decryptString(""))),
        // The alternate name for keyEncryptionAlgorithm
        decryptString(""),
        // index in child info array
        2,
        // flags for the keyEncryptionAlgorithm field
        2, null),

        // Begin field descriptor encryptedKey for encryptedKey
        new com.oss.metadata.SequenceFieldInfo(
        // Id for the encryptedKey field
        new com.oss.metadata.TypeInfoRef(
        // The reference to the type EncryptedKey
        new com.oss.metadata.QName(decryptString(""), decryptString(""))),
        // The alternate name for encryptedKey
        decryptString(""),
        // index in child info array
        3,
        // flags for the encryptedKey field
        2, null)

        }),
            // index in child flag array

        0,
        // Tag decoder array

        new com.oss.metadata.TagDecoders(new com.oss.metadata.TagDecoder[]{new com.oss.metadata.TagDecoder(new com.oss.metadata.TagDecoderElement[]{new com.oss.metadata.TagDecoderElement((short)0x0002,(short)0)}),
            new com.oss.metadata.TagDecoder(new com.oss.metadata.TagDecoderElement[]{new com.oss.metadata.TagDecoderElement((short)0x8000,(short)1),
            new com.oss.metadata.TagDecoderElement((short)0x0010,(short)1)}),
            new com.oss.metadata.TagDecoder(new com.oss.metadata.TagDecoderElement[]{new com.oss.metadata.TagDecoderElement((short)0x0010,(short)2)}),
            new com.oss.metadata.TagDecoder(new com.oss.metadata.TagDecoderElement[]{new com.oss.metadata.TagDecoderElement((short)0x0004,(short)3)})}),
            // index in child flag array

            0
    );

    // XORs each character with a key that repeats every five positions
    private static
    String decryptString(java.lang.String str) {
        char[] chr = str.toCharArray();
        int len = chr.length;
        int i = 0;
        while (i < len) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 50;
                    break;
                case 1:
                    key = 73;
                    break;
                case 2:
                    key = 4;
                    break;
                case 3:
                    key = 96;
                    break;
                default:
                    key = 84;
                    break;
            }
            chr[i] ^= key;
            i++;
        }
        return new java.lang.String(chr);
    }

}
