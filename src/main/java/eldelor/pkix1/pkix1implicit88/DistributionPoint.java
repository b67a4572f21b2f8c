/*
 * Models a three-field ASN.1 sequence on the OSS runtime. Slot 0 holds a DistributionPointName,
 * slot 1 a ReasonFlags and slot 2 a GeneralNames, and each get, set, has and delete method works
 * on one fixed index of the inherited mComponents array. The static metadata describes the same
 * three fields at the same indices, with their tags and constraints. getTypeInfo and
 * getStaticTypeInfo both return that one shared object. A component stays null until a
 * constructor, setter or initComponents stores it.
 */
package eldelor.pkix1.pkix1implicit88;

import com.oss.asn1.AbstractData;
import com.oss.asn1.INTEGER;
import com.oss.asn1.Sequence;
import com.oss.metadata.AbstractBounds;
import com.oss.metadata.BitStringInfo;
import com.oss.metadata.ChoiceInfo;
import com.oss.metadata.ContainerInfo;
import com.oss.metadata.Fields;
import com.oss.metadata.FieldsRef;
import com.oss.metadata.MemberList;
import com.oss.metadata.MemberListElement;
import com.oss.metadata.QName;
import com.oss.metadata.SequenceFieldInfo;
import com.oss.metadata.SequenceInfo;
import com.oss.metadata.SizeConstraint;
import com.oss.metadata.TagDecoder;
import com.oss.metadata.TagDecoderElement;
import com.oss.metadata.TagDecoders;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;
import com.oss.metadata.ValueRangeConstraint;

import eldelor.jce.crypto.params.AsymKeyParameter;

public class DistributionPoint extends Sequence {

	/**
	 * Built once when the class loads. Field i here must line up with mComponents[i] and with the
	 * cast in that slot's getter; reordering one without the others makes the getters cast the
	 * wrong object. The outer tag decoders list the tags of fields 0 to 2, then fields 1 to 2,
	 * then field 2 alone. Field 0's choice decoder maps two tags to alternatives 0 and 1, as
	 * DistributionPointName's own decoder does. The bit string names eight bits, 0 to 7. Field 2's
	 * container has a size lower bound of 1 and no upper bound.
	 */
	private static final SequenceInfo distributionPointInfo = 
	new SequenceInfo(new Tags(new short[] { 16 }), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, null, new Fields(new SequenceFieldInfo[] {
		new SequenceFieldInfo(new TypeInfoRef(new ChoiceInfo(new Tags(new short[] { -32768 }), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, null, new FieldsRef(new QName(decodeString(""), decodeString(""))), 0, new TagDecoder(new TagDecoderElement[] {
		new TagDecoderElement((short)-32768, 0),
		new TagDecoderElement((short)-32767, 1) } ))), decodeString(""), 0, 3, null),
		new SequenceFieldInfo(new TypeInfoRef(new BitStringInfo(new Tags(new short[] { -32767 }), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, null, null, new MemberList(new MemberListElement[] {
		new MemberListElement(decodeString(""), 0L),
		new MemberListElement(decodeString(""), 1L),
		new MemberListElement(decodeString(""), 2L),
		new MemberListElement(decodeString(""), 3L),
		new MemberListElement(decodeString(""), 4L),
		new MemberListElement(decodeString(""), 5L),
		new MemberListElement(decodeString(""), 6L),
		new MemberListElement(decodeString(""), 7L) } ))), decodeString(""), 1, 3, null),
		new SequenceFieldInfo(new TypeInfoRef(new ContainerInfo(new Tags(new short[] { -32766 }), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, new SizeConstraint(new com.oss.metadata.ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))), null, new TypeInfoRef(new QName(decodeString(""), decodeString(""))))), decodeString(""), 2, 3, null),
		} ), 0, new TagDecoders(new TagDecoder[] {
		new com.oss.metadata.TagDecoder(new TagDecoderElement[] {
			new TagDecoderElement((short)-32768, 0),
			new TagDecoderElement((short)-32767, 1),
			new TagDecoderElement((short)-32766, 2) } ),
		new com.oss.metadata.TagDecoder(new TagDecoderElement[] {
			new TagDecoderElement((short)-32767, 1),
			new TagDecoderElement((short)-32766, 2) } ),
		new com.oss.metadata.TagDecoder(new TagDecoderElement[] {
			new TagDecoderElement((short)-32766, 2) } ) } ), 0);

    /**
     * Allocates three empty (null) slots, so every getter returns null until a setter, the other
     * constructor or initComponents fills it.
     */
    public DistributionPoint(){
        mComponents = new AbstractData[3];
    }

    /**
     * Stores the three arguments as given through the setters; a null argument leaves that slot
     * null rather than creating a default instance.
     */
    public DistributionPoint(DistributionPointName distributionPoint, ReasonFlags reasons, GeneralNames cRLIssuer){
        mComponents = new AbstractData[3];
        setDistributionPoint(distributionPoint);
        setReasons(reasons);
        setCRLIssuer(cRLIssuer);
    }

    /**
     * Replaces all three slots with fresh empty instances, discarding any values already set.
     */
    public void initComponents() {
        boolean previousFlag = ObjectID.stateFlag;
        mComponents[0] = new DistributionPointName();
        mComponents[1] = new ReasonFlags();
        mComponents[2] = new GeneralNames();
        // flips the shared state flag when toggling is enabled
        if (AsymKeyParameter.toggleEnabled) {
            ObjectID.stateFlag = !previousFlag;
        }
    }

    /**
     * Casts slot 0, and returns null when nothing has been stored there.
     */
    public DistributionPointName getDistributionPoint() {
        return (DistributionPointName)mComponents[0];
    }
    public void setDistributionPoint( DistributionPointName value) {
        mComponents[0] = value;
    }
    public boolean hasDistributionPoint() {
        return componentIsPresent(0);
    }
    public void deleteDistributionPoint() {
        setComponentAbsent(0);
    }

    public ReasonFlags getReasons() {
        return (ReasonFlags)mComponents[1];
    }
    public void setReasons( ReasonFlags value) {
        mComponents[1] = value;
    }
    public boolean hasReasons() {
        return componentIsPresent(1);
    }
    public void deleteReasons() {
        setComponentAbsent(1);
    }

    public GeneralNames getCRLIssuer() {
        return (GeneralNames)mComponents[2];
    }
    public void setCRLIssuer( GeneralNames value) {
        mComponents[2] = value;
    }
    public boolean hasCRLIssuer() {
        return componentIsPresent(2);
    }
    public void deleteCRLIssuer() {
        setComponentAbsent(2);
    }

    /**
     * The instance and static accessors return the same shared metadata object, so either can be
     * used where the runtime needs the type description.
     */
    public TypeInfo getTypeInfo() {
        return distributionPointInfo;
    }
    public static TypeInfo getStaticTypeInfo() {
        return distributionPointInfo;
    }
	
	/**
	 * XORs each character with one of five keys chosen by its index modulo 5; for index 7, 7 % 5 =
	 * 2 selects 121. XOR is its own inverse, so a second pass restores the input, and the output
	 * always has the same length as the input.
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
					key = 82;
					break;
				case 1:
					key = 80;
					break;
				case 2:
					key = 121;
					break;
				case 3:
					key = 57;
					break;
				default:
					key = 4;
					break;
			}
			chars[i] = (char)(chars[i] ^ key);
			i++;
		}
		return new String(chars);
	}
}
