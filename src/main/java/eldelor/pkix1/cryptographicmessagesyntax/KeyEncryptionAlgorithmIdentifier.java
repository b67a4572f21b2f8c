package eldelor.pkix1.cryptographicmessagesyntax;

/**
 * Metadata for ASN.1 type <tt>KeyEncryptionAlgorithmIdentifier</tt>.<br>
 * <br>
 * ASN.1 source:<br>
 * <pre>
 * KeyEncryptionAlgorithmIdentifier ::= AlgorithmIdentifier
 * </pre>
 */
public class KeyEncryptionAlgorithmIdentifier extends eldelor.pkix1.pkix1explicit88.AlgorithmIdentifier {

    /**
     * Constructor
     */
    public KeyEncryptionAlgorithmIdentifier() {
    }

    /**
     * Constructor
     *
     * @param algorithm eldelor.pkix1.pkix1implicit88.ObjectID
     * @param parameters com.oss.asn1.OpenType
     */
    public KeyEncryptionAlgorithmIdentifier(eldelor.pkix1.pkix1implicit88.ObjectID algorithm, com.oss.asn1.OpenType parameters) {
        super(algorithm, parameters);

    }

    /**
     * Constructor
     *
     * @param algorithm eldelor.pkix1.pkix1implicit88.ObjectID
     */
    public KeyEncryptionAlgorithmIdentifier(eldelor.pkix1.pkix1implicit88.ObjectID algorithm) {
        super(algorithm);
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
        // reference to parent info object
        null,
        // Reference to the fields of the referenced type
        new com.oss.metadata.FieldsRef(
            new com.oss.metadata.QName(decryptString(""), decryptString(""))),
        // index in child info array
        0,
        // Reference to the tag decoders of the referenced type
        new com.oss.metadata.TagDecodersRef(
            new com.oss.metadata.QName(decryptString(""), decryptString(""))),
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
                    key = 107;
                    break;
                case 1:
                    key = 62;
                    break;
                case 2:
                    key = 60;
                    break;
                case 3:
                    key = 35;
                    break;
                default:
                    key = 107;
                    break;
            }
            chr[i] ^= key;
            i++;
        }
        return new java.lang.String(chr);
    }

}
