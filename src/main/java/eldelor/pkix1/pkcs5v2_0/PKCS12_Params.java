/*
 * Models a two-field ASN.1 SEQUENCE whose first component is an OCTET STRING salt and whose second
 * is an INTEGER iteration count, using the ASN.1 runtime's Sequence base class. Both values live
 * in a shared two-slot component array: slot 0 holds the salt and slot 1 holds the count.
 * Constructors and setters write the slots directly, and the getters cast them back. The static
 * type info tells the runtime how to map these slots to the encoded form.
 */
package eldelor.pkix1.pkcs5v2_0;

import com.oss.asn1.AbstractData;
import com.oss.asn1.INTEGER;
import com.oss.asn1.OctetString;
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

public class PKCS12_Params extends Sequence {

	// SEQUENCE Constructor
	public PKCS12_Params() {
		// Leaves both slots null until initComponents or the setters fill them, so calling
		// getIterationCount first throws a NullPointerException from longValue.
		mComponents = new AbstractData[2];
	}
	// SEQUENCE Constructor
	public PKCS12_Params(OctetString salt, INTEGER iterationCount) {
		mComponents = new AbstractData[2];
		setSalt(salt);
		setIterationCount(iterationCount);
	}
	// SEQUENCE Constructor
	public PKCS12_Params(OctetString salt, long iterationCount) {
		// Wraps the primitive count in a new INTEGER and delegates, so both constructors end up
		// storing the same kind of component.
		this(salt, new INTEGER(iterationCount));
	}

        // Component Initializer
	public void initComponents() {
		// Replaces whatever the slots held with fresh empty values; index 0 and index 1 must stay
		// aligned with the field indices 0 and 1 in sequenceInfo.
		mComponents[0] = new OctetString(); // OCTET STRING
		mComponents[1] = new INTEGER(); // INTEGER
	}

	// Field Accessors
	// Component (0): OCTET STRING
	public OctetString getSalt() { return (OctetString) mComponents[0]; }
	public void setSalt(OctetString x) { mComponents[0] = x; }
	// Component (1): INTEGER
	public long getIterationCount() { return ((INTEGER) mComponents[1]).longValue(); }
	/**
	 * Boxes the long into a new INTEGER and goes through the INTEGER overload, so slot 1 is only
	 * ever assigned in one place.
	 */
	public void setIterationCount(long x) { setIterationCount(new INTEGER(x)); }
	public void setIterationCount(INTEGER x) { mComponents[1] = x; }
	// Type Info ***************************************************************
	public TypeInfo getTypeInfo() { return sequenceInfo; }
	/**
	 * Every instance and the static accessor return the same shared sequenceInfo object.
	 */
	public static TypeInfo getStaticTypeInfo() { return sequenceInfo; }

	// Static **************************************************************
	private final static SequenceInfo sequenceInfo = new SequenceInfo(
			new Tags(new short[] { 16 }),
			new QName(decryptString(""),
					decryptString("")),
					new QName(decryptString(""),
							decryptString("")),
							4179,
							null,
							new Fields((FieldInfo[]) new SequenceFieldInfo[] { new SequenceFieldInfo(
									new TypeInfoRef(
											new QName(
													decryptString(""),
													decryptString("")
													)
											),
											decryptString(""), 0, 2, null),

											new SequenceFieldInfo(
													new TypeInfoRef(
															new QName(
																	decryptString(""),
																	decryptString("")
																	)
															),
															decryptString(""), 1, 2, null) }),
															0,
															new TagDecoders(
																	new TagDecoder[] { new TagDecoder(new TagDecoderElement[] { new TagDecoderElement(
																			(short) 4, 0) }),
																			new TagDecoder(new TagDecoderElement[] { new TagDecoderElement(
																					(short) 2, 1) }) }),
																					0x0); // PKCS12-Params Type Info
	/**
	 * Reports this type as a PDU to the runtime, so it can be encoded or decoded on its own.
	 */
	public boolean isPDU() { return true; }
	/**
	 * Builds a new string of the same length by XOR-ing each character with a key that repeats
	 * every five positions. For example, the character at index 7 uses 7 % 5 = 2 and is XOR-ed
	 * with 0x17. Applying the function twice restores the input.
	 */
	private static String decryptString(String sname){
		char[] cname = sname.toCharArray();
		int length = cname.length;

		for (int i = 0; i < length; i++) {
			switch (i % 5) {
			case 0:
				cname[i] = (char) (cname[i] ^ 0x71);
				break;
			case 1:
				cname[i] = (char) (cname[i] ^ 0x2c);
				break;
			case 2:
				cname[i] = (char) (cname[i] ^ 0x17);
				break;
			case 3:
				cname[i] = (char) (cname[i] ^ 0x38);
				break;
			default:
				cname[i] = (char) (cname[i] ^ 0x20);
				break;
			}
		}

		return new String(cname);
	}
}
