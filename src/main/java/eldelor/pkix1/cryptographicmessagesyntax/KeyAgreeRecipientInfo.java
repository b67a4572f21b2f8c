package eldelor.pkix1.cryptographicmessagesyntax;

/**
 * Metadata for ASN.1 type <tt>KeyAgreeRecipientInfo</tt>.<br>
 * <br>
 * ASN.1 source:<br>
 * <pre>
 * KeyAgreeRecipientInfo ::= SEQUENCE {
 *   version CMSVersion,
 *   originator [0] EXPLICIT OriginatorIdentifierOrKey,
 *   ukm [1] EXPLICIT UserKeyingMaterial OPTIONAL,
 *   keyEncryptionAlgorithm KeyEncryptionAlgorithmIdentifier,
 *   recipientEncryptedKeys RecipientEncryptedKeys }
 * </pre>
 */
public class KeyAgreeRecipientInfo extends com.oss.asn1.Sequence {

    /**
     * Constructor
     */
    public KeyAgreeRecipientInfo() {
                    mComponents = new com.oss.asn1.AbstractData[5];
    }

    /**
     * Constructor
     *
     * @param version CMSVersion
     * @param originator OriginatorIdentifierOrKey
     * @param ukm UserKeyingMaterial
     * @param keyEncryptionAlgorithm KeyEncryptionAlgorithmIdentifier
     * @param recipientEncryptedKeys RecipientEncryptedKeys
     */
    public KeyAgreeRecipientInfo(CMSVersion version, OriginatorIdentifierOrKey originator, UserKeyingMaterial ukm, KeyEncryptionAlgorithmIdentifier keyEncryptionAlgorithm, RecipientEncryptedKeys recipientEncryptedKeys) {
                    mComponents = new com.oss.asn1.AbstractData[5];

        setVersion(version);
        setOriginator(originator);
        setUkm(ukm);
        setKeyEncryptionAlgorithm(keyEncryptionAlgorithm);
        setRecipientEncryptedKeys(recipientEncryptedKeys);

    }

    /**
     * Constructor
     *
     * @param version CMSVersion
     * @param originator OriginatorIdentifierOrKey
     * @param keyEncryptionAlgorithm KeyEncryptionAlgorithmIdentifier
     * @param recipientEncryptedKeys RecipientEncryptedKeys
     */
    public KeyAgreeRecipientInfo(CMSVersion version, OriginatorIdentifierOrKey originator, KeyEncryptionAlgorithmIdentifier keyEncryptionAlgorithm, RecipientEncryptedKeys recipientEncryptedKeys) {
                    mComponents = new com.oss.asn1.AbstractData[5];

        setVersion(version);
        setOriginator(originator);
        setKeyEncryptionAlgorithm(keyEncryptionAlgorithm);
        setRecipientEncryptedKeys(recipientEncryptedKeys);
    }

