/*
 * Holds a SET OF AttributeTypeAndValue elements on the OSS SetOf base, described as a universal
 * SET (tag 17). The typed add, set, get, insert and remove methods lock the instance and forward
 * to the base element methods. createInstance hands out fresh AttributeTypeAndValue elements, and
 * both type-info accessors return the same static ContainerInfo.
 */
package eldelor.pkix1.pkix1explicit88;

import com.oss.asn1.AbstractData;
import com.oss.asn1.INTEGER;
import com.oss.asn1.SetOf;
import com.oss.metadata.AbstractBounds;
import com.oss.metadata.ContainerInfo;
import com.oss.metadata.QName;
import com.oss.metadata.SizeConstraint;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;
import com.oss.metadata.ValueRangeConstraint;

/**
 * OSS ASN.1 Wrapper class
 */
public class RelativeDistinguishedName extends SetOf {
	/**
	 * Unlike the RDNSequence metadata, this one carries a size constraint with a lower bound of 1
	 * and a null upper bound, so a set with no elements falls outside it.
	 */
	private static final ContainerInfo typeInfo = new ContainerInfo(
			new Tags(new short[] { 17 }), new QName(
					decryptString(""),
					decryptString("")), new QName(
					decryptString(""),
					decryptString("")), 4179,
			new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(
					new INTEGER(1), null, 0))), null, new TypeInfoRef(
					new QName(decryptString(""),
							decryptString(""))));

	public RelativeDistinguishedName() {
	}

	public RelativeDistinguishedName(AttributeTypeAndValue[] array) {
		super(array);
	}

	public synchronized void add(AttributeTypeAndValue element) {
		super.addElement(element);
	}

	public synchronized void set(AttributeTypeAndValue value, int index) {
		super.setElement(value, index);
	}

	public synchronized AttributeTypeAndValue get(int index) {
		// The cast throws ClassCastException if an element that is not an AttributeTypeAndValue
		// was stored through the base class.
		return (AttributeTypeAndValue) super.getElement(index);
	}

	public synchronized void insert(AttributeTypeAndValue element, int index) {
		super.insertElement(element, index);
	}

	public synchronized void remove(AttributeTypeAndValue element) {
		super.removeElement(element);
	}

	public TypeInfo getTypeInfo() {
		return typeInfo;
	}

	public AbstractData createInstance() {
		return new AttributeTypeAndValue();
	}

	public static TypeInfo getStaticTypeInfo() {
		return typeInfo;
	}

	// Decoder for string literal decryption
	private static String decryptString(String encrypted) {
		// Each character is XORed in place with one of five values picked by its index mod 5, and
		// the same array is returned as a new String.
		char[] chars = encrypted.toCharArray();
		int i = 0;
		char[] dechars = chars;
		int decharslen = dechars.length;
		int b = 0;
		b = (decharslen == 1) ? 0 : 1;
		while (true) {
			if (b != 0) {
				if (i >= decharslen) {
					return new String(dechars);
				}
				b = 0;
			} else {
				char c = dechars[i];
				int dec = c;
				int decop = i % 5;
				int key = decop == 0 ? 'Q' : decop == 1 ? '\u0010'
						: decop == 2 ? '\u0014' : decop == 3 ? 'Z' : (char) 38;
				dechars[i] = (char) (dec ^ key);
				i++;
				if (decharslen != 0) {
					b = 1;
				} else {
					dechars = chars;
					decharslen = i;
				}
			}
		}
	}
}
