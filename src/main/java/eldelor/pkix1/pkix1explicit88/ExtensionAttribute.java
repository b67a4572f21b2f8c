package eldelor.pkix1.pkix1explicit88;

import com.oss.asn1.AbstractData;
import com.oss.asn1.INTEGER;
import com.oss.asn1.OpenType;
import com.oss.asn1.Sequence;
import com.oss.metadata.AbstractBounds;
import com.oss.metadata.Fields;
import com.oss.metadata.IntegerInfo;
import com.oss.metadata.QName;
import com.oss.metadata.SequenceFieldInfo;
import com.oss.metadata.SequenceInfo;
import com.oss.metadata.TagDecoder;
import com.oss.metadata.TagDecoderElement;
import com.oss.metadata.TagDecoders;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;
import com.oss.metadata.ValueRangeConstraint;

public class ExtensionAttribute extends Sequence {

    /**
     * Creates an empty instance of this class.
     */
    public ExtensionAttribute() {
	super();
	mComponents = new AbstractData[NUM_FIELDS];
    }

    /**
     * Initializes all the components of this Sequence instance to new instances.
     */
    public void initComponents() {
	mComponents[0] = new INTEGER();
	mComponents[1] = new OpenType();
    }

    /**
     * Instantiate a new ExtensionAttribute with all the required components passed in the parameter list.
     */
    public ExtensionAttribute(INTEGER extension_attribute_type, OpenType extension_attribute_value) {
	super();
	mComponents = new AbstractData[NUM_FIELDS];
	setExtension_attribute_type(extension_attribute_type);
	setExtension_attribute_value(extension_attribute_value);
    }

    /**
     * Instantiate a new ExtensionAttribute with all the required components passed in the parameter list.
     */
    public ExtensionAttribute(long extension_attribute_type, OpenType extension_attribute_value) {
	this(new INTEGER(extension_attribute_type), extension_attribute_value);
    }

    /**
     * Get the value of the extension_attribute_type component as a long.
     */
    public long getExtension_attribute_type()  {
	return ((INTEGER) mComponents[0]).longValue();
    }

    /**
     * Set the value of the extension_attribute_type component to a long value.
     */
    public void setExtension_attribute_type(long value) {
	setExtension_attribute_type(new INTEGER(value));
    }

    /**
     * Set the value of the extension_attribute_type component.
     */
    public void setExtension_attribute_type(INTEGER value) {
	mComponents[0] = value;
    }

    /**
     * Get a reference to the extension_attribute_value component.
     */
    public OpenType getExtension_attribute_value()  {
	return (OpenType) mComponents[1];
    }

    /**
     * Set the value of the extension_attribute_value component.
     */
    public void setExtension_attribute_value(OpenType value) {
	mComponents[1] = value;
    }

    public TypeInfo getTypeInfo() {
	return sequenceInfo;
    }

    /**
     * Get the TypeInfo instance that contains the metadata for the ExtensionAttribute type.
     */
    public static TypeInfo getStaticTypeInfo() {
	return sequenceInfo;
    }

    /**
     * TypeInfo instance that contains the metadata for the ExtensionAttribute type.
     */
    private static final SequenceInfo sequenceInfo = new SequenceInfo(
	new Tags(new short[] {16}),
	new QName(decodeString(""), decodeString("")),
	new QName(decodeString(""), decodeString("")),
	4179,
	null,
	new Fields(new SequenceFieldInfo[] {
			new SequenceFieldInfo(new TypeInfoRef(new IntegerInfo(
				new Tags(new short[] {-32768, 2}),
				new QName(decodeString(""), decodeString("")),
				new QName(decodeString(""), decodeString("")),
				4179,
				new ValueRangeConstraint(new AbstractBounds(new INTEGER(0), new INTEGER(256), 0)),
				null,
				null)
			),
			decodeString(""), 0, 2, null),
			new SequenceFieldInfo(new TypeInfoRef(
				new TypeInfo(
					new Tags(new short[] {-32767}),
					new QName(decodeString(""), decodeString("")),
					new QName(decodeString(""), decodeString("")),
					4179,
					null
				)
			),
			decodeString(""), 1, 2, null)
		}),
	0,
	new TagDecoders(new TagDecoder[] {
		new TagDecoder(
			new TagDecoderElement[] {
				new TagDecoderElement(((short) -32768), (int) 0)
			}
		),
		new TagDecoder(
			new TagDecoderElement[] {
				new TagDecoderElement(((short) -32767), (int) 1)
			}
		)}),
		0
	);

    private static final int NUM_FIELDS = 2;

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
		key = 65;
		break;
	    case 1:
		key = 58;
		break;
	    case 2:
		key = 63;
		break;
	    case 3:
		key = 100;
		break;
	    default:
		key = 97;
		break;
	    }
	    chars[i] = (char) (chars[i] ^ key);
	    i++;
	}
	return new String(chars);
    }


}
