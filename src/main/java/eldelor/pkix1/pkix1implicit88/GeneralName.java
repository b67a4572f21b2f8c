/*
 * Models a choice among nine alternatives of a general name. Each value is held as one
 * AbstractData plus an integer flag that says which alternative is chosen. Callers build a value
 * with a static createGeneralNameWith factory, or with the no-arg constructor followed by a
 * setter. Each setter stores the value together with its flag, and each has method compares the
 * stored flag. createInstance works the other way, turning a flag into a new empty value of that
 * alternative's type, and the shared static choiceInfo describes the tags and field order of all
 * nine alternatives.
 */
package eldelor.pkix1.pkix1implicit88;

import com.oss.asn1.AbstractData;
import com.oss.asn1.Choice;
import com.oss.asn1.IA5String;
import com.oss.asn1.ObjectIdentifier;
import com.oss.asn1.OctetString;
import com.oss.metadata.ChoiceInfo;
import com.oss.metadata.FieldInfo;
import com.oss.metadata.Fields;
import com.oss.metadata.FieldsRef;
import com.oss.metadata.IA5StringPAInfo;
import com.oss.metadata.KMCStringInfo;
import com.oss.metadata.PermittedAlphabetConstraint;
import com.oss.metadata.QName;
import com.oss.metadata.SequenceInfo;
import com.oss.metadata.TagDecoder;
import com.oss.metadata.TagDecoderElement;
import com.oss.metadata.TagDecodersRef;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;
import com.oss.metadata.VectorInfo;

import eldelor.pkix1.pkix1explicit88.Name;
import eldelor.pkix1.pkix1explicit88.ORAddress;

public class GeneralName extends Choice {

	/**
	 * Flags run 1 through 9 in declaration order, each one more than the one before. The has
	 * methods, the setters and createInstance all compare against these values, so inserting or
	 * reordering one shifts every later flag.
	 */
	public static final int otherName_chosen = 1;
	public static final int rfc822Name_chosen = otherName_chosen + 1;
	public static final int dNSName_chosen = rfc822Name_chosen + 1;
	public static final int x400Address_chosen = dNSName_chosen + 1;
	public static final int directoryName_chosen = x400Address_chosen + 1;
	public static final int ediPartyName_chosen = directoryName_chosen + 1;
	public static final int uniformResourceIdentifier_chosen = ediPartyName_chosen + 1;
	public static final int iPAddress_chosen = uniformResourceIdentifier_chosen + 1;
	public static final int registeredID_chosen = iPAddress_chosen + 1;

