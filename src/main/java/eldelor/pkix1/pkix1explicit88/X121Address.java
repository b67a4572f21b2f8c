/*
 * Represents an ASN.1 NumericString whose size is bounded by 1 and 16 and whose characters are
 * limited to the NumericString alphabet. The constructors pass a String or char array straight to
 * NumericString. A single KMCStringInfo, built when the class loads, carries the tag, the
 * constraints and the names, and both type-info getters return it.
 */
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

public class X121Address extends NumericString {
    private static final KMCStringInfo kmcStringInfo;

    public X121Address() {
    }

    public X121Address(String value) {
        super(value);
    }

    public X121Address(char[] value) {
        super(value);
    }

    public com.oss.metadata.TypeInfo getTypeInfo() {
        return kmcStringInfo;
    }

    public static com.oss.metadata.TypeInfo getStaticTypeInfo() {
        return kmcStringInfo;
    }

    static {
        // Tag 18 is the ASN.1 universal NumericString tag. The Intersection joins the size
        // constraint, with bounds 1 and 16, and the permitted-alphabet constraint, so a value must
        // meet both.
        kmcStringInfo = new KMCStringInfo(new Tags(new short[]{(short) (18)}), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, new Intersection(new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), new INTEGER(16), 0))), new PermittedAlphabetConstraint(NumericStringPAInfo.pa)), null, null);

    }

    // XORs each character with a five-value repeating key
    private static String decodeString(String src)
    {
    	char[] ret = src.toCharArray();
    	int nLen = ret.length;
    	int i = 0;
    	while (i < nLen)
    	{
    		int key;
    		// Example: i = 4 falls to the default case and uses key 93, as does i = 9.
    		switch (i % 5)
    		{
    			case 0:
    				key = 127;
    				break;
    			case 1:
    				key = 103;
    				break;
    			case 2:
    				key = 86;
    				break;
    			case 3:
    				key = 39;
    				break;
    			default:
    				key = 93;
    				break;
    		}
    		// Each key is below 128, and XOR-ing the output with the same keys in the same order
    		// restores the input.
    		ret[i] = (char)(key ^ ret[i]);
    		i++;
    	}

    	return new String(ret);
    }
}
