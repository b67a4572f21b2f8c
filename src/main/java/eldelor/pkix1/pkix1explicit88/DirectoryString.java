/*
 * Represents an ASN.1 CHOICE among five string alternatives for the OSS ASN.1 runtime. The chosen
 * value and an int flag are kept through the Choice base class. Each alternative has a static
 * factory, a has-check that compares the flag, and a setter that stores the value together with
 * its flag constant. createInstance turns a flag back into an empty value of the matching class.
 * The shared choiceInfo metadata describes each alternative's universal tag and constraints, and
 * both type-info accessors return it.
 */
package eldelor.pkix1.pkix1explicit88;

import com.oss.asn1.AbstractData;
import com.oss.asn1.BMPString;
import com.oss.asn1.Choice;
import com.oss.asn1.INTEGER;
import com.oss.asn1.PrintableString;
import com.oss.asn1.TeletexString;
import com.oss.asn1.UTF8String16;
import com.oss.asn1.UniversalString;
import com.oss.metadata.AbstractBounds;
import com.oss.metadata.BMPStringPAInfo;
import com.oss.metadata.ChoiceInfo;
import com.oss.metadata.FieldInfo;
import com.oss.metadata.Fields;
import com.oss.metadata.Intersection;
import com.oss.metadata.KMCStringInfo;
import com.oss.metadata.PermittedAlphabetConstraint;
import com.oss.metadata.PrintableStringPAInfo;
import com.oss.metadata.QName;
import com.oss.metadata.SizeConstraint;
import com.oss.metadata.TagDecoder;
import com.oss.metadata.TagDecoderElement;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;
import com.oss.metadata.UniversalStringPAInfo;
import com.oss.metadata.ValueRangeConstraint;
import com.oss.metadata.VectorInfo;

public class DirectoryString extends Choice {

	// Constructors
	public DirectoryString() {
	}

	// Methods for choice teletexString
	public static final int teletexString_chosen = 1;

	/**
	 * Builds a new instance and routes the value through setTeletexString, so the result reports
	 * flag 1.
	 */
	public static DirectoryString createDirectoryStringWithTeletexString(TeletexString value) {
		final DirectoryString result = new DirectoryString();
		result.setTeletexString(value);
		return result;
	}

	/**
	 * True only while the stored flag equals 1; a flag of 2 to 5 set by any other alternative's
	 * setter gives false.
	 */
	public boolean hasTeletexString() {
		return getChosenFlag() == teletexString_chosen;
	}

	/**
	 * Sets the value and the flag in one call, so a later call to another alternative's setter
	 * moves the flag away from 1.
	 */
	public void setTeletexString(TeletexString value) {
		setChosenValue(value);
		setChosenFlag(teletexString_chosen);
	}
	// Methods for choice printableString
	public static final int printableString_chosen = 2;

	/**
	 * Same pattern as the teletex factory, leaving the result with flag 2.
	 */
	public static DirectoryString createDirectoryStringWithPrintableString(PrintableString value) {
		final DirectoryString result = new DirectoryString();
		result.setPrintableString(value);
		return result;
	}

	public boolean hasPrintableString() {
		return getChosenFlag() == printableString_chosen;
	}

	public void setPrintableString(PrintableString value) {
		setChosenValue(value);
		setChosenFlag(printableString_chosen);
	}
	// Methods for choice universalString
	public static final int universalString_chosen = 3;

	/**
	 * Same pattern, leaving the result with flag 3.
	 */
	public static DirectoryString createDirectoryStringWithUniversalString(UniversalString value) {
		final DirectoryString result = new DirectoryString();
		result.setUniversalString(value);
		return result;
	}

	public boolean hasUniversalString() {
		return getChosenFlag() == universalString_chosen;
	}

	public void setUniversalString(UniversalString value) {
		setChosenValue(value);
		setChosenFlag(universalString_chosen);
	}
	// Methods for choice utf8String
	public static final int utf8String_chosen = 4;

	/**
	 * The UTF-8 alternative is held as a UTF8String16 object, and the factory leaves the result
	 * with flag 4.
	 */
	public static DirectoryString createDirectoryStringWithUtf8String(UTF8String16 value) {
		final DirectoryString result = new DirectoryString();
		result.setUtf8String(value);
		return result;
	}

	public boolean hasUtf8String() {
		return getChosenFlag() == utf8String_chosen;
	}

	/**
	 * Pairs the value with flag 4, so hasUtf8String becomes true and every other has-check becomes
	 * false.
	 */
	public void setUtf8String(UTF8String16 value) {
		setChosenValue(value);
		setChosenFlag(utf8String_chosen);
	}
	// Methods for choice bmpString
	public static final int bmpString_chosen = 5;

	/**
	 * Same pattern, leaving the result with flag 5.
	 */
	public static DirectoryString createDirectoryStringWithBmpString(BMPString value) {
		final DirectoryString result = new DirectoryString();
		result.setBmpString(value);
		return result;
	}

	public boolean hasBmpString() {
		return getChosenFlag() == bmpString_chosen;
	}

	public void setBmpString(BMPString value) {
		setChosenValue(value);
		setChosenFlag(bmpString_chosen);
	}

