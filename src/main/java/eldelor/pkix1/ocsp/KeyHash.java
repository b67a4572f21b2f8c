/*
 * Wraps an ASN.1 OCTET STRING as a type of its own, with its own vectorInfo metadata carrying
 * universal tag 4. It adds no checks on length or content. ResponderID uses it as the value of its
 * byKey alternative.
 */
package eldelor.pkix1.ocsp;

import com.oss.asn1.OctetString;

public class KeyHash extends OctetString {
    public KeyHash () {
    }

    /**
     * No length is enforced here, so any byte array, including an empty one, is handed straight to
     * the OctetString constructor.
     */
    public KeyHash (byte [] value) {
        super(value);
    }

    public com.oss.metadata.TypeInfo getTypeInfo() {
        return vectorInfo;
    }

    public static com.oss.metadata.TypeInfo getStaticTypeInfo() {
        return vectorInfo;
    }

    /**
     * This single static object is returned by both getTypeInfo and getStaticTypeInfo for every
     * KeyHash.
     */
    private static final com.oss.metadata.VectorInfo vectorInfo = new com.oss.metadata.VectorInfo(
        new com.oss.metadata.Tags(new short[] {(short)4}),
        new com.oss.metadata.QName(decodeString(""),
            decodeString("")),
        new com.oss.metadata.QName(decodeString(""),
            decodeString("")),
        4179,
        null,
        null);

    // XORs each character with a repeating five-value key
    private static String decodeString(String str) {
        // Uses the same alternating loop as CertID's decodeString with this class's own keys.
        // Indexes 3 and 8 both use key 87, since both leave 3 mod 5.
        char [] c = str.toCharArray();
        int len = c.length;
        int i = 0;
        int run = (len == 1) ? 0 : 1;

        while(true) {
             if (run != 0) {
                 if (i >= len) {
                     return new String(c);
                 }
 
                 run = 0;
             } else {
                 int tmp = len;
                 int key;
                 switch(i % 5) {
                     case 0:
                         key = 5;
                         break;

                     case 1:
                         key = 77;
                         break;

                     case 2:
                         key = 81;
                         break;

                     case 3:
                         key = 87;
                         break;

                     default:
                         key = 46;
                 }

                 c[i] = (char)(c[i] ^ key);
                 ++i;
                 if (tmp != 0) {
                     run = 1;
                 } else {
                     continue;
                 }
             }
        }
    }
}
