/*
 * Represents a two-way ASN.1 choice whose chosen flag selects between a GeneralNames value (flag
 * 1) and a RelativeDistinguishedName value (flag 2). Each setter stores the value and then the
 * flag, so setting one alternative displaces the other, and the has methods only compare the flag.
 * createInstance supplies an empty object for a given flag. The shared metadata lists the same two
 * alternatives as fields 0 and 1, so each flag equals its field index plus one.
 */
package eldelor.pkix1.pkix1implicit88;

import com.oss.asn1.AbstractData;
import com.oss.asn1.Choice;
import com.oss.asn1.INTEGER;
import com.oss.metadata.AbstractBounds;
import com.oss.metadata.ChoiceInfo;
import com.oss.metadata.ContainerInfo;
import com.oss.metadata.FieldInfo;
import com.oss.metadata.Fields;
import com.oss.metadata.QName;
import com.oss.metadata.SizeConstraint;
import com.oss.metadata.TagDecoder;
import com.oss.metadata.TagDecoderElement;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;
import com.oss.metadata.ValueRangeConstraint;

import eldelor.pkix1.pkix1explicit88.RelativeDistinguishedName;

public class DistributionPointName extends Choice {

	/**
	 * Both alternatives have a size lower bound of 1 and no upper bound, and the tag decoder maps
	 * the two tag values to fields 0 and 1 in that order.
	 */
	private static final ChoiceInfo distributionPointNameInfo = 
	new ChoiceInfo(new Tags(null), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, null, new Fields(new FieldInfo[] {
		new FieldInfo(new TypeInfoRef(new ContainerInfo(new Tags(new short[] { -32768 }), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))), null, new TypeInfoRef(new QName(decodeString(""), decodeString(""))))), decodeString(""), 0, 2),
		new FieldInfo(new TypeInfoRef(new ContainerInfo(new Tags(new short[] { -32767 }), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))), null, new TypeInfoRef(new QName(decodeString(""), decodeString(""))))), decodeString(""), 1, 2) } ), 0, new TagDecoder(new TagDecoderElement[] {
	new TagDecoderElement((short)-32768, 0),
	new TagDecoderElement((short)-32767, 1) } ));

    /**
     * These constants equal the literals in hasFullName, setFullName, the relative-name methods
     * and createInstance; changing one means changing all of them.
     */
    public static final int fullName_chosen = 1;

    public static final int nameRelativeToCRLIssuer_chosen  = 2;

    public DistributionPointName(){
    }

    /**
     * Example: passing a GeneralNames g gives an object whose chosen flag is 1, so hasFullName
     * returns true and hasNameRelativeToCRLIssuer returns false.
     */
    public static DistributionPointName createDistributionPointNameWithFullName( GeneralNames value){
        DistributionPointName choice = new DistributionPointName();
        choice.setFullName(value);
        return choice;
    }
    public boolean hasFullName() {
        return getChosenFlag() == 1;
    }
    public void setFullName( GeneralNames value) {
        setChosenValue(value);
        setChosenFlag(1);
    }

    public static DistributionPointName createDistributionPointNameWithNameRelativeToCRLIssuer( RelativeDistinguishedName value){
        DistributionPointName choice = new DistributionPointName();
        choice.setNameRelativeToCRLIssuer(value);
        return choice;
    }
    public boolean hasNameRelativeToCRLIssuer() {
        return getChosenFlag() == 2;
    }
    public void setNameRelativeToCRLIssuer( RelativeDistinguishedName value) {
        setChosenValue(value);
        setChosenFlag(2);
    }

    /**
     * Returns a fresh empty alternative for flag 1 or 2; any other flag, including 0, throws
     * InternalError.
     */
    public AbstractData createInstance(int flag){
        switch(flag) {
            case 1: return new GeneralNames();
            case 2: return new RelativeDistinguishedName();
            default:
            throw new InternalError(decodeString(""));
        }
    }

    public TypeInfo getTypeInfo() {
        return distributionPointNameInfo;
    }
    public static TypeInfo getStaticTypeInfo() {
        return distributionPointNameInfo;
    }
	
	/**
	 * Uses the same rotating XOR as the sibling classes but with its own five keys; index 5 wraps
	 * back to key 62, and a second pass restores the input.
	 */
	private static String decodeString(String encoded) {
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		int i = 0;
		// XOR each character with a five-value rotating key
		while (i < length) {
			int key;
			switch (i % 5) {
				case 0:
					key = 62;
					break;
				case 1:
					key = 61;
					break;
				case 2:
					key = 72;
					break;
				case 3:
					key = 45;
					break;
				default:
					key = 43;
					break;
			}
			chars[i] = (char)(chars[i] ^ key);
			i++;
		}
		return new String(chars);
	}
}
