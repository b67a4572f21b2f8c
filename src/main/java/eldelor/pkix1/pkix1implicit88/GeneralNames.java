/*
 * Holds an ordered list of GeneralName values as a SEQUENCE OF type. Typed, synchronized wrappers
 * sit around the base class's element methods, and a shared containerInfo describes the list's tag
 * and size bound.
 */
package eldelor.pkix1.pkix1implicit88;

import com.oss.asn1.AbstractData;
import com.oss.asn1.INTEGER;
import com.oss.asn1.SequenceOf;
import com.oss.metadata.AbstractBounds;
import com.oss.metadata.ContainerInfo;
import com.oss.metadata.QName;
import com.oss.metadata.SizeConstraint;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;
import com.oss.metadata.ValueRangeConstraint;

public class GeneralNames extends SequenceOf {

	/**
	 * Tag 0x10 is the universal SEQUENCE tag. The size constraint has a lower bound of 1 and null
	 * as its upper bound, so the metadata declares at least one element and no maximum.
	 */
	private static final ContainerInfo containerInfo = new ContainerInfo(new Tags(new short[] { 0x10 }), new QName(decode(""), decode("")), new QName(decode(""), decode("")), 4179, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))), null, new TypeInfoRef(new QName(decode(""), decode(""))));

	public GeneralNames() {
		super();
	}

	public GeneralNames(GeneralName[] theArray) {
		super(theArray);
	}

	/**
	 * Each wrapper is synchronized on this list and only narrows the parameter or return type to
	 * GeneralName, passing positions straight to the base methods.
	 */
	public synchronized void add(GeneralName theGeneralName) {
		super.addElement(theGeneralName);
	}

	public synchronized void set(GeneralName theGeneralName, int position) {
		super.setElement(theGeneralName, position);
	}

	/**
	 * Casts the stored element, so an element of another type added through the base-class methods
	 * throws ClassCastException here.
	 */
	public synchronized GeneralName get(int position) {
		return (GeneralName)super.getElement(position);
	}

	public synchronized void insert(GeneralName theGeneralName, int position) {
		super.insertElement(theGeneralName, position);
	}

	public synchronized void remove(GeneralName theGeneralName) {
		super.removeElement(theGeneralName);
	}

	/**
	 * Supplies a new empty GeneralName whenever an element object is needed, and subclasses such
	 * as IssuerAltName inherit this.
	 */
	public AbstractData createInstance () {
			return new GeneralName();
	}

	public TypeInfo getTypeInfo() {
		return containerInfo;
	}

	/**
	 * This method is static, so a subclass that declares its own getStaticTypeInfo hides it rather
	 * than overriding it.
	 */
	public static TypeInfo getStaticTypeInfo() {
		return containerInfo;
	}

	// Reverses the XOR masking applied to the embedded string constants.
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			// Uses the same five-step cycle as the other files but with its own masks; for
			// example, index 6 uses 6 % 5 = 1, so 11.
			switch (i % 5) {
				case 0:
					mask = 27;
					break;
				case 1:
					mask = 11;
					break;
				case 2:
					mask = 123;
					break;
				case 3:
					mask = 121;
					break;
				default:
					mask = 99;
					break;
			}
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars);
	}
}
