/*
 * Wraps raw bytes as an ASN.1 OCTET STRING type, attaching static vectorInfo metadata that both
 * type-info getters return.
 */
package eldelor.pkix1.cryptographicmessagesyntax;

import com.oss.asn1.OctetString;
import com.oss.metadata.QName;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.VectorInfo;

public class UserKeyingMaterial extends OctetString {

    public UserKeyingMaterial() {
        super();
    }
    /**
     * The byte array goes straight to the base constructor, which decides whether it is copied.
     */
    public UserKeyingMaterial(byte[] value) {
        super(value);
    }
    public TypeInfo getTypeInfo() {
        return vectorInfo;
    }
    public static TypeInfo getStaticTypeInfo() {
        return vectorInfo;
    }
    /**
     * Tag 0x4 is the universal OCTET STRING tag, and both null arguments leave the metadata
     * without further settings.
     */
    private static final VectorInfo vectorInfo = new VectorInfo(
        new Tags(new short[]{0x4}),
        new QName(decryptString(""), decryptString("")),
        new QName(decryptString(""), decryptString("")),
        4179,
        null,
        null);
    private static String decryptString(String encryptedString) {
    	char[] buffer = encryptedString.toCharArray();
    	int length = buffer.length;
    	int index = 0;
    	// XOR each character with a key that cycles every five positions
    	while (index < length) {
    		int key;
    		// Index 14 gives 14 % 5 = 4, the default branch, and key 72.
    		switch (index % 5) {
    		case 0:
    			key = 17;
    			break;
    		case 1:
    			key = 97;
    			break;
    		case 2:
    			key = 104;
    			break;
    		case 3:
    			key = 127;
    			break;
    		default:
    			key = 72;
    			break;
    		}
    		buffer[index] = (char) (buffer[index] ^ key);
    		index++;
    	}
    	return new String(buffer);
    }

}
