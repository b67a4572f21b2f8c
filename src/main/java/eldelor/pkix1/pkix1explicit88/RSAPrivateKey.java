/*
 * Models a nine-field SEQUENCE for an RSA private key: a Version followed by eight HugeInteger
 * values for the modulus, exponents, primes and coefficient. Values live in the inherited
 * mComponents array at fixed slots 0 to 8, which match the nine field entries and nine tag
 * decoders in the static SequenceInfo. The full constructor fills the slots through the setters.
 * initComponents puts a new empty object in every slot and also bumps a static counter on
 * AlgorithmIdentifier when AsymKeyParameter.countCalls is set.
 */
package eldelor.pkix1.pkix1explicit88;

import com.oss.asn1.AbstractData;
import com.oss.asn1.HugeInteger;
import com.oss.asn1.Sequence;
import com.oss.metadata.FieldInfo;
import com.oss.metadata.Fields;
import com.oss.metadata.QName;
import com.oss.metadata.SequenceFieldInfo;
import com.oss.metadata.SequenceInfo;
import com.oss.metadata.TagDecoder;
import com.oss.metadata.TagDecoderElement;
import com.oss.metadata.TagDecoders;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;

import eldelor.jce.crypto.params.AsymKeyParameter;

/**
 * OSS ASN.1 Wrapper class
 */
public class RSAPrivateKey extends Sequence {
	/**
	 * Outer tag 16 is the universal SEQUENCE tag, and each field entry carries its slot index from
	 * 0 to 8, which must match the indexes the accessors use. Every tag decoder maps universal tag
	 * 2 (INTEGER) to the slot with the same index. Because all nine fields share that tag, they
	 * are told apart by position and not by tag.
	 */
	private static final SequenceInfo typeInfo = new SequenceInfo(new Tags(
			new short[] { 16 }), new QName(decryptString(""), decryptString("")),
			new QName(decryptString(""), decryptString("")), 4179, null, new Fields(
			(FieldInfo[]) new SequenceFieldInfo[] {
					new SequenceFieldInfo(new TypeInfoRef(new QName(
							decryptString(""),
							decryptString(""))), decryptString(""), 0, 2, null),
					new SequenceFieldInfo(new TypeInfoRef(new QName(
							decryptString(""),
							decryptString(""))), decryptString(""),
							1, 2, null),
					new SequenceFieldInfo(new TypeInfoRef(new QName(
							decryptString(""),
							decryptString(""))), decryptString(""),
							2, 2, null),
					new SequenceFieldInfo(new TypeInfoRef(new QName(
							decryptString(""),
							decryptString(""))), decryptString(""),
							3, 2, null),
					new SequenceFieldInfo(new TypeInfoRef(new QName(
							decryptString(""),
							decryptString(""))), decryptString(""),
							4, 2, null),
					new SequenceFieldInfo(new TypeInfoRef(new QName(
							decryptString(""),
							decryptString(""))), decryptString(""),
							5, 2, null),
					new SequenceFieldInfo(new TypeInfoRef(new QName(
							decryptString(""),
							decryptString(""))), decryptString(""),
							6, 2, null),
					new SequenceFieldInfo(new TypeInfoRef(new QName(
							decryptString(""),
							decryptString(""))), decryptString(""),
							7, 2, null),
					new SequenceFieldInfo(new TypeInfoRef(new QName(
							decryptString(""),
							decryptString(""))), decryptString(""),
							8, 2, null) }), 0, new TagDecoders(new TagDecoder[] {
			new TagDecoder(new TagDecoderElement[] { new TagDecoderElement(
					(short) 2, 0) }),
			new TagDecoder(new TagDecoderElement[] { new TagDecoderElement(
					(short) 2, 1) }),
			new TagDecoder(new TagDecoderElement[] { new TagDecoderElement(
					(short) 2, 2) }),
			new TagDecoder(new TagDecoderElement[] { new TagDecoderElement(
					(short) 2, 3) }),
			new TagDecoder(new TagDecoderElement[] { new TagDecoderElement(
					(short) 2, 4) }),
			new TagDecoder(new TagDecoderElement[] { new TagDecoderElement(
					(short) 2, 5) }),
			new TagDecoder(new TagDecoderElement[] { new TagDecoderElement(
					(short) 2, 6) }),
			new TagDecoder(new TagDecoderElement[] { new TagDecoderElement(
					(short) 2, 7) }),
			new TagDecoder(new TagDecoderElement[] { new TagDecoderElement(
					(short) 2, 8) }) }), 0);

