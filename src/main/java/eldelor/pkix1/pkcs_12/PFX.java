/*
 * Models the top-level PKCS #12 PFX structure as an ASN.1 SEQUENCE with three slots in the
 * inherited mComponents array: index 0 holds the version, 1 the authSafe ContentInfo and 2 the
 * MacData. The constructors size the array. Then either initComponents fills every slot with an
 * empty instance, or the typed setters store objects from the caller. The getters cast back from
 * the same fixed indexes, and the shared sequenceInfo gives the runtime the tag for each position.
 */
package eldelor.pkix1.pkcs_12;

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

import eldelor.jce.crypto.params.AsymKeyParameter;
import eldelor.pkix1.cryptographicmessagesyntax.ContentInfo;

public class PFX extends Sequence {
    private static final SequenceInfo sequenceInfo;

    static {
        // Tag 16 is SEQUENCE, and there is one tag decoder per position: tag 2 maps to index 0,
        // and tag 16 maps to indexes 1 and 2. Because authSafe and macData share tag 16, only
        // their position tells them apart.
        sequenceInfo = new SequenceInfo(new Tags(new short[]{16}), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, null, new Fields((FieldInfo[]) new SequenceFieldInfo[]{
                new SequenceFieldInfo(new TypeInfoRef(new QName(decodeString(""), decodeString(""))), decodeString(""), 0, 2, null),
                new SequenceFieldInfo(new TypeInfoRef(new QName(decodeString(""), decodeString(""))), decodeString(""), 1, 2, null),
                new SequenceFieldInfo(new TypeInfoRef(new QName(decodeString(""), decodeString(""))), decodeString(""), 2, 3, null)}), 0, new TagDecoders(new TagDecoder[]{new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 2, 0)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 16, 1)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 16, 2)})}), 0);
    }

    public static TypeInfo getStaticTypeInfo() {
        return sequenceInfo;
    }

    public TypeInfo getTypeInfo() {
        return sequenceInfo;
    }

    /**
     * The slots stay null until initComponents or the setters fill them.
     */
    public PFX() {
        this.mComponents = new AbstractData[3];
    }

    /**
     * Any existing components are replaced by fresh empty ones at the indexes the getters read.
     */
    public void initComponents() {
        boolean z = TYPE_IDENTIFIER.initialized;
        this.mComponents[0] = new PFX$Version();
        this.mComponents[1] = new ContentInfo();
        this.mComponents[2] = new MacData();
        if (z) {
            AsymKeyParameter.flag = !AsymKeyParameter.flag;
        }
    }

    /**
     * This constructor leaves the MacData slot at index 2 null.
     */
    public PFX(PFX$Version version, ContentInfo contentInfo) {
        this.mComponents = new AbstractData[3];
        setVersion(version);
        setAuthSafe(contentInfo);
    }

    public PFX(PFX$Version version, ContentInfo contentInfo, MacData macData) {
        this.mComponents = new AbstractData[3];
        setVersion(version);
        setAuthSafe(contentInfo);
        setMacData(macData);
    }

    public PFX$Version getVersion() {
        return (PFX$Version) this.mComponents[0];
    }

    public void setVersion(PFX$Version version) {
        this.mComponents[0] = version;
    }

    public ContentInfo getAuthSafe() {
        return (ContentInfo) this.mComponents[1];
    }

    public void setAuthSafe(ContentInfo contentInfo) {
        this.mComponents[1] = contentInfo;
    }

    public MacData getMacData() {
        return (MacData) this.mComponents[2];
    }

    public void setMacData(MacData macData) {
        this.mComponents[2] = macData;
    }

    /**
     * Only macData has presence accessors, and both of them act on index 2 through the Sequence
     * base class.
     */
    public boolean hasMacData() {
        return componentIsPresent(2);
    }

    public void deleteMacData() {
        setComponentAbsent(2);
    }

    /**
     * Returning true marks PFX as a type that can be encoded or decoded on its own, not only
     * inside another type.
     */
    public boolean isPDU() {
        return true;
    }

    // XOR-decodes a string constant with a repeating five-value key
    private static String decodeString(String str) {
        char[] charArray = str.toCharArray();
        int length = charArray.length;
        int i = 0;
        while (i < length) {
            int key;
            // Each class has its own five keys, so a string encoded for one class decodes only
            // with that class's helper.
            switch (i % 5) {
                case 0:
                    key = 109;
                    break;
                case 1:
                    key = 115;
                    break;
                case 2:
                    key = 14;
                    break;
                case 3:
                    key = 21;
                    break;
                default:
                    key = 36;
                    break;
            }
            charArray[i] = (char) (charArray[i] ^ key);
            i++;
        }
        return new String(charArray);
    }
}
