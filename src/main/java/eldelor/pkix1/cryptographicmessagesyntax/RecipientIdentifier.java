/*
 * Models an ASN.1 CHOICE between an issuer-and-serial-number and a subject key identifier, built
 * on the OSS runtime's Choice base. Each setter stores the value and then records which
 * alternative holds it through a numeric flag, and each has-method compares that flag. The static
 * create methods build a fresh instance and call the matching setter. createInstance turns a flag
 * back into an empty object of that alternative.
 */
package eldelor.pkix1.cryptographicmessagesyntax;

import com.oss.asn1.AbstractData;
import com.oss.asn1.Choice;
import com.oss.metadata.ChoiceInfo;
import com.oss.metadata.FieldInfo;
import com.oss.metadata.Fields;
import com.oss.metadata.QName;
import com.oss.metadata.TagDecoder;
import com.oss.metadata.TagDecoderElement;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;
import com.oss.metadata.VectorInfo;

import eldelor.pkix1.pkix1implicit88.SubjectKeyIdentifier;

public class RecipientIdentifier extends Choice {
	public static RecipientIdentifier createRecipientIdentifierWithIssuerAndSerialNumber(
			IssuerAndSerialNumber iasn) {
		RecipientIdentifier tmp = new RecipientIdentifier();
		tmp.setIssuerAndSerialNumber(iasn);
		return tmp;
	}

	public boolean hasIssuerAndSerialNumber() {
		return getChosenFlag() == issuerAndSerialNumber_chosen;
	}

	/**
	 * Setting either alternative overwrites the stored value and flag, since a choice holds just
	 * one.
	 */
	public void setIssuerAndSerialNumber(IssuerAndSerialNumber iasn) {
		setChosenValue(iasn);
		setChosenFlag(issuerAndSerialNumber_chosen);
	}

	public static RecipientIdentifier createRecipientIdentifierWithSubjectKeyIdentifier(
			SubjectKeyIdentifier ski) {
		RecipientIdentifier tmp = new RecipientIdentifier();
		tmp.setSubjectKeyIdentifier(ski);
		return tmp;
	}

	public boolean hasSubjectKeyIdentifier() {
		return getChosenFlag() == subjectKeyIdentifier_chosen;
	}

	public void setSubjectKeyIdentifier(SubjectKeyIdentifier ski) {
		setChosenValue(ski);
		setChosenFlag(subjectKeyIdentifier_chosen);
	}

	/**
	 * Flag 1 yields an IssuerAndSerialNumber and flag 2 a SubjectKeyIdentifier; any other flag,
	 * including 0, reaches the InternalError.
	 */
	public AbstractData createInstance(int flag) {
		switch (flag) {
		case issuerAndSerialNumber_chosen:
			return new IssuerAndSerialNumber();
		case subjectKeyIdentifier_chosen:
			return new SubjectKeyIdentifier();
		}
		throw new InternalError(decodeString(""));
	}

	public TypeInfo getTypeInfo() {
		return recipientIdentifierTypeInfo;
	}

	public static TypeInfo getStaticTypeInfo() {
		return recipientIdentifierTypeInfo;
	}

	/**
	 * Flags 1 and 2 follow the order of the alternatives in the type info, where the alternatives
	 * sit at field positions 0 and 1.
	 */
	public static final int issuerAndSerialNumber_chosen = 1;

	public static final int subjectKeyIdentifier_chosen = 2;

	/**
	 * The choice has no tags of its own. The second alternative is described inline with its own
	 * tag, and the tag decoder lists one entry per alternative.
	 */
	private static final ChoiceInfo recipientIdentifierTypeInfo = new ChoiceInfo(
			new Tags((short[]) null), new QName(decodeString(""),
					decodeString("")), new QName(decodeString(""), decodeString("")),
			4179, null, new Fields(
					new FieldInfo[] {
							new FieldInfo(
									new TypeInfoRef(new QName(decodeString(""),
											decodeString(""))), decodeString(""), 0,
									2),
							new FieldInfo(
									new TypeInfoRef(
											new VectorInfo(
													new Tags(new short[] { -32768 }),
													new QName(decodeString(""),
															decodeString("")),
													new QName(decodeString(""),
															decodeString("")),
													4179, null, null)),
									decodeString(""), 1, 2) }), 0, new TagDecoder(
					new TagDecoderElement[] {
							new TagDecoderElement((short) 32768, 1),
							new TagDecoderElement((short) 16, 0) }));

	/**
	 * Position-keyed XOR using this type's five keys, so index 2 uses key 87; applying it twice
	 * gives back the input.
	 */
	private static String decodeString(String str) {
		char[] tmp = str.toCharArray();
		int len = tmp.length;
		int key;
		int i = 0;
		// XOR each character with a key chosen by its position
		while (i < len) {
			switch (i % 5) {
			case 0:
				key = 10;
				break;
			case 1:
				key = 62;
				break;
			case 2:
				key = 87;
				break;
			case 3:
				key = 32;
				break;
			default:
				key = 35;
			}
			tmp[i] ^= (char) key;
			i++;
		}
		return new String(tmp);
	}
}
