/*
 * Holds an ordered list of RelativeDistinguishedName elements on the OSS SequenceOf base,
 * described to the runtime as a universal SEQUENCE (tag 16). The typed add, set, get, insert and
 * remove methods each lock the instance and forward to the matching base element call. get casts
 * the stored element back to its type. createInstance supplies fresh RelativeDistinguishedName
 * elements, and both type-info accessors return the one static ContainerInfo built when the class
 * loads.
 */
package eldelor.pkix1.pkix1explicit88;

import com.oss.asn1.AbstractData;
import com.oss.asn1.SequenceOf;
import com.oss.metadata.ContainerInfo;
import com.oss.metadata.QName;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;

/**
 * OSS ASN.1 Wrapper class
 */
public class RDNSequence extends SequenceOf {
	/**
	 * Built once at class load, so every name passed through decryptString is produced before any
	 * instance exists; the trailing TypeInfoRef refers to further metadata by QName.
	 */
	private static final ContainerInfo typeInfo = new ContainerInfo(
			new Tags(new short[] { 16 }), new QName(
					decryptString(""),
					decryptString("")), new QName(
					decryptString(""),
					decryptString("")), 4179, null, null,
			new TypeInfoRef(new QName(decryptString(""),
					decryptString(""))));

	public RDNSequence() {
	}

	public RDNSequence(RelativeDistinguishedName[] array) {
		super(array);
	}

	public synchronized void add(RelativeDistinguishedName element) {
		super.addElement(element);
	}

	public synchronized void set(RelativeDistinguishedName value, int index) {
		super.setElement(value, index);
	}

	public synchronized RelativeDistinguishedName get(int index) {
		// The cast throws ClassCastException if an element of another type was stored through the
		// base class methods.
		return (RelativeDistinguishedName) super.getElement(index);
	}

	public synchronized void insert(RelativeDistinguishedName element,
			int index) {
		super.insertElement(element, index);
	}

	public synchronized void remove(RelativeDistinguishedName element) {
		super.removeElement(element);
	}

	public TypeInfo getTypeInfo() {
		return typeInfo;
	}

	public AbstractData createInstance() {
		return new RelativeDistinguishedName();
	}

	public static TypeInfo getStaticTypeInfo() {
		return typeInfo;
	}

	// Decoder for string literal decryption
	private static String decryptString(String encrypted) {
		// Changes each character in place by XOR with one of five values chosen by its index mod
		// 5, so running the same method on its own output gives back the input.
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
				int key = decop == 0 ? 'u' : decop == 1 ? 29 : decop == 2 ? 'q'
						: decop == 3 ? 92 : (char) 95;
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
