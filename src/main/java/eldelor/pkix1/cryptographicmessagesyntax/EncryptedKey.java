/*
 * Wraps an octet-string value as the EncryptedKey type and adds only its own static type metadata
 * to the inherited OctetString behavior. The byte-array constructor passes the value straight to
 * the superclass. Both getTypeInfo and getStaticTypeInfo return the single VectorInfo built at
 * class load.
 */
package eldelor.pkix1.cryptographicmessagesyntax;

import com.oss.asn1.OctetString;
import com.oss.metadata.QName;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.VectorInfo;

public class EncryptedKey extends OctetString {

    private final static VectorInfo encryptedKeyTypeInfo =
        new VectorInfo(
            new Tags(new short[] {4}),
            new QName(decodeEncryptedKeyString(""), decodeEncryptedKeyString("")),
            new QName(decodeEncryptedKeyString(""), decodeEncryptedKeyString("")),
            4179,
            null,
            null);


    /**
     *  No argument constructor.
     */
    public EncryptedKey() { }

    /**
     *  Constructor, initializes the value from a byte array
     */
    public EncryptedKey(byte[] value) {
        super(value);
    }


    public TypeInfo getTypeInfo() {
        return encryptedKeyTypeInfo;
    }


    public static TypeInfo getStaticTypeInfo() {
        return encryptedKeyTypeInfo;
    }

    // XORs every character with a repeating five-value key
    private static String decodeEncryptedKeyString(String _s) {
        char[] enc = _s.toCharArray();
        int _strLen = enc.length;
        int i = 0;
        while (i < _strLen) {
            enc[i] = ((char)(enc[i] ^ (char) ((i % 5) == 0 ? 47 :
                                              (i % 5) == 1 ? 41 :
                                              (i % 5) == 2 ? 6 :
                                              (i % 5) == 3 ? 35 : 26
                                             )));
            i++;
        }
        return new String(enc);
    }
}