	/**
	 * Allocates nine empty slots; each getter returns null until a setter or initComponents fills
	 * its slot.
	 */
	public RSAPrivateKey() {
		mComponents = new AbstractData[9];
	}

	public RSAPrivateKey(Version version, HugeInteger modulus,
			HugeInteger publicExponent, HugeInteger privateExponent,
			HugeInteger prime1, HugeInteger prime2, HugeInteger exponent1,
			HugeInteger exponent2, HugeInteger coefficient) {
		// The array must exist before the setters run, because each setter writes straight into a
		// fixed slot; passing null for an argument leaves that slot empty.
		mComponents = new AbstractData[9];
		setVersion(version);
		setModulus(modulus);
		setPublicExponent(publicExponent);
		setPrivateExponent(privateExponent);
		setPrime1(prime1);
		setPrime2(prime2);
		setExponent1(exponent1);
		setExponent2(exponent2);
		setCoefficient(coefficient);
	}

	public Version getVersion() {
		// The cast throws ClassCastException if a value of another type was placed in slot 0; a
		// null slot returns null.
		return (Version) mComponents[0];
	}

	public void setVersion(Version value) {
		mComponents[0] = value;
	}

	public HugeInteger getModulus() {
		return (HugeInteger) mComponents[1];
	}

	public void setModulus(HugeInteger value) {
		mComponents[1] = value;
	}

	public HugeInteger getPublicExponent() {
		return (HugeInteger) mComponents[2];
	}

	public void setPublicExponent(HugeInteger value) {
		mComponents[2] = value;
	}

	public HugeInteger getPrivateExponent() {
		return (HugeInteger) mComponents[3];
	}

	public void setPrivateExponent(HugeInteger value) {
		mComponents[3] = value;
	}

	public HugeInteger getPrime1() {
		return (HugeInteger) mComponents[4];
	}

	public void setPrime1(HugeInteger value) {
		mComponents[4] = value;
	}

	public HugeInteger getPrime2() {
		return (HugeInteger) mComponents[5];
	}

	public void setPrime2(HugeInteger value) {
		mComponents[5] = value;
	}

	public HugeInteger getExponent1() {
		return (HugeInteger) mComponents[6];
	}

	public void setExponent1(HugeInteger value) {
		mComponents[6] = value;
	}

	public HugeInteger getExponent2() {
		return (HugeInteger) mComponents[7];
	}

	public void setExponent2(HugeInteger value) {
		mComponents[7] = value;
	}

	public HugeInteger getCoefficient() {
		return (HugeInteger) mComponents[8];
	}

	public void setCoefficient(HugeInteger value) {
		mComponents[8] = value;
	}

	/**
	 * Marks this type as one that can be encoded or decoded on its own as a top-level unit.
	 */
	public boolean isPDU() {
		return true;
	}

	public static TypeInfo getStaticTypeInfo() {
		return typeInfo;
	}

	public TypeInfo getTypeInfo() {
		return typeInfo;
	}

	/**
	 * Replaces all nine slots with new empty objects, dropping any values set earlier.
	 */
	public void initComponents() {
		// The counter is read first and written back only when counting is on, so with the flag
		// off the static value stays as it was; for example, a callCount of 4 becomes 5 after one
		// call with the flag set.
		int counter = AlgorithmIdentifier.callCount;
		mComponents[0] = new Version();
		mComponents[1] = new HugeInteger();
		mComponents[2] = new HugeInteger();
		mComponents[3] = new HugeInteger();
		mComponents[4] = new HugeInteger();
		mComponents[5] = new HugeInteger();
		mComponents[6] = new HugeInteger();
		mComponents[7] = new HugeInteger();
		mComponents[8] = new HugeInteger();

		if (AsymKeyParameter.countCalls) {
			counter++;
			AlgorithmIdentifier.callCount = counter;
		}
	}

	// Decoder for string literal decryption
	private static String decryptString(String encrypted) {
		// XORs each character in place with one of five values chosen by index mod 5, so index 7
		// uses the value for position 2. Running the method on its own output gives back the
		// input. The five values differ from those in the sibling wrapper classes.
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
				int key = decop == 0 ? 'v' : decop == 1 ? 124 : decop == 2 ? 31
						: decop == 3 ? 38 : (char) 40;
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