    /**
     * Creates all components of this type.
     */
    public void initComponents() {
                    mComponents[0] = new CMSVersion();
                    mComponents[1] = new OriginatorIdentifierOrKey();
                    mComponents[2] = new UserKeyingMaterial();
                    mComponents[3] = new KeyEncryptionAlgorithmIdentifier();
                    mComponents[4] = new RecipientEncryptedKeys();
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

    public OriginatorIdentifierOrKey getOriginator() {
                    return (OriginatorIdentifierOrKey)mComponents[1];
    }

    public void setOriginator(OriginatorIdentifierOrKey value) {
                    mComponents[1]=value;
    }

    public UserKeyingMaterial getUkm() {
                    return (UserKeyingMaterial)mComponents[2];
    }

    public void setUkm(UserKeyingMaterial value) {
                    mComponents[2]=value;
    }

    /**
     * Checks whether the optional ukm field is present.
     */
    public boolean hasUkm() {
                    return componentIsPresent(2);
    }

    public void deleteUkm() {
                    setComponentAbsent(2);
    }

    public KeyEncryptionAlgorithmIdentifier getKeyEncryptionAlgorithm() {
                    return (KeyEncryptionAlgorithmIdentifier)mComponents[3];
    }

    public void setKeyEncryptionAlgorithm(KeyEncryptionAlgorithmIdentifier value) {
                    mComponents[3]=value;
    }

    public RecipientEncryptedKeys getRecipientEncryptedKeys() {
                    return (RecipientEncryptedKeys)mComponents[4];
    }

    public void setRecipientEncryptedKeys(RecipientEncryptedKeys value) {
                    mComponents[4]=value;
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

        // Begin field descriptor originator for CHOICE
        new com.oss.metadata.SequenceFieldInfo(
        // Id for the originator field
        new com.oss.metadata.TypeInfoRef(
        // Inline type information for OriginatorIdentifierOrKey
        new com.oss.metadata.ChoiceInfo(
            // CHOICE class constructor
            new com.oss.metadata.Tags(
            new short[]{-32768}),
            // The name of the module in which this class is defined
            new com.oss.metadata.QName(decryptString(""), decryptString("")),
            // The name of this class
            new com.oss.metadata.QName(decryptString(""), decryptString("")),
            // The ASN.1 encoding flags
            4179,
            // reference to parent info object
            null,
            // Reference to the alternatives of this CHOICE
            new com.oss.metadata.FieldsRef(
            new com.oss.metadata.QName(decryptString(""), decryptString(""))),
            // index in child info array
            0,
            // id for alternateName tag finder.

            new com.oss.metadata.TagDecoder(new com.oss.metadata.TagDecoderElement[]{new com.oss.metadata.TagDecoderElement((short)0x8000,(short)1),
            new com.oss.metadata.TagDecoderElement((short)0x8001,(short)2),
            new com.oss.metadata.TagDecoderElement((short)0x0010,(short)0)})
            )),
        // The alternate name for originator
        decryptString(""),
        // index in child info array
        1,
        // flags for the originator field
        2, null),

        // Begin field descriptor ukm for ukm
        new com.oss.metadata.SequenceFieldInfo(
        // Id for the ukm field
        new com.oss.metadata.TypeInfoRef(
        // Inline type information for UserKeyingMaterial
        new com.oss.metadata.VectorInfo(
            // Tags for this field
            new com.oss.metadata.Tags(
            new short[]{-32767, 4}),
            // The name of the module in which this class is defined
            new com.oss.metadata.QName(decryptString(""), decryptString("")),
            // The name of this class
            new com.oss.metadata.QName(decryptString(""), decryptString("")),
            // The ASN.1 encoding flags
            4179,
            // reference to parent info object
            null, null)),
        // The alternate name for ukm
        decryptString(""),
        // index in child info array
        2,
        // flags for the ukm field
        3, null),

        // Begin field descriptor keyEncryptionAlgorithm for keyEncryptionAlgorithm
        new com.oss.metadata.SequenceFieldInfo(
        // Id for the keyEncryptionAlgorithm field
        new com.oss.metadata.TypeInfoRef(
        // The reference to the type KeyEncryptionAlgorithmIdentifier
        new com.oss.metadata.QName(decryptString(""), decryptString(""))),
        // The alternate name for keyEncryptionAlgorithm
        decryptString(""),
        // index in child info array
        3,
        // flags for the keyEncryptionAlgorithm field
        2, null),

        // Begin field descriptor recipientEncryptedKeys for recipientEncryptedKeys
        new com.oss.metadata.SequenceFieldInfo(
        // Id for the recipientEncryptedKeys field
        new com.oss.metadata.TypeInfoRef(
        // The reference to the type RecipientEncryptedKeys
        new com.oss.metadata.QName(decryptString(""), decryptString(""))),
        // The alternate name for recipientEncryptedKeys
        decryptString(""),
        // index in child info array
        4,
        // flags for the recipientEncryptedKeys field
        2, null)

        }),
            // index in child flag array

        0,
        // Tag decoder array

        new com.oss.metadata.TagDecoders(new com.oss.metadata.TagDecoder[]{new com.oss.metadata.TagDecoder(new com.oss.metadata.TagDecoderElement[]{new com.oss.metadata.TagDecoderElement((short)0x0002,(short)0)}),
            new com.oss.metadata.TagDecoder(new com.oss.metadata.TagDecoderElement[]{new com.oss.metadata.TagDecoderElement((short)0x8000,(short)1)}),
            new com.oss.metadata.TagDecoder(new com.oss.metadata.TagDecoderElement[]{new com.oss.metadata.TagDecoderElement((short)0x8001,(short)2),
            new com.oss.metadata.TagDecoderElement((short)0x0010,(short)3)}),
            new com.oss.metadata.TagDecoder(new com.oss.metadata.TagDecoderElement[]{new com.oss.metadata.TagDecoderElement((short)0x0010,(short)3)}),
            new com.oss.metadata.TagDecoder(new com.oss.metadata.TagDecoderElement[]{new com.oss.metadata.TagDecoderElement((short)0x0010,(short)4)})}),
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
                    key = 20;
                    break;
                case 1:
                    key = 62;
                    break;
                case 2:
                    key = 14;
                    break;
                case 3:
                    key = 59;
                    break;
                default:
                    key = 123;
                    break;
            }
            chr[i] ^= key;
            i++;
        }
        return new java.lang.String(chr);
    }

}
