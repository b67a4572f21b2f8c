/*
 * Defines an OCTET STRING subtype whose metadata carries universal tag 4 and no constraints. Both
 * constructors only delegate to OctetString.
 */
package eldelor.pkix1.pkix1explicit88;

import com.oss.asn1.OctetString;
import com.oss.metadata.QName;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.VectorInfo;

public class EncryptedData extends OctetString {
	
	public EncryptedData() {
	}
	
	public EncryptedData(byte[] val) {
		super(val);
	}
	
	public TypeInfo getTypeInfo() {
		return vectorInfo;
	}

	public static TypeInfo getStaticTypeInfo() {
		return vectorInfo;
	}

	private static final VectorInfo vectorInfo = new VectorInfo(new Tags(new short[] {4}), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, null, null);
	
	/**
	 * Applies the same five-position XOR scheme as the other classes, with this class's own key
	 * values cycling by index mod 5.
	 */
	private static String decodeString(String str)
	{
		char[] chars = str.toCharArray();
		for (int i = 0, len = chars.length; i < len; ++i) {
			char res = chars[i];
			char d;
			switch (i % 5)
			{
				case 0: d = 0x12; break;
				case 1: d = 0x2c; break;
				case 2: d = 0x45; break;
				case 3: d = 0x0e; break;
				default: d = 'k'; break;
			}
			res ^= d;
			chars[i] = res;
		}
		
		return new String(chars);
     }
}