	// Methods
	public AbstractData createInstance(int chosenFlag) {
		// Flags 1 to 5 each map to a fresh, empty object of the matching class. Any other value,
		// such as 0 or 6, falls out of the switch and reaches the InternalError below.
		switch (chosenFlag) {
			case teletexString_chosen:
				return new TeletexString();
			case printableString_chosen:
				return new PrintableString();
			case universalString_chosen:
				return new UniversalString();
			case utf8String_chosen:
				return new UTF8String16();
			case bmpString_chosen:
				return new BMPString();
		}
		throw new InternalError(decodeString(""));
	}

	/**
	 * The instance accessor and the static accessor return the same shared metadata object.
	 */
	public TypeInfo getTypeInfo() {
		return choiceInfo;
	}

	public static TypeInfo getStaticTypeInfo() {
		return choiceInfo;
	}

	/**
	 * Lists five alternatives at field indexes 0 to 4 with universal tags 20, 19, 28, 12 and 30.
	 * Each has a size lower bound of 1 and no upper bound, and the printable, universal and BMP
	 * alternatives intersect that bound with a permitted-alphabet constraint. The tag decoder maps
	 * each tag to a field index, listed in ascending tag order. For example, tag 12 maps to index
	 * 3 (utf8String), whose chosen flag is 4 because the flags start at 1.
	 */
	private static final ChoiceInfo choiceInfo = new ChoiceInfo(new Tags((short[])(null)),
	new QName(
		decodeString(""),
		decodeString("")
	),
	new QName(
		decodeString(""),
		decodeString("")
	), 4179, null,
	new Fields(new FieldInfo[] {
		new FieldInfo(new TypeInfoRef(
			new VectorInfo(
				new Tags(new short[] {20}),
				new QName(
					decodeString(""),
					decodeString("")
				),
				new QName(
					decodeString(""),
					decodeString("")
				), 4179,
				new SizeConstraint(
					new ValueRangeConstraint(
						new AbstractBounds(
							new INTEGER(1),
							null,
							0
						)
					)
				), null
			)
		), decodeString(""), 0, 2),
		new FieldInfo(new TypeInfoRef(
			new KMCStringInfo(
				new Tags(new short[] {19}),
				new QName(
					decodeString(""),
					decodeString("")
				),
				new QName(
					decodeString(""),
					decodeString("")
				), 4179,
				new Intersection(
					new SizeConstraint(
						new ValueRangeConstraint(
							new AbstractBounds(
								new INTEGER(1),
								null,
								0
							)
						)
					),
					new PermittedAlphabetConstraint(
						PrintableStringPAInfo.pa
					)
				), null, null
			)
		), decodeString(""), 1, 2),
		new FieldInfo(new TypeInfoRef(
			new KMCStringInfo(
				new Tags(new short[] {28}),
				new QName(
					decodeString(""),
					decodeString("")
				),
				new QName(
					decodeString(""),
					decodeString("")
				), 4179,
				new Intersection(
					new SizeConstraint(
						new ValueRangeConstraint(
							new AbstractBounds(
								new INTEGER(1),
								null,
								0
							)
						)
					),
					new PermittedAlphabetConstraint(
						UniversalStringPAInfo.pa
					)
				), null, null
			)
		), decodeString(""),
		2, 2),
		new FieldInfo(new TypeInfoRef(
			new VectorInfo(
				new Tags(new short[] {12}),
				new QName(
					decodeString(""),
					decodeString("")
				),
				new QName(
					decodeString(""),
					decodeString("")
				), 4179,
				new SizeConstraint(
					new ValueRangeConstraint(
						new AbstractBounds(
							new INTEGER(1),
							null,
							0
						)
					)
				), null
			)
		), decodeString(""), 3, 2),
		new FieldInfo(new TypeInfoRef(
			new KMCStringInfo(
				new Tags(new short[] {30}),
				new QName(
					decodeString(""),
					decodeString("")
				),
				new QName(
					decodeString(""),
					decodeString("")
				), 4179,
				new Intersection(
					new SizeConstraint(
						new ValueRangeConstraint(
							new AbstractBounds(
								new INTEGER(1),
								null,
								0
							)
						)
					),
					new PermittedAlphabetConstraint(
						BMPStringPAInfo.pa
					)
				), null, null
			)
		), decodeString(""), 4, 2)
	}), 0,
	new TagDecoder(new TagDecoderElement[] {
		new TagDecoderElement((short) 12, 3),
		new TagDecoderElement((short) 19, 1),
		new TagDecoderElement((short) 20, 0),
		new TagDecoderElement((short) 28, 2),
		new TagDecoderElement((short) 30, 4)
	})
);

	/**
	 * Rebuilds the metadata strings by XOR-ing each character with one of five key values picked
	 * by the index mod 5. The length is unchanged.
	 */
	private static String decodeString(String data) {
		char[] str = data.toCharArray();
		for (int i = 0, len = str.length; i < len; ++i) {
			// For example, index 7 uses the case 2 key. The compound ^= narrows the result back to
			// char implicitly.
			str[i] ^= switch (i % 5) {
				case 0 -> 'T';
				case 1 -> 0x1d;
				case 2 -> 'U';
				case 3 -> 0x76;
				default -> 0x1e;
			};
		}
		return new String(str);
	}
}
