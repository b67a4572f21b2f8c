package eldelor.pkix1.cryptographicmessagesyntax;

/**
 * Metadata for ASN.1 type <tt>ListIdentifier</tt>.<br>
 * <br>
 * ASN.1 source:<br>
 * <pre>
 * ListIdentifier ::= OCTET STRING
 * </pre>
 */
public class ListIdentifier extends com.oss.asn1.OctetString {

    /**
     * Constructor
     */
    public ListIdentifier() {
    }

    /**
     * Constructor
     *
     */
    public ListIdentifier(byte[] anObject) {
        super(anObject);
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
    private static final com.oss.metadata.VectorInfo typeInfo =
        // OCTET STRING type constructor
        new com.oss.metadata.VectorInfo(
        // Universal tag
        new com.oss.metadata.Tags(
        new short[]{4}),
        // The name of the module in which this class is defined
        new com.oss.metadata.QName(decryptString(""), decryptString("")),
        // The name of this class
        new com.oss.metadata.QName(decryptString(""), decryptString("")),
        // The ASN.1 encoding flags
        4179,
        // reference to parent info object
        null,
        null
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
                    key = 96;
                    break;
                case 1:
                    key = 6;
                    break;
                case 2:
                    key = 59;
                    break;
                case 3:
                    key = 58;
                    break;
                default:
                    key = 13;
                    break;
            }
            chr[i] ^= key;
            i++;
        }
        return new java.lang.String(chr);
    }

}
