package eldelor.pkix1.pkix1explicit88;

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

public class Name extends Choice {

    /**
     * Create an empty Choice instance for the Name element.
     */
    public Name() {
	super();
    }

    /**
     * Instantiate a Name with the component of the specified name.
     */
    public static Name createNameWithRdnSequence(RDNSequence value) {
	Name aName = new Name();
	aName.setRdnSequence(value);
	return aName;
    }

    /**
     * Return whether or not the rdnSequence component was chosen.
     */
    public boolean hasRdnSequence() {
	return (getChosenFlag() == rdnSequence_chosen);
    }

    /**
     * Set the the rdnSequence component.
     */
    public void setRdnSequence(RDNSequence value) {
	setChosenValue(value);
	setChosenFlag(rdnSequence_chosen);
    }

    /**
     * Create an instance corresponding to the rdnSequence_chosen field.
     */
    public AbstractData createInstance(int chosenFlag) {
	switch (chosenFlag) {
	case rdnSequence_chosen:
	    return new RDNSequence();
	default:
	    throw new InternalError(decodeString(""));
	}

    }

    public TypeInfo getTypeInfo() {
	return choiceInfo;
    }

    /**
     * Get the TypeInfo instance that contains the metadata for the Name type.
     */
    public static TypeInfo getStaticTypeInfo() {
	return choiceInfo;
    }

    public static final int rdnSequence_chosen = 1;

    private static final ChoiceInfo choiceInfo = new ChoiceInfo(
	new Tags(null),
	new QName(decodeString(""), decodeString("")),
	new QName(decodeString(""), decodeString("")),
	4179,
	null,
	new Fields(new FieldInfo[] {
				    new FieldInfo(new TypeInfoRef(new QName(decodeString(""),
									    decodeString(""))),
				    decodeString(""), 0, 2)}),
	0,
	new TagDecoder(new TagDecoderElement[] {
	    new TagDecoderElement(((short) 16), 0)
	}));


    /**
     * Indicates that this type is a PDU.
     */
    public boolean isPDU() {
	return true;
    }

    /**
     * Decodes an obfuscated string by XOR-ing each character with a repeating five-value key.
     */
    private static String decodeString(String s) {
	char[] chars = s.toCharArray();
	int i = 0;
	while (i < chars.length) {
	    int key;
	    switch (i % 5) {
	    case 0:
		key = 110;
		break;
	    case 1:
		key = 17;
		break;
	    case 2:
		key = 18;
		break;
	    case 3:
		key = 123;
		break;
	    default:
		key = 79;
		break;
	    }
	    chars[i] = (char) (chars[i] ^ key);
	    i++;
	}
	return new String(chars);
    }
}
