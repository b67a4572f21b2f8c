/*
 * Reuses the GeneralNames list and its GeneralName element handling. It differs only in the
 * metadata object it reports and in declaring itself a PDU.
 */
package eldelor.pkix1.pkix1implicit88;

import com.oss.asn1.INTEGER;
import com.oss.metadata.AbstractBounds;
import com.oss.metadata.ContainerInfo;
import com.oss.metadata.QName;
import com.oss.metadata.SizeConstraint;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;
import com.oss.metadata.ValueRangeConstraint;

public class IssuerAltName extends GeneralNames {

	/**
	 * Holds its own metadata with the same tag and size bound as GeneralNames. Because getTypeInfo
	 * below returns this object, instances never report the parent's containerInfo.
	 */
	private static final ContainerInfo containerInfo2 = new ContainerInfo(new Tags(new short[] { 0x10 }), new QName(decode(""), decode("")), new QName(decode(""), decode("")), 4179, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))), null, new TypeInfoRef(new QName(decode(""), decode(""))));

	public IssuerAltName() {
		super();
	}

	public IssuerAltName(GeneralName[] theArray) {
		super(theArray);
	}

	public TypeInfo getTypeInfo() {
		return containerInfo2;
	}

	public static TypeInfo getStaticTypeInfo() {
		return containerInfo2;
	}

	/**
	 * Overridden here to report true; GeneralNames itself declares no isPDU.
	 */
	public boolean isPDU() {
		return true;
	}

	// Reverses the XOR masking applied to the embedded string constants.
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			// Uses its own five masks in the same cycle; for example, index 3 uses 122.
			switch (i % 5) {
				case 0:
					mask = 9;
					break;
				case 1:
					mask = 90;
					break;
				case 2:
					mask = 73;
					break;
				case 3:
					mask = 122;
					break;
				default:
					mask = 106;
					break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars);
	}
}
