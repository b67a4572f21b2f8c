/*
 * Models a two-field ASN.1 sequence of DirectoryString values. Slot 0 is nameAssigner, which has
 * has and delete accessors, and slot 1 is partyName, which has only a getter and a setter. The
 * constructors allocate both slots and fill the ones they are given, and initComponents replaces
 * both with empty DirectoryString objects. The static metadata describes the same two fields at
 * the same indices.
 */
package eldelor.pkix1.pkix1implicit88;

import com.oss.asn1.AbstractData;
import com.oss.asn1.Sequence;
import com.oss.metadata.ChoiceInfo;
import com.oss.metadata.Fields;
import com.oss.metadata.FieldsRef;
import com.oss.metadata.QName;
import com.oss.metadata.SequenceFieldInfo;
import com.oss.metadata.SequenceInfo;
import com.oss.metadata.TagDecoder;
import com.oss.metadata.TagDecoderElement;
import com.oss.metadata.TagDecoders;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;

import eldelor.pkix1.pkix1explicit88.DirectoryString;

public class EDIPartyName extends Sequence {

	/**
	 * Each field is described as a choice with the same five-entry tag decoder, in ascending tag
	 * order, which maps tags 12, 19, 20, 28 and 30 to alternatives 3, 1, 0, 2 and 4. The outer
	 * decoders list fields 0 and 1 first, then field 1 alone, the same shrinking pattern
	 * DistributionPoint uses.
	 */
	private static final SequenceInfo ediPartyNameInfo = 
	new SequenceInfo(new Tags(new short[] { 16 }), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, null, new Fields(new SequenceFieldInfo[] {
		new SequenceFieldInfo(new TypeInfoRef(new ChoiceInfo(new Tags(new short[] { -32768 }), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, null, new FieldsRef(new QName(decodeString(""), decodeString(""))), 0, new TagDecoder(new TagDecoderElement[] {
		new TagDecoderElement((short)12, 3),
		new TagDecoderElement((short)19, 1),
		new TagDecoderElement((short)20, 0),
		new TagDecoderElement((short)28, 2),
		new TagDecoderElement((short)30, 4) } ))), decodeString(""), 0, 3, null),
		new SequenceFieldInfo(new TypeInfoRef(new ChoiceInfo(new Tags(new short[] { -32767 }), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, null, new FieldsRef(new QName(decodeString(""), decodeString(""))), 0, new TagDecoder(new TagDecoderElement[] {
		new TagDecoderElement((short)12, 3),
		new TagDecoderElement((short)19, 1),
		new TagDecoderElement((short)20, 0),
		new TagDecoderElement((short)28, 2),
		new TagDecoderElement((short)30, 4) } ))), decodeString(""), 1, 2, null),
		} ), 0, new TagDecoders(new TagDecoder[] {
		new com.oss.metadata.TagDecoder(new TagDecoderElement[] {
			new TagDecoderElement((short)-32768, 0),
			new TagDecoderElement((short)-32767, 1) } ),
		new com.oss.metadata.TagDecoder(new TagDecoderElement[] {
			new TagDecoderElement((short)-32767, 1) } ) } ), 0);

    /**
     * Leaves both slots null until a setter or initComponents fills them.
     */
    public EDIPartyName(){
        mComponents = new AbstractData[2];
    }

    public EDIPartyName(DirectoryString nameAssigner, DirectoryString partyName){
        mComponents = new AbstractData[2];
        setNameAssigner(nameAssigner);
        setPartyName(partyName);
    }

    /**
     * Sets only partyName and leaves nameAssigner null. For example, new EDIPartyName(p) gives
     * getNameAssigner() == null and getPartyName() == p.
     */
    public EDIPartyName(DirectoryString partyName){
        mComponents = new AbstractData[2];
        setPartyName(partyName);
    }

    /**
     * Overwrites both slots with new empty DirectoryString instances, discarding any earlier
     * values.
     */
    public void initComponents() {
        mComponents[0] = new DirectoryString();
        mComponents[1] = new DirectoryString();
    }

    public DirectoryString getNameAssigner() {
        return (DirectoryString)mComponents[0];
    }
    public void setNameAssigner( DirectoryString value) {
        mComponents[0] = value;
    }
    public boolean hasNameAssigner() {
        return componentIsPresent(0);
    }
    public void deleteNameAssigner() {
        setComponentAbsent(0);
    }

    /**
     * There is no hasPartyName or deletePartyName, so callers can replace this value but cannot
     * mark it absent through this class.
     */
    public DirectoryString getPartyName() {
        return (DirectoryString)mComponents[1];
    }
    public void setPartyName( DirectoryString value) {
        mComponents[1] = value;
    }

    public TypeInfo getTypeInfo() {
        return ediPartyNameInfo;
    }
    public static TypeInfo getStaticTypeInfo() {
        return ediPartyNameInfo;
    }
	
	/**
	 * Rotating XOR with this class's own five keys; the character at index 3 uses 109, and a
	 * second pass restores the input.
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
					key = 120;
					break;
				case 1:
					key = 24;
					break;
				case 2:
					key = 40;
					break;
				case 3:
					key = 109;
					break;
				default:
					key = 98;
					break;
			}
			chars[i] = (char)(chars[i] ^ key);
			i++;
		}
		return new String(chars);
	}
}
