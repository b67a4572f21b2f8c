/*
 * Represents a key identifier as a plain OctetString whose type metadata carries tag 0x4, the
 * universal OCTET STRING tag.
 */
package eldelor.pkix1.pkix1implicit88;

import com.oss.asn1.OctetString;
import com.oss.metadata.QName;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.VectorInfo;

public class KeyIdentifier extends OctetString {

	private static final VectorInfo vectorInfo = new VectorInfo(new Tags(new short[]{0x4 }), new QName(decode(""), decode("")),
			new QName(decode(""), decode("")), 4179, null, null);

	public KeyIdentifier () {
	}

	/**
	 * Passes the bytes to the OctetString constructor. vectorInfo leaves its constraint arguments
	 * null, so no length limit is declared.
	 */
	public KeyIdentifier (byte[] theArray) {
		super(theArray);
	}

	public TypeInfo getTypeInfo() {
		return vectorInfo;
	}

	public static TypeInfo getStaticTypeInfo() {
		return vectorInfo;
	}

	// Reverses the XOR masking applied to the embedded string constants.
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			// The five masks cycle by index, so index 5 uses 38 again, just as index 0 does.
			switch (i % 5) {
				case 0:
					mask = 38;
					break;
				case 1:
					mask = 85;
					break;
				case 2:
					mask = 21;
					break;
				case 3:
					mask = 116;
					break;
				default:
					mask = 74;
					break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars);
	}
}
