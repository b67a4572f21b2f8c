package eldelor.pkix1.cryptographicmessagesyntax;

/**
 * ASN.1 type AttributeType.
 * <pre>
 * AttributeType ::=               OBJECT IDENTIFIER
 * </pre>
 */
public class AttributeType extends com.oss.asn1.ObjectIdentifier {

	private static final com.oss.metadata.VectorInfo typeInfo = new com.oss.metadata.VectorInfo(
			new com.oss.metadata.Tags(new short[] {6}), // tags
			new com.oss.metadata.QName(decodeString(""), decodeString("")), // mod
			new com.oss.metadata.QName(decodeString(""), decodeString("")), // ref
			4179,
			null,
			null);

	/**
	 * Default constructor (allocates an empty object).
	 */
	public AttributeType() {
		super();
	}

	/**
	 * Constructor that takes an initialization value of the appropriate type.
	 * @throws BadObjectIdentifierException 
	 */
	public AttributeType(String value) throws com.oss.asn1.BadObjectIdentifierException {
		super(value);
	}

	/**
	 * Constructor that takes an encoded buffer (typically, the result of a previous encoding).
	 */
	public AttributeType(byte[] bytes) {
		super(bytes);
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
			ca[i] ^= ( (i % 5 == 0) ? 49
					: (i % 5 == 1) ? 86
					: (i % 5 == 2) ? 33
					: (i % 5 == 3) ? 57
					: 21);
		}
		return new String(ca);
	}

}
