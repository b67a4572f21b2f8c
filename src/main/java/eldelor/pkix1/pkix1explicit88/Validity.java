/*
 * Models a two-component ASN.1 SEQUENCE of Time values, with notBefore at index 0 and notAfter at
 * index 1, both held in the mComponents array inherited from Sequence. The constructors size that
 * array, and the getters and setters read and write fixed slots. initComponents instead fills both
 * slots with new Time objects. A static initializer builds one shared SequenceInfo covering tags,
 * fields and tag-to-field decoding, and both getTypeInfo and getStaticTypeInfo return it.
 */
package eldelor.pkix1.pkix1explicit88;

import com.oss.asn1.AbstractData;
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

public class Validity extends Sequence {
    private static final SequenceInfo sequenceInfo;

    /** Encoder constructor.
    */
    public Validity() {
        // Both slots start null, so a caller must set the components or call initComponents before
        // using what the getters return.
        mComponents = new AbstractData[2];
    }

    /** Encoder constructor.
    */
    public Validity(
        Time notBefore,
        Time notAfter) {
        mComponents = new AbstractData[2];

        // The setters store the given references as they are, so later changes to those Time
        // objects show through this sequence.
        setNotBefore(notBefore);
        setNotAfter(notAfter);
    }

    public void initComponents() {
        mComponents[0] = new Time();// notBefore
        mComponents[1] = new Time();// notAfter
    }

    /** Accessor for component notBefore.
    */
    public Time getNotBefore() {
        return(Time)(mComponents[0]);
    }

    /** Setter for Time type component notBefore.
    */
    public void setNotBefore(Time notBefore) {
        mComponents[0] = notBefore;
    }

    /** Accessor for component notAfter.
    */
    public Time getNotAfter() {
        return(Time)(mComponents[1]);
    }

    /** Setter for Time type component notAfter.
    */
    public void setNotAfter(Time notAfter) {
        mComponents[1] = notAfter;
    }

    /** Internal, class, class method used to obtain type information
        for the ASN.1 type.*/
    public com.oss.metadata.TypeInfo getTypeInfo() {
        return sequenceInfo;
    }

    /** Internal, class, class method used to obtain type information for
        the ASN.1 type.*/
    public static com.oss.metadata.TypeInfo getStaticTypeInfo() {
        return sequenceInfo;
    }

    static {
        FieldInfo[] fields;

        {

            {
                fields = new SequenceFieldInfo[2];

                // Each field records its own index and the total count of 2, which matches the
                // slot positions the accessors use.
                fields[0] = new SequenceFieldInfo(new TypeInfoRef(new QName(decodeString(""), decodeString(""))), decodeString(""), 0, 2, null);
                fields[1] = new SequenceFieldInfo(new TypeInfoRef(new QName(decodeString(""), decodeString(""))), decodeString(""), 1, 2, null);
            }

        }
        // Tag 16 is the ASN.1 universal SEQUENCE tag. The first TagDecoder maps tag 23 or 24
        // (UTCTime or GeneralizedTime) to field 0, and the second maps the same two tags to field
        // 1.
        sequenceInfo = new SequenceInfo(new Tags(new short[]{(short) (16)}), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, null, new Fields(fields), 0, new TagDecoders(new TagDecoder[]{new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) (23), 0), new TagDecoderElement((short) (24), 0)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) (23), 1), new TagDecoderElement((short) (24), 1)})}), 0);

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
    		// The key cycles with i % 5. For example, i = 7 gives 7 % 5 = 2 and key 124, while i =
    		// 5 wraps back to key 47.
    		switch (i % 5)
    		{
    			case 0:
    				key = 47;
    				break;
    			case 1:
    				key = 22;
    				break;
    			case 2:
    				key = 124;
    				break;
    			case 3:
    				key = 2;
    				break;
    			default:
    				key = 12;
    				break;
    		}
    		// Every key is below 128, so only the low seven bits of a char can change, and XOR-ing
    		// the result again with the same key restores the input.
    		ret[i] = (char)(key ^ ret[i]);
    		i++;
    	}

    	return new String(ret);
    }
}
