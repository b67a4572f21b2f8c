/*
 * Models a two-component ASN.1 SEQUENCE that pairs an ObjectID at index 0 with an OpenType value
 * at index 1, both held in the inherited mComponents array. The constructors size that array, and
 * the setters store the given references in fixed slots. initComponents instead fills both slots
 * with new empty objects. A static block builds one SequenceInfo whose fields and TagDecoders tie
 * tag 6 to the first field and tag value -32768 to the second, and both type-info getters return
 * it.
 */
package eldelor.pkix1.pkix1implicit88;

import com.oss.asn1.AbstractData;
import com.oss.asn1.OpenType;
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

public class AnotherName extends Sequence {
    private static final SequenceInfo sequenceInfo;

    /** Encoder constructor.
    */
    public AnotherName() {
        // Both slots stay null until a setter or initComponents fills them.
        mComponents = new AbstractData[2];
    }

    /** Encoder constructor.
    */
    public AnotherName(
        ObjectID type_id,
        OpenType value) {
        mComponents = new AbstractData[2];

        // Each setter writes only its own slot, so the order of these two calls does not change
        // the result.
        setType_id(type_id);
        setValue(value);
    }

    public void initComponents() {
        mComponents[0] = new ObjectID();// type_id
        mComponents[1] = new OpenType();// value
    }

    /** Accessor for component type_id.
    */
    public ObjectID getType_id() {
        return(ObjectID)(mComponents[0]);
    }

    /** Setter for ObjectID type component type_id.
    */
    public void setType_id(ObjectID type_id) {
        mComponents[0] = type_id;
    }

    /** Accessor for component value.
    */
    public OpenType getValue() {
        // Returns null if neither the constructor, setValue nor initComponents has filled slot 1.
        return(OpenType)(mComponents[1]);
    }

    /** Setter for OpenType type component value.
    */
    public void setValue(OpenType value) {
        mComponents[1] = value;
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

                // Field 0 refers to its type only by a QName, while field 1 carries an inline
                // TypeInfo with tag -32768, the same tag that the second TagDecoder maps to field
                // 1.
                fields[0] = new SequenceFieldInfo(new TypeInfoRef(new QName(decodeString(""), decodeString(""))), decodeString(""), 0, 2, null);
                fields[1] = new SequenceFieldInfo(new TypeInfoRef(new TypeInfo(new Tags(new short[]{(short) (-32768)}), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, null)), decodeString(""), 1, 2, null);
            }

        }
        // Tag 16 is the universal SEQUENCE tag. The first TagDecoder maps tag 6, the universal
        // OBJECT IDENTIFIER tag, to field 0, and the second maps -32768 to field 1, so each
        // position accepts exactly one tag.
        sequenceInfo = new SequenceInfo(new Tags(new short[]{(short) (16)}), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, null, new Fields(fields), 0, new TagDecoders(new TagDecoder[]{new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) (6), 0)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) (-32768), 1)})}), 0);

    }

    // XORs each character with a five-value repeating key
    private static String decodeString(String src)
    {
    	// toCharArray returns a new array, so the changes below never touch src itself.
    	char[] ret = src.toCharArray();
    	int nLen = ret.length;
    	int i = 0;
    	while (i < nLen)
    	{
    		int key;
    		// For example, i = 1 picks key 57, and i = 6 picks it again because 6 % 5 = 1.
    		switch (i % 5)
    		{
    			case 0:
    				key = 28;
    				break;
    			case 1:
    				key = 57;
    				break;
    			case 2:
    				key = 127;
    				break;
    			case 3:
    				key = 91;
    				break;
    			default:
    				key = 37;
    				break;
    		}
    		// Every key is below 128, so only the low seven bits change, and XOR-ing the output
    		// with the same key sequence restores the input.
    		ret[i] = (char)(key ^ ret[i]);
    		i++;
    	}

    	return new String(ret);
    }
}
