/*
 * Models an ASN.1 CHOICE between an OctetString alternative (flag 1) and a
 * PBKDF2_params$Salt$OtherSource alternative (flag 2). Each setter stores the value with
 * setChosenValue and then records the flag, and the has methods compare the stored flag, so only
 * the most recently set alternative is reported. The static factories wrap the setters, and
 * createInstance builds an empty value for a given flag.
 */
package eldelor.pkix1.pkcs5v2_0;

import com.oss.asn1.AbstractData;
import com.oss.asn1.Choice;
import com.oss.asn1.OctetString;
import com.oss.metadata.ChoiceInfo;
import com.oss.metadata.FieldInfo;
import com.oss.metadata.Fields;
import com.oss.metadata.QName;
import com.oss.metadata.TagDecoder;
import com.oss.metadata.TagDecoderElement;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;

public class PBKDF2_params$Salt extends Choice
{
	/**
	 * These flag values are the literals used by hasSpecified, setSpecified, hasOtherSource,
	 * setOtherSource and createInstance, so changing one means changing them all.
	 */
	public static final int specified_chosen = 1;
	public static final int otherSource_chosen = 2;
	/**
	 * The choice has null tags of its own. Its tag decoder picks field 0 on tag 4 and field 1 on
	 * tag 16, matching an OctetString and the OtherSource sequence.
	 */
	private static final ChoiceInfo choiceInfo = new ChoiceInfo(new Tags((short[]) null), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, null, new Fields(new FieldInfo[] { new FieldInfo(new TypeInfoRef(new QName(decodeString(""), decodeString(""))), decodeString(""), 0, 2), new FieldInfo(new TypeInfoRef(new QName(decodeString(""), decodeString(""))), decodeString(""), 1, 2)  }), (short) 0, new TagDecoder(new TagDecoderElement[] { new TagDecoderElement((short) 4, 0), new TagDecoderElement((short) 16, 1)  }));

	public static PBKDF2_params$Salt createSaltWithSpecified(OctetString specified)
	{
		PBKDF2_params$Salt result = new PBKDF2_params$Salt();
		result.setSpecified(specified);
		return result;
	}

	public boolean hasSpecified()
	{
		return (getChosenFlag() == 1);
	}

	/**
	 * Setting a different alternative later replaces both the value and the flag, after which
	 * hasSpecified returns false.
	 */
	public void setSpecified(OctetString choiceValue)
	{
		setChosenValue(choiceValue);
		setChosenFlag(1);
	}

	public static PBKDF2_params$Salt createSaltWithOtherSource(PBKDF2_params$Salt$OtherSource otherSource)
	{
		PBKDF2_params$Salt result = new PBKDF2_params$Salt();
		result.setOtherSource(otherSource);
		return result;
	}

	public boolean hasOtherSource()
	{
		return (getChosenFlag() == 2);
	}

	public void setOtherSource(PBKDF2_params$Salt$OtherSource choiceValue)
	{
		setChosenValue(choiceValue);
		setChosenFlag(2);
	}

	/**
	 * Flag 1 yields an empty OctetString and flag 2 an empty OtherSource. Any other flag throws
	 * InternalError instead of returning null.
	 */
	public AbstractData createInstance(int flag)
	{
		switch (flag) {
		case 1:
			return new OctetString();
		case 2:
			return new PBKDF2_params$Salt$OtherSource();
		}
		throw new InternalError(decodeString(""));
	}

	public TypeInfo getTypeInfo()
	{
		return choiceInfo;
	}

	public static TypeInfo getStaticTypeInfo()
	{
		return choiceInfo;
	}

	// XOR-decodes an obfuscated string literal with a five-value key
	private static String decodeString(String str)
	{
		// A one-character input skips the first bound check, which is harmless because index 0
		// exists.
		char[] ca = str.toCharArray();
		int cal = ca.length;
		int ki = 0;
		boolean first = (cal != 1);
		while (true) {
			if (first) {
				if (ki >= cal) return new String(ca);
				first = false;
			}
			for (int ii = ki; ; ) {
				// Keys go by index modulo 5: 8, 32, 118, 124 and 21 for indices 0 to 4, then 8
				// again at index 5.
				switch (ki % 5) {
				case 0:
					ca[ii] = ((char)(ca[ii]^8));
					break;
				case 1:
					ca[ii] = ((char)(ca[ii]^32));
					break;
				case 2:
					ca[ii] = ((char)(ca[ii]^118));
					break;
				case 3:
					ca[ii] = ((char)(ca[ii]^124));
					break;
				default:
					ca[ii] = ((char)(ca[ii]^21));
					break;
				}
				++ki;
				first = true;
				break;
			}
		}
	}
}
