/*
 * Models a three-component ASN.1 sequence for the OSS runtime, holding a TBSCertificate, an
 * AlgorithmIdentifier and a BitString in the inherited mComponents array at indices 0 to 2. A
 * static SequenceInfo shared by all instances names each slot's type and gives one single-entry
 * tag decoder per position. isPDU marks this type as a PDU.
 */
package eldelor.pkix1.pkix1explicit88;

import com.oss.asn1.AbstractData;
import com.oss.asn1.BitString;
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

public class Certificate extends Sequence {
    /**
     * Decoder k holds one entry mapping a single tag value to field k: 16 for both fields 0 and 1,
     * and 3 for field 2. Fields 0 and 1 share a value and are kept apart only by sitting in
     * different decoders, one per position.
     */
    private static final SequenceInfo sequenceInfo = new SequenceInfo(
        new Tags(new short[]{(short) 16}),
        new QName(
            decryptString(""),
            decryptString("")),
        new QName(
            decryptString(""),
            decryptString("")),
        4179,
        null,
        new Fields(
            (FieldInfo[]) new SequenceFieldInfo[]{
                new SequenceFieldInfo(
                    new TypeInfoRef(
                        new QName(
                            decryptString(""),
                            decryptString(""))),
                    decryptString(""),
                    0,
                    2,
                    null),
                new SequenceFieldInfo(
                    new TypeInfoRef(
                        new QName(
                            decryptString(""),
                            decryptString(""))),
                    decryptString(""),
                    1,
                    2,
                    null),
                new SequenceFieldInfo(
                    new TypeInfoRef(
                        new QName(
                            decryptString(""),
                            decryptString(""))),
                    decryptString(""),
                    2,
                    2,
                    null)}),
        0,
        new TagDecoders(
            new TagDecoder[]{
                new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 16, 0)}),
                new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 16, 1)}),
                new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 3, 2)})}),
        0);

    /**
     * Leaves all three slots null until initComponents or the setters fill them.
     */
    public Certificate() {
        this.mComponents = new AbstractData[3];
    }

    /**
     * Keeps the three arguments by reference, nulls included. There are no has or delete methods
     * here, so a slot can only be changed through a setter or initComponents.
     */
    public Certificate(TBSCertificate TBSCertificate_, AlgorithmIdentifier AlgorithmIdentifier_, BitString BitString_) {
        this.mComponents = new AbstractData[3];
        this.setTbsCertificate(TBSCertificate_);
        this.setSignatureAlgorithm(AlgorithmIdentifier_);
        this.setSignature(BitString_);
    }

    /**
     * Overwrites all three slots with fresh default values, dropping anything set earlier.
     */
    public void initComponents() {
        this.mComponents[0] = new TBSCertificate();
        this.mComponents[1] = new AlgorithmIdentifier();
        this.mComponents[2] = new BitString();
    }

    public TBSCertificate getTbsCertificate() {
        return (TBSCertificate)this.mComponents[0];
    }

    public void setTbsCertificate(TBSCertificate TBSCertificate_) {
        this.mComponents[0] = TBSCertificate_;
    }

    public AlgorithmIdentifier getSignatureAlgorithm() {
        return (AlgorithmIdentifier)this.mComponents[1];
    }

    public void setSignatureAlgorithm(AlgorithmIdentifier AlgorithmIdentifier_) {
        this.mComponents[1] = AlgorithmIdentifier_;
    }

    public BitString getSignature() {
        return (BitString)this.mComponents[2];
    }

    public void setSignature(BitString BitString_) {
        this.mComponents[2] = BitString_;
    }

    public TypeInfo getTypeInfo() {
        return sequenceInfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return sequenceInfo;
    }

    /**
     * Returns true for every instance; BuiltInStandardAttributes does not override this method.
     */
    public boolean isPDU() {
        return true;
    }

    // XORs each char with a key that repeats every five positions.
    private static String decryptString(String str) {
        char[] chars = str.toCharArray();
        int len = chars.length;
        int i = 0;

        while (i < len) {
            char c = chars[i];
            int mask;

            // Same position-modulo-5 scheme as in BuiltInStandardAttributes, but with its own five
            // masks, so a string prepared for one class does not read the same through the other.
            switch(i % 5) {
            case 0:
                mask = 27;
                break;
            case 1:
                mask = 10;
                break;
            case 2:
                mask = 65;
                break;
            case 3:
                mask = 114;
                break;
            default:
                mask = 8;
                break;
            }

            // For example, code 65 at position 3 uses mask 114 and becomes 65 ^ 114 = 51, and
            // applying the method again restores 65.
            chars[i] = (char)(c ^ mask);
            ++i;
        }

        return new String(chars);
    }
}
