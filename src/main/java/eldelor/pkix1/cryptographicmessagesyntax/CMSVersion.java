package eldelor.pkix1.cryptographicmessagesyntax;

import com.oss.asn1.INTEGER;

/**
 * ASN.1 type CMSVersion.
 * <pre>
 * CMSVersion ::=   INTEGER{ v0(0), v1(1), v2(2), v3(3), v4(4) }
 * </pre>
 */
public class CMSVersion extends com.oss.asn1.INTEGER {

	/**
	 * Named number v&#048;.
	 */
	public final static CMSVersion v0 = new CMSVersion(0);

	/**
	 * Named number v&#049;.
	 */
	public final static CMSVersion v1 = new CMSVersion(1);

	/**
	 * Named number v&#050;.
	 */
	public final static CMSVersion v2 = new CMSVersion(2);

	/**
	 * Named number v&#051;.
	 */
	public final static CMSVersion v3 = new CMSVersion(3);

	/**
	 * Named number v&#052;.
	 */
	public final static CMSVersion v4 = new CMSVersion(4);

	/**
	 * Array of all named numbers or <code>null</code> if none.
	 */
	private final static CMSVersion[] namedNumbers = { v0, v1, v2, v3, v4 };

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
							new com.oss.metadata.MemberListElement(decodeString(""), 0), 
							new com.oss.metadata.MemberListElement(decodeString(""), 1), 
							new com.oss.metadata.MemberListElement(decodeString(""), 2), 
							new com.oss.metadata.MemberListElement(decodeString(""), 3), 
							new com.oss.metadata.MemberListElement(decodeString(""), 4)}));

	static boolean initialized;
	static boolean controlFlag;

	/**
	 * Default constructor (creates an instance with value 0).
	 */
	public CMSVersion() {
		super();
	}

	/**
	 * Single 16-bit argument constructor.
	 */
	public CMSVersion(short value) {
		super(value);
	}

	/**
	 * Single 32-bit argument constructor.
	 */
	public CMSVersion(int value) {
		super(value);
	}

	/**
	 * Single 64-bit argument constructor.
	 */
	public CMSVersion(long value) {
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
			ca[i] ^= ( (i % 5 == 0) ? 104
					: (i % 5 == 1) ? 96
					: (i % 5 == 2) ? 127
					: (i % 5 == 3) ? 3
					: 112);
		}
		return new String(ca);
	}

}
