/*
 * Wraps a plain octet string as its own named type, adding only constructors and type metadata
 * that gives it tag 4, the ASN.1 universal OCTET STRING tag. getTypeInfo and getStaticTypeInfo
 * share one static VectorInfo object, which has no children because the value is a flat byte
 * sequence.
 */
package eldelor.pkix1.cryptographicmessagesyntax;

/** High level type class for a VectorOfTyped String */
public class SignatureValue
    extends com.oss.asn1.OctetString
{

    /** CONSTRUCTOR */
    public SignatureValue()
    {
        super();
    }

    /** CONSTRUCTOR using a byte array */
    public SignatureValue(byte[] value)
    {
        super(value);
    }

    @Override
    public com.oss.metadata.TypeInfo getTypeInfo()
    {
        // Every instance returns this one static object, so the metadata is never built per value.
        return vectorInfo;
    }

    public static com.oss.metadata.TypeInfo getStaticTypeInfo()
    {
        return vectorInfo;
    }

    /*--------------------------------------------------------*/
    /* INTERNAL-TYPEINFO-STUFF                                */
    /*--------------------------------------------------------*/
    private static final com.oss.metadata.VectorInfo vectorInfo = new com.oss.metadata.VectorInfo(
        // tagsInfo
        new com.oss.metadata.Tags(new short[] { (short)4 }),
            // type reference
            new com.oss.metadata.QName(decryptString(""), decryptString("")),
            // module-relative name
            new com.oss.metadata.QName(decryptString(""), decryptString("")),
        // ossID
        4179,
        // parent
        null,
        // children
        null);
    ;

    // XOR-decodes a string constant with a repeating five-value key
    private static String decryptString(String encoded) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int index = 0;
        while (index < length) {
            // Positions 0 to 4 use the key values 79, 53, 34, 115 and 114, and the cycle repeats
            // from position 5.
            chars[index] ^= ((index % 5 == 0) ? 79
                    : (index % 5 == 1) ? 53
                            : (index % 5 == 2) ? 34
                                    : (index % 5 == 3) ? 115 : 114);
            index++;
        }
        return new String(chars);
    }

}
