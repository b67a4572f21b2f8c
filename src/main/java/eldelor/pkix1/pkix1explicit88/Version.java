/*
 * Represents an ASN.1 INTEGER with three named values, v1 = 0, v2 = 1 and v3 = 2, which are
 * exposed as shared constants and through the array that getNamedNumbers returns. Its static
 * metadata ties INTEGER tag 2 to a member list whose values are derived from firstNumber. Both
 * type-info getters return that single IntegerInfo.
 */
package eldelor.pkix1.pkix1explicit88;

import com.oss.asn1.INTEGER;
import com.oss.metadata.IntegerInfo;
import com.oss.metadata.MemberList;
import com.oss.metadata.MemberListElement;
import com.oss.metadata.QName;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;

public class Version extends INTEGER {
    /** v1*/
    public static final Version v1 = new Version(0);
    /** v2*/
    public static final Version v2 = new Version(1);
    /** v3*/
    public static final Version v3 = new Version(2);

    /**
     * The order here matches the member list, so index k holds the value firstNumber + k.
     */
    private static final Version[] namedNumbers = {v1, v2, v3};
    private static final IntegerInfo integerInfo;

    public Version() {
    }

    public Version(short value) {
        super(value);
    }

    public Version(int value) {
        super(value);
    }

    public Version(long value) {
        super(value);
    }

    public INTEGER[] getNamedNumbers() {
        return namedNumbers;
    }

    /**
     * hasLinearNumbers and getFirstNumber report these two constants unchanged.
     */
    protected static final long firstNumber = 0L;
    protected static final boolean linearNumbers = false;

    public boolean hasLinearNumbers() {
        return linearNumbers;
    }

    public long getFirstNumber() {
        return firstNumber;
    }

    public com.oss.metadata.TypeInfo getTypeInfo() {
        return integerInfo;
    }

    public static com.oss.metadata.TypeInfo getStaticTypeInfo() {
        return integerInfo;
    }

    static {
        // The member values are firstNumber, firstNumber + 1 and firstNumber + 2, so with
        // firstNumber 0 they equal the values of v1, v2 and v3.
        integerInfo = new IntegerInfo(new Tags(new short[]{(short) (2)}), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, null, null, new MemberList(new MemberListElement[]{new MemberListElement(decodeString(""), firstNumber), new MemberListElement(decodeString(""), firstNumber + 1), new MemberListElement(decodeString(""), firstNumber + 2)}));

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
    		// For instance, i = 3 selects key 119, and i = 8 selects the same key because 8 % 5 =
    		// 3.
    		switch (i % 5)
    		{
    			case 0:
    				key = 39;
    				break;
    			case 1:
    				key = 74;
    				break;
    			case 2:
    				key = 121;
    				break;
    			case 3:
    				key = 119;
    				break;
    			default:
    				key = 46;
    				break;
    		}
    		// The keys stay below 128, so only the low seven bits of each char can change, and
    		// XOR-ing again with the same key gives back the original char.
    		ret[i] = (char)(key ^ ret[i]);
    		i++;
    	}

    	return new String(ret);
    }
}
