/*
 * Models a two-component sequence holding an object-identifier type and an open-type value, with
 * static metadata built here for the com.oss.asn1 runtime. Both components sit in the inherited
 * mComponents array at fixed slots, 0 for the type and 1 for the value, which the accessors index
 * directly. Constructors allocate the array, and initComponents fills it with fresh empty
 * instances.
 */
package eldelor.pkix1.cryptographicmessagesyntax;

/**
 * ASN.1 type AttributeTypeAndValue.
 * <pre>
 * AttributeTypeAndValue ::=   SEQUENCE {
 *   type                 AttributeType,
 *   value                OPEN.&amp;Type }
 * </pre>
 */
public class AttributeTypeAndValue extends com.oss.asn1.Sequence {

	/**
	 * Gives tag 16 for the sequence, two field entries numbered 0 and 1, and a tag decoder whose
	 * element pairs tag 6 with 0.
	 */
	private static final com.oss.metadata.SequenceInfo typeInfo = new com.oss.metadata.SequenceInfo(
			new com.oss.metadata.Tags(new short[] {16}), // tags
			new com.oss.metadata.QName(decodeString(""), decodeString("")), // mod
			new com.oss.metadata.QName(decodeString(""), decodeString("")), // ref
			4179,
			null,
			new com.oss.metadata.Fields(new com.oss.metadata.SequenceFieldInfo[] {
					new com.oss.metadata.SequenceFieldInfo(
							new com.oss.metadata.TypeInfoRef(new com.oss.metadata.QName(decodeString(""), decodeString(""))), // type
							decodeString(""),
							0,
							2,
							null),
					new com.oss.metadata.SequenceFieldInfo(
							new com.oss.metadata.TypeInfoRef(new com.oss.metadata.QName(decodeString(""), decodeString(""))), // type
							decodeString(""),
							1,
							2,
							null)}),
			0,
			new com.oss.metadata.TagDecoders(
					new com.oss.metadata.TagDecoder[] { 
							new com.oss.metadata.TagDecoder(
									new com.oss.metadata.TagDecoderElement[] {
											new com.oss.metadata.TagDecoderElement(
													(short)6, // tag
													0)}),
									null}),
			0);

	/**
	 * Default constructor (allocates an empty object).
	 */
	public AttributeTypeAndValue() {
		super();
		// Two slots match the two fields, and a default instance's getters return null until
		// initComponents or a setter fills them.
		mComponents = (new com.oss.asn1.AbstractData[2]);
	}

	/**
	 * Constructor that accepts initialization values of the appropriate types.
	 */
	public AttributeTypeAndValue(
			AttributeType type, 
			com.oss.asn1.OpenType value) {
		super();
		mComponents = (new com.oss.asn1.AbstractData[2]);
		// The setters store the given references as they are, with no null check.
		setType(type);
		setValue(value);
	}

	/**
	 * Replaces both slots with new empty objects, dropping any values set earlier.
	 */
	public void initComponents() {
		mComponents[0] = (new AttributeType());
		mComponents[1] = (new com.oss.asn1.OpenType());
	}

	public AttributeType getType() {
		return (AttributeType)mComponents[0];
	}

	public void setType(AttributeType value) {
		mComponents[0] = value;
	}

	public com.oss.asn1.OpenType getValue() {
		return (com.oss.asn1.OpenType)mComponents[1];
	}

	public void setValue(com.oss.asn1.OpenType value) {
		mComponents[1] = value;
	}

	/**
	 * This method returns the metadata for this class.
	 */
	public com.oss.metadata.TypeInfo getTypeInfo() {
		return typeInfo;
	}

	/**
	 * This method returns the metadata for this class.
	 */
	public static com.oss.metadata.TypeInfo getStaticTypeInfo() {
		return typeInfo;
	}

	private static String decodeString(String s) {
		char[] ca = s.toCharArray();
		int len = ca.length;
		for (int i = 0; i < len; i++) {
			// Picks a constant by index mod 5, so index 7 gives 7 % 5 = 2 and constant 127, and
			// the cycle repeats every five characters.
			ca[i] ^= ( (i % 5 == 0) ? 81
					: (i % 5 == 1) ? 116
					: (i % 5 == 2) ? 127
					: (i % 5 == 3) ? 82
					: 52);
		}
		return new String(ca);
	}

}
