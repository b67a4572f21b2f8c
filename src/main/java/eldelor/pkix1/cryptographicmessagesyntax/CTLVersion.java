package eldelor.pkix1.cryptographicmessagesyntax;

import com.oss.asn1.INTEGER;

/**
 * ASN.1 type CTLVersion.
 * <pre>
 * CTLVersion ::=   INTEGER{ v1(0) }
 * </pre>
 */
public class CTLVersion extends com.oss.asn1.INTEGER {

	/**
	 * Named number v&#049;.
	 */
	public final static CTLVersion v1 = new CTLVersion(0);

	/**
	 * Array of all named numbers or <code>null</code> if none.
	 */
	private final static CTLVersion[] namedNumbers = { v1 };

	/**
	 * Returns array of all named numbers for this type.
	 */
	public INTEGER[] getNamedNumbers() {
		return namedNumbers;
	}

	protected final static long firstNumber = 0;

	protected final static boolean linearNumbers = false;

	public boolean hasLinearNumbers() {
		return linearNumbers;
	}

	public long getFirstNumber() {
		return firstNumber;
	}

	private static final com.oss.metadata.IntegerInfo typeInfo = new com.oss.metadata.IntegerInfo(
			new com.oss.metadata.Tags(new short[] {2}), // tags
			new com.oss.metadata.QName(decodeString(""), decodeString("")), // mod
			new com.oss.metadata.QName(decodeString(""), decodeString("")), // ref
			4179,
					null,
					null,
					new com.oss.metadata.MemberList(
							new com.oss.metadata.MemberListElement[] {
									new com.oss.metadata.MemberListElement(decodeString(""), 0)}));

	/**
	 * Default constructor (creates an instance with value 0).
	 */
	public CTLVersion() {
		super();
	}

	/**
	 * Single 16-bit argument constructor.
	 */
	public CTLVersion(short value) {
		super(value);
	}

	/**
	 * Single 32-bit argument constructor.
	 */
	public CTLVersion(int value) {
		super(value);
	}

	/**
	 * Single 64-bit argument constructor.
	 */
	public CTLVersion(long value) {
		super(value);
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
			ca[i] ^= ( (i % 5 == 0) ? 114
					: (i % 5 == 1) ? 15
					: (i % 5 == 2) ? 52
					: (i % 5 == 3) ? 11
					: 66);
		}
		return new String(ca);
	}

}
