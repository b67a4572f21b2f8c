package eldelor.pkix1.cryptographicmessagesyntax;

/**
 * A message digest of the encapsulated content.
 * MessageDigest ::= OCTET STRING
 */
public class MessageDigest extends com.oss.asn1.OctetString {

    /**
     * Constructor
     */
    public MessageDigest() {
    }

    /**
     * Constructor
     *
     */
    public MessageDigest(byte[] anObject) {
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

    /**
     * Determine if this class is a candidate for PDU decoding.
     *
     * @return true if this class is a candidate for PDU decoding.
     */
    public boolean isPDU() {
        return true;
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
        null, null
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
                    key = 55;
                    break;
                case 1:
                    key = 89;
                    break;
                case 2:
                    key = 21;
                    break;
                case 3:
                    key = 29;
                    break;
                default:
                    key = 10;
                    break;
            }
            chr[i] ^= key;
            i++;
        }
        return new java.lang.String(chr);
    }

}
