/*
 * Models the DigestInfo SEQUENCE: a digest-algorithm identifier followed by a digest value. Both
 * are stored in the two-slot mComponents array inherited from Sequence, with the algorithm in slot
 * 0 and the digest in slot 1. Constructors size the array, then leave both slots empty or fill
 * them through the setters; initComponents can later put fresh empty objects there. The static
 * SequenceInfo lists both fields and a tag decoder table that routes a SEQUENCE tag to slot 0 and
 * an OCTET STRING tag to slot 1.
 */
package eldelor.pkix1.cryptographicmessagesyntax;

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

public class DigestInfo extends Sequence {
    /**
     * The field descriptors carry slot indexes 0 and 1, matching the mComponents positions used by
     * the accessors. The decoder pairs tag 16 with slot 0 and tag 4 with slot 1. Reordering fields
     * means changing the descriptors, the decoder entries and the accessors together.
     */
    private static final SequenceInfo typeInfo = new SequenceInfo(
        new Tags(new short[] {16}), new QName(decodeString(""), decodeString("")), new QName(decodeString(""), decodeString("")), 4179, null, new Fields((FieldInfo[])((SequenceFieldInfo[])(new SequenceFieldInfo[]{
        new SequenceFieldInfo(new TypeInfoRef(new QName(decodeString(""), decodeString(""))), decodeString(""), 0, 2, null),
        new SequenceFieldInfo(new TypeInfoRef(new QName(decodeString(""), decodeString(""))), decodeString(""), 1, 2, null)}))), 0, new TagDecoders(new TagDecoder[]{new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)16, 0)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)4, 1)})}), 0);

    /**
     * The array must exist before any setter or initComponents writes into it. Both slots start
     * null, so the getters return null until something is set.
     */
    public DigestInfo() {
        this.mComponents = new AbstractData[2];
    }

    /**
     * The given objects are placed into the slots as they are. Later changes made through the
     * caller's references are therefore seen by this DigestInfo.
     */
    public DigestInfo(DigestAlgorithmIdentifier identifier, Digest digest) {
        this.mComponents = new AbstractData[2];
        this.setDigestAlgorithm(identifier);
        this.setDigest(digest);
    }

    /**
     * Overwrites both slots with new empty instances, discarding whatever they held before.
     */
    public void initComponents() {
        this.mComponents[0] = new DigestAlgorithmIdentifier();
        this.mComponents[1] = new Digest();
    }

    /**
     * The cast relies on slot 0 receiving only a DigestAlgorithmIdentifier, which the typed setter
     * and initComponents both ensure.
     */
    public DigestAlgorithmIdentifier getDigestAlgorithm() {
        return (DigestAlgorithmIdentifier)this.mComponents[0];
    }

    public void setDigestAlgorithm(DigestAlgorithmIdentifier identifier) {
        this.mComponents[0] = identifier;
    }

    /**
     * The cast on slot 1 likewise depends on only Digest objects being stored there.
     */
    public Digest getDigest() {
        return (Digest)this.mComponents[1];
    }

    public void setDigest(Digest digest) {
        this.mComponents[1] = digest;
    }

    public TypeInfo getTypeInfo() {
        return typeInfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return typeInfo;
    }

    /**
     * Returns true for every instance, regardless of the slots' contents.
     */
    public boolean isPDU() {
        return true;
    }

    // XOR-decodes an obfuscated string with a repeating five-value key.
    private static String decodeString(String encoded) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int index = 0;
        int checkEnd;
        if (length == 1) {
            checkEnd = 0;
        } else {
            checkEnd = 1;
        }
        while (true) {
            if (checkEnd != 0) {
                if (index >= length) {
                    return new String(chars);
                }
                checkEnd = 0;
                continue;
            }
            char[] target = chars;
            int position = index;
            while (true) {
                char current = target[position];
                int key;
                // Keys cycle with period five. Position 3 gives key 104, and position 8 wraps
                // round to the same key.
                switch (index % 5) {
                    case 0:
                        key = 82;
                        break;
                    case 1:
                        key = 69;
                        break;
                    case 2:
                        key = 90;
                        break;
                    case 3:
                        key = 104;
                        break;
                    default:
                        key = 108;
                        break;
                }
                target[position] = (char) (current ^ key);
                index++;
                if (length != 0) {
                    checkEnd = 1;
                    break;
                }
                target = chars;
                position = length;
            }
        }
    }
}