	/**
	 * Metadata shared by every instance and returned by both getTypeInfo methods. It lists nine
	 * FieldInfo entries in the same order as the flags, marked //0 to //8, so each entry's index
	 * is one less than its flag. Each entry has its own tag, and the closing TagDecoder pairs each
	 * of those nine tags with entry index 0 to 8. The three IA5String-based entries carry a
	 * permitted-alphabet constraint, and the directoryName entry is itself a ChoiceInfo whose
	 * decoder maps tag 16 to index 0.
	 */
	private static final ChoiceInfo choiceInfo = new ChoiceInfo(new Tags(null), new QName(decode(""), decode("")), new QName(decode(""), decode("")), 4179, null,
		new Fields(new FieldInfo[] {
		new FieldInfo(new TypeInfoRef(new SequenceInfo(new Tags(new short[] { -32768 }), new QName(decode(""), decode("")), new QName(decode(""), decode("")), 4179, null, new FieldsRef(new QName(decode(""), decode(""))), 0, new TagDecodersRef(new QName(decode(""), decode(""))), 0)), decode(""), 0, 2), //0
		new FieldInfo(new TypeInfoRef(new KMCStringInfo(new Tags(new short[] { -32767 }), new QName(decode(""), decode("")), new QName(decode(""), decode("")), 4179, new PermittedAlphabetConstraint(IA5StringPAInfo.pa), null, null)), decode(""), 1, 2), //1
		new FieldInfo(new TypeInfoRef(new KMCStringInfo(new Tags(new short[] { -32766 }), new QName(decode(""), decode("")), new QName(decode(""), decode("")), 4179, new PermittedAlphabetConstraint(IA5StringPAInfo.pa), null, null)), decode(""), 2, 2), //2
		new FieldInfo(new TypeInfoRef(new SequenceInfo(new Tags(new short[] { -32765 }), new QName(decode(""), decode("")), new QName(decode(""), decode("")), 4179, null, new FieldsRef(new QName(decode(""), decode(""))), 0, new TagDecodersRef(new QName(decode(""), decode(""))), 0)), decode(""), 3, 2), //3
		new FieldInfo(new TypeInfoRef(new ChoiceInfo(new Tags(new short[] { -32764 }), new QName(decode(""), decode("")), new QName(decode(""), decode("")), 4179, null, new FieldsRef(new QName(decode(""), decode(""))), 0, new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short) 16, 0) }))), decode(""), 4, 2), //4
		new FieldInfo(new TypeInfoRef(new SequenceInfo(new Tags(new short[] { -32763 }), new QName(decode(""), decode("")), new QName(decode(""), decode("")), 4179, null, new FieldsRef(new QName(decode(""), decode(""))), 0, new TagDecodersRef(new QName(decode(""), decode(""))), 0)), decode(""), 5, 2), //5
		new FieldInfo(new TypeInfoRef(new KMCStringInfo(new Tags(new short[] { -32762 }), new QName(decode(""), decode("")), new QName(decode(""), decode("")), 4179, new PermittedAlphabetConstraint(IA5StringPAInfo.pa), null, null)), decode(""), 6, 2), //6
		new FieldInfo(new TypeInfoRef(new VectorInfo(new Tags(new short[] { -32761 }), new QName(decode(""), decode("")), new QName(decode(""), decode("")), 4179, null, null)), decode(""), 7, 2), //7
		new FieldInfo(new TypeInfoRef(new VectorInfo(new Tags(new short[] { -32760 }), new QName(decode(""), decode("")), new QName(decode(""), decode("")), 4179, null, null)), decode(""), 8, 2), //8
		}),
		0, new TagDecoder(new TagDecoderElement[] {
			new TagDecoderElement((short) -32768, 0),
			new TagDecoderElement((short) -32767, 1), new TagDecoderElement((short) -32766, 2),
			new TagDecoderElement((short) -32765, 3), new TagDecoderElement((short) -32764, 4),
			new TagDecoderElement((short) -32763, 5), new TagDecoderElement((short) -32762, 6),
			new TagDecoderElement((short) -32761, 7), new TagDecoderElement((short) -32760, 8) }));

	/**
	 * Sets no alternative in this class; call one of the setters to choose one.
	 */
	public GeneralName () {
	}

	/**
	 * Each factory builds an empty instance and passes the argument to the matching setter, so
	 * afterwards only the matching has method returns true.
	 */
	public static GeneralName createGeneralNameWithOtherName (AnotherName other_name_value) {
		GeneralName generalName = new GeneralName();
		generalName.setOtherName(other_name_value);
		return generalName;
	}

	/**
	 * True only when the stored flag equals otherName_chosen; for example, after setDNSName the
	 * flag is 3 and this returns false.
	 */
	public boolean hasOtherName() {
		return getChosenFlag() == otherName_chosen;
	}

	/**
	 * Stores the value and then its flag, replacing any alternative set earlier on this instance.
	 */
	public void setOtherName (AnotherName other_name_value) {
		setChosenValue(other_name_value);
		setChosenFlag(otherName_chosen);
	}

	public static GeneralName createGeneralNameWithRfc822Name (IA5String rfc822_name_value) {
		GeneralName generalName = new GeneralName();
		generalName.setRfc822Name(rfc822_name_value);
		return generalName;
	}

	public boolean hasRfc822Name() {
		return getChosenFlag() == rfc822Name_chosen;
	}

	/**
	 * rfc822Name, dNSName and uniformResourceIdentifier all take an IA5String, so only the flag
	 * stored here tells them apart.
	 */
	public void setRfc822Name (IA5String rfc822_name_value) {
		setChosenValue(rfc822_name_value);
		setChosenFlag(rfc822Name_chosen);
	}

	public static GeneralName createGeneralNameWithDNSName (IA5String dNSName_value) {
		GeneralName generalName = new GeneralName();
		generalName.setDNSName(dNSName_value);
		return generalName;
	}

	public boolean hasDNSName() {
		return getChosenFlag() == dNSName_chosen;
	}

	public void setDNSName (IA5String dNSName_value) {
		setChosenValue(dNSName_value);
		setChosenFlag(dNSName_chosen);
	}

	public static GeneralName createGeneralNameWithX400Address (ORAddress x400Address_value) {
		GeneralName generalName = new GeneralName();
		generalName.setX400Address(x400Address_value);
		return generalName;
	}

	public boolean hasX400Address() {
		return getChosenFlag() == x400Address_chosen;
	}

	public void setX400Address (ORAddress x400Address_value) {
		setChosenValue(x400Address_value);
		setChosenFlag(x400Address_chosen);
	}

	public static GeneralName createGeneralNameWithDirectoryName (Name directoryName_value) {
		GeneralName generalName = new GeneralName();
		generalName.setDirectoryName(directoryName_value);
		return generalName;
	}

	public boolean hasDirectoryName() {
		return getChosenFlag() == directoryName_chosen;
	}

	public void setDirectoryName (Name directoryName_value) {
		setChosenValue(directoryName_value);
		setChosenFlag(directoryName_chosen);
	}

	public static GeneralName createGeneralNameWithEdiPartyName (EDIPartyName ediPartyName_value) {
		GeneralName generalName = new GeneralName();
		generalName.setEdiPartyName(ediPartyName_value);
		return generalName;
	}

	public boolean hasEdiPartyName() {
		return getChosenFlag() == ediPartyName_chosen;
	}

	public void setEdiPartyName (EDIPartyName ediPartyName_value) {
		setChosenValue(ediPartyName_value);
		setChosenFlag(ediPartyName_chosen);
	}

	public static GeneralName createGeneralNameWithUniformResourceIdentifier (IA5String uniformResourceIdentifier_value) {
		GeneralName generalName = new GeneralName();
		generalName.setUniformResourceIdentifier(uniformResourceIdentifier_value);
		return generalName;
	}

	public boolean hasUniformResourceIdentifier() {
		return getChosenFlag() == uniformResourceIdentifier_chosen;
	}

	public void setUniformResourceIdentifier (IA5String uniformResourceIdentifier_value) {
		setChosenValue(uniformResourceIdentifier_value);
		setChosenFlag(uniformResourceIdentifier_chosen);
	}

	/**
	 * The address is kept as raw bytes in an OctetString; this class checks neither its length nor
	 * its content.
	 */
	public static GeneralName createGeneralNameWithIPAddress (OctetString iPAddress_value) {
		GeneralName generalName = new GeneralName();
		generalName.setIPAddress(iPAddress_value);
		return generalName;
	}

	public boolean hasIPAddress() {
		return getChosenFlag() == iPAddress_chosen;
	}

	public void setIPAddress (OctetString iPAddress_value) {
		setChosenValue(iPAddress_value);
		setChosenFlag(iPAddress_chosen);
	}

	public static GeneralName createGeneralNameWithRegisteredID (ObjectIdentifier registeredID_value) {
		GeneralName generalName = new GeneralName();
		generalName.setRegisteredID(registeredID_value);
		return generalName;
	}

	public boolean hasRegisteredID() {
		return getChosenFlag() == registeredID_chosen;
	}

	/**
	 * The identifier is stored as given; no arcs are validated in this class.
	 */
	public void setRegisteredID (ObjectIdentifier registeredID_value) {
		setChosenValue(registeredID_value);
		setChosenFlag(registeredID_chosen);
	}

	/**
	 * Returns a new, empty object of the Java type used by the alternative with that flag. Flags
	 * 2, 3 and 7 all yield a plain IA5String, so the flag, not the returned type, identifies the
	 * alternative.
	 */
	public AbstractData createInstance (int theChosenFlag) {
		switch (theChosenFlag) {
			case otherName_chosen: {
				return new AnotherName();
			}
			case rfc822Name_chosen: {
				return new IA5String();
			}
			case dNSName_chosen: {
				return new IA5String();
			}
			case x400Address_chosen: {
				return new ORAddress();
			}
			case directoryName_chosen: {
				return new Name();
			}
			case ediPartyName_chosen: {
				return new EDIPartyName();
			}
			case uniformResourceIdentifier_chosen: {
				return new IA5String();
			}
			case iPAddress_chosen: {
				return new OctetString();
			}
			case registeredID_chosen: {
				return new ObjectIdentifier();
			}
			// Any flag outside 1 to 9, including 0, throws InternalError instead of returning
			// null.
			default: {
				throw new InternalError(decode(""));
			}
		}
	}

	/**
	 * Every instance returns the same static metadata object.
	 */
	public TypeInfo getTypeInfo() {
		return choiceInfo;
	}

	public static TypeInfo getStaticTypeInfo() {
		return choiceInfo;
	}

	/**
	 * Reports true, marking this choice type as a PDU.
	 */
	public boolean isPDU() {
		return true;
	}

	// Reverses the XOR masking applied to the embedded string constants.
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			// The mask repeats every five characters: index 0 uses 36, and index 7 uses 7 % 5 = 2,
			// so 74.
			switch (i % 5) {
				case 0:
					mask = 36;
					break;
				case 1:
					mask = 101;
					break;
				case 2:
					mask = 74;
					break;
				case 3:
					mask = 107;
					break;
				default:
					mask = 118;
					break;
			}
			// XOR with the same mask undoes itself, so applying this method twice returns the
			// original string.
			chars[i] = (char) (chars[i] ^ mask);
		}
		return new String(chars);
	}
}
