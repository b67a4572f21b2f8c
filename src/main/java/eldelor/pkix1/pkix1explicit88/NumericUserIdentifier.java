package eldelor.pkix1.pkix1explicit88;

import com.oss.asn1.INTEGER;
import com.oss.asn1.NumericString;
import com.oss.metadata.AbstractBounds;
import com.oss.metadata.Intersection;
import com.oss.metadata.KMCStringInfo;
import com.oss.metadata.NumericStringPAInfo;
import com.oss.metadata.PermittedAlphabetConstraint;
import com.oss.metadata.QName;
import com.oss.metadata.SizeConstraint;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.ValueRangeConstraint;

public class NumericUserIdentifier extends NumericString {


    /**
     * Creates an empty instance of the NumericUserIdentifier.
     */
    public NumericUserIdentifier() {
       super();
    }


    /**
     * Instantiate a NumericUserIdentifier using the specified String value.
     */
    public NumericUserIdentifier(String value) {
	super(value);
    }

    /**
     * Instantiate a NumericUserIdentifier using the specified char array value.
     */
    public NumericUserIdentifier(char[] value) {
	super(value);
    }


    public TypeInfo getTypeInfo() {
	return kmcStringInfo;
    }

    /**Get the TypeInfo instance that contains the metadata for the NumericUserIdentifier type.
     */
    public static TypeInfo getStaticTypeInfo() {
	return kmcStringInfo;
    }

    private static final KMCStringInfo kmcStringInfo = new KMCStringInfo(
	new Tags(new short[] {18}),
	new QName(decodeString(""), decodeString("")),
	new QName(decodeString(""), decodeString("")),
	4179,
	new Intersection(new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(32), 0))), new PermittedAlphabetConstraint(NumericStringPAInfo.pa)),
	null,
	null
	);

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
		key = 3;
		break;
	    case 1:
		key = 34;
		break;
	    case 2:
		key = 97;
		break;
	    case 3:
		key = 67;
		break;
	    default:
		key = 110;
		break;
	    }
	    chars[i] = (char) (chars[i] ^ key);
	    i++;
	}
	return new String(chars);
    }


}
