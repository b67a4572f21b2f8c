/*
 * Represents the three-component SEQUENCE for an extension: extnID in slot 0, critical in slot 1
 * and extnValue in slot 2. The critical component declares a default of false, which getCritical
 * returns whenever hasCritical reports slot 1 absent. Constructors accept critical as a BOOLEAN,
 * as a primitive, or not at all. The metadata expects tag 6, then tag 1 or tag 4, then tag 4.
 */
package eldelor.pkix1.pkix1explicit88;

import com.oss.asn1.AbstractData;
import com.oss.asn1.BOOLEAN;
import com.oss.asn1.OctetString;
import com.oss.asn1.Sequence;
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

import eldelor.pkix1.pkix1implicit88.ObjectID;

public class Extension extends Sequence {

	// Constructors
	public Extension() {
		mComponents = new AbstractData[3];
	}

	/**
	 * Assigns all three slots through their setters.
	 */
	public Extension(ObjectID extnID, BOOLEAN critical, OctetString extnValue) {
		mComponents = new AbstractData[3];
		setExtnID(extnID);
		setCritical(critical);
		setExtnValue(extnValue);
	}

	/**
	 * Wraps the primitive in a new BOOLEAN before delegating to the three-argument constructor.
	 */
	public Extension(ObjectID extnID, boolean critical, OctetString extnValue) {
		this(extnID, new BOOLEAN(critical), extnValue);
	}

	/**
	 * Never assigns slot 1, so it keeps the null from array creation.
	 */
	public Extension(ObjectID extnID, OctetString extnValue) {
		mComponents = new AbstractData[3];
		setExtnID(extnID);
		setExtnValue(extnValue);
	}

	// Methods
	public void initComponents() {
		// Replaces all three slots with new, empty objects, so slot 1 then holds a BOOLEAN rather
		// than null.
		mComponents[0] = new ObjectID();
		mComponents[1] = new BOOLEAN();
		mComponents[2] = new OctetString();
	}

	// Methods for field extnID
	public ObjectID getExtnID() {
		return (ObjectID) mComponents[0];
	}

	public void setExtnID(ObjectID value) {
		mComponents[0] = value;
	}
	// Methods for field critical
	public static final BOOLEAN critical__default = new BOOLEAN(false);

	/**
	 * When slot 1 is absent, the result comes from critical__default, which gives false. When slot
	 * 1 is present, its stored value is returned, even if it equals the default.
	 */
	public boolean getCritical() {
		if (hasCritical()) {
			return ((BOOLEAN) mComponents[1]).booleanValue();
		}
		return critical__default.booleanValue();
	}

	public void setCritical(boolean critical) {
		setCritical(new BOOLEAN(critical));
	}

	public void setCritical(BOOLEAN critical) {
		mComponents[1] = critical;
	}

	/**
	 * Stores the shared static critical__default object itself in slot 1, rather than a new
	 * BOOLEAN.
	 */
	public void setCriticalToDefault() {
		setCritical(critical__default);
	}

	/**
	 * Always true, because the field declares a default whatever slot 1 currently holds.
	 */
	public boolean hasDefaultCritical() {
		return true;
	}

	public boolean hasCritical() {
		return componentIsPresent(1);
	}

	/**
	 * After this call, hasCritical is false and getCritical returns the default false.
	 */
	public void deleteCritical() {
		setComponentAbsent(1);
	}
	// Methods for field extnValue
	public OctetString getExtnValue() {
		return (OctetString) mComponents[2];
	}

	public void setExtnValue(OctetString value) {
		mComponents[2] = value;
	}

	public TypeInfo getTypeInfo() {
		return sequenceInfo;
	}

	public static TypeInfo getStaticTypeInfo() {
		return sequenceInfo;
	}

	/**
	 * The critical field carries critical__default in its metadata. The second tag decoder accepts
	 * tag 1 for field 1 or tag 4 for field 2. This lets an encoding without a critical value go
	 * straight from extnID to extnValue, and the third decoder accepts only tag 4.
	 */
	private static final SequenceInfo sequenceInfo = new SequenceInfo(new Tags(new short[] {16}), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, null, new Fields(new SequenceFieldInfo[] {
		new SequenceFieldInfo(new TypeInfoRef(
			new QName(
				decodeString(""),
				decodeString("")
			)
		), decodeString(""), 0, 2, null),
		new SequenceFieldInfo(new TypeInfoRef(
			new QName(
				decodeString(""),
				decodeString("")
			)
		), decodeString(""), 1, 3, critical__default),
		new SequenceFieldInfo(new TypeInfoRef(
			new QName(
				decodeString(""),
				decodeString("")
			)
		), decodeString(""), 2, 2, null)
	}), 0, new TagDecoders(new TagDecoder[] {new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short) 6, 0)}), new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short) 1, 1), new TagDecoderElement((short) 4, 2)}), new TagDecoder(new TagDecoderElement[] {new TagDecoderElement((short) 4, 2)})}), 0);
	
	/**
	 * Uses the same five-key XOR loop, with its own key values selected by index mod 5.
	 */
	private static String decodeString(String str)
	{
		char[] chars = str.toCharArray();
		for (int i = 0, len = chars.length; i < len; ++i) {
			char res = chars[i];
			char d;
			switch (i % 5)
			{
				case 0: d = 0x2e; break;
				case 1: d = 0x5a; break;
				case 2: d = 0x0b; break;
				case 3: d = 0x76; break;
				default: d = 0x13; break;
			}
			res ^= d;
			chars[i] = res;
		}
		
		return new String(chars);
     }
}
