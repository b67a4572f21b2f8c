package eldelor.pkix1.cryptographicmessagesyntax;

/**
 * ASN.1 type CBCParameter.
 * <pre>
 * CBCParameter ::=            IV
 * </pre>
 */
public class CBCParameter extends IV {

	private static final com.oss.metadata.VectorInfo typeInfo2 = new com.oss.metadata.VectorInfo(
			new com.oss.metadata.Tags(new short[] {4}), // tags
			new com.oss.metadata.QName(decodeString10(""), decodeString10("")), // mod
			new com.oss.metadata.QName(decodeString10(""), decodeString10("")), // ref
			4179,
			null,
			null);

	/**
	 * Default constructor (allocates an empty object).
	 */
	public CBCParameter() {
		super();
	}

	/**
	 * Constructor that takes an encoded buffer (typically, the result of a previous encoding).
	 */
	public CBCParameter(byte[] bytes) {
		super(bytes);
	}

	/**
	 * This method returns the metadata for this class.
	 */
	public com.oss.metadata.TypeInfo getTypeInfo() {
		return typeInfo2;
	}

	/**
	 * This method returns the metadata for this class.
	 */
	public static com.oss.metadata.TypeInfo getStaticTypeInfo() {
		return typeInfo2;
	}

	private static String decodeString10(String s) {
		char[] ca = s.toCharArray();
		int len = ca.length;
		for (int i = 0; i < len; i++) {
			ca[i] ^= ( (i % 5 == 0) ? 39
					: (i % 5 == 1) ? 34
					: (i % 5 == 2) ? 86
					: (i % 5 == 3) ? 70
					: 68);
		}
		return new String(ca);
	}
	
	public boolean isPDU()
    {
        return true;
    }

}
