/*
 * Models a sequence of a CMS version, an EncryptedContentInfo and optional unprotected attributes,
 * kept by position in the inherited mComponents array at slots 0, 1 and 2. The
 * EncryptedContentInfo class is nested as its second component, and initComponents places an empty
 * one there. Static metadata built once at class load describes the fields in the same slot order,
 * and every instance shares it through getTypeInfo and getStaticTypeInfo. It is the only one of
 * these classes that overrides isPDU, returning true.
 */
package eldelor.pkix1.cryptographicmessagesyntax;

import com.oss.asn1.AbstractData;
import com.oss.asn1.INTEGER;
import com.oss.asn1.Sequence;
import com.oss.metadata.AbstractBounds;
import com.oss.metadata.ContainerInfo;
import com.oss.metadata.Fields;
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

public class EncryptedData extends Sequence {

    /**
     * Fields and tag decoders are in matching slot order, each decoder pairing one tag value with
     * index 0, 1 or 2. The third field is an inline ContainerInfo whose size constraint is built
     * with a lower value of 1 and null for the other bound, and whose element type comes from a
     * TypeInfoRef. That field carries 3 where the first two carry 2, in line with only slot 2
     * having has and delete methods.
     */
    private final static SequenceInfo encryptedDataTypeInfo =
        new SequenceInfo(
            new Tags(new short[] {16}),
            new QName(decodeEncryptedDataString(""), decodeEncryptedDataString("")),
            new QName(decodeEncryptedDataString(""), decodeEncryptedDataString("")),
            4179,
        null,
        new Fields(new SequenceFieldInfo[] {
            new SequenceFieldInfo(
                new TypeInfoRef(new QName(decodeEncryptedDataString(""), decodeEncryptedDataString(""))),
                decodeEncryptedDataString(""),
                0,
                2,
                null),
            new SequenceFieldInfo(
                new TypeInfoRef(new QName(decodeEncryptedDataString(""), decodeEncryptedDataString(""))),
                decodeEncryptedDataString(""),
                1,
                2,
                null),
            new SequenceFieldInfo(
                new TypeInfoRef(
                    new ContainerInfo(
                        new Tags(new short[] {-32767}),
                        new QName(decodeEncryptedDataString(""), decodeEncryptedDataString("")),
                        new QName(decodeEncryptedDataString(""), decodeEncryptedDataString("")),
                        4179,
                        new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))),
                        null,
                        new TypeInfoRef(new QName(decodeEncryptedDataString(""), decodeEncryptedDataString(""))))),
                decodeEncryptedDataString(""),
                2,
                3,
                null)
        }),
        0,
        new TagDecoders(new TagDecoder[] {
            new TagDecoder(new TagDecoderElement[] {
                new TagDecoderElement((short) 2, 0)
            }),
            new TagDecoder(new TagDecoderElement[] {
                new TagDecoderElement((short) 16, 1)
            }),
            new TagDecoder(new TagDecoderElement[] {
                new TagDecoderElement((short) -32767, 2)
            })
        }),
        0);


    /**
     *  No argument constructor.
     */
    public EncryptedData() {
        mComponents = new AbstractData[3];
    }

    /**
     *  Constructor, initialize EncryptedData with all members
     */
    public EncryptedData(
        CMSVersion version,
        EncryptedContentInfo encryptedContentInfo,
        UnprotectedAttributes unprotectedAttrs) {
        // The array must be allocated before the setters run, because each setter writes into
        // mComponents by index.
        mComponents = new AbstractData[3];
        setVersion(version);
        setEncryptedContentInfo(encryptedContentInfo);
        setUnprotectedAttrs(unprotectedAttrs);
    }

    /**
     *  Constructor, initialize EncryptedData with required members
     */
    public EncryptedData(
        CMSVersion version,
        EncryptedContentInfo encryptedContentInfo
      ) {
        // Leaves slot 2, the unprotected attributes, null.
        mComponents = new AbstractData[3];
        setVersion(version);
        setEncryptedContentInfo(encryptedContentInfo);
    }

    /**
     * Initialize all components with new instances
     */
    public void initComponents() {
        // Replaces whatever each slot held with a new empty instance. Slot 1 gets an
        // EncryptedContentInfo whose own three slots are still null until its initComponents or
        // setters are called.
        mComponents[0] = new CMSVersion();
        mComponents[1] = new EncryptedContentInfo();
        mComponents[2] = new UnprotectedAttributes();
    }


    public CMSVersion getVersion() {
        return (CMSVersion) mComponents[0];
    }


    public void setVersion(CMSVersion version) {
        mComponents[0] = version;
    }


    /**
     * Returns the stored reference itself, so changes made through the returned
     * EncryptedContentInfo are visible through this object.
     */
    public EncryptedContentInfo getEncryptedContentInfo() {
        return (EncryptedContentInfo) mComponents[1];
    }


    public void setEncryptedContentInfo(EncryptedContentInfo encryptedContentInfo) {
        mComponents[1] = encryptedContentInfo;
    }


    public UnprotectedAttributes getUnprotectedAttrs() {
        return (UnprotectedAttributes) mComponents[2];
    }


    public void setUnprotectedAttrs(UnprotectedAttributes unprotectedAttrs) {
        mComponents[2] = unprotectedAttrs;
    }


    /**
     * Checks slot 2 only, through the inherited componentIsPresent; slots 0 and 1 have no presence
     * test in this class.
     */
    public boolean hasUnprotectedAttrs() {
        return componentIsPresent(2);
    }


    /**
     * Marks slot 2 absent through the inherited setComponentAbsent instead of assigning null to
     * the array directly.
     */
    public void deleteUnprotectedAttrs() {
        setComponentAbsent(2);
    }


    public TypeInfo getTypeInfo() {
        return encryptedDataTypeInfo;
    }


    public static TypeInfo getStaticTypeInfo() {
        return encryptedDataTypeInfo;
    }


    /**
     * Returns a constant true, whatever values the slots hold.
     */
    public boolean isPDU() {
        return true;
    }

    // XORs every character with a repeating five-value key
    private static String decodeEncryptedDataString(String _s) {
        char[] enc = _s.toCharArray();
        int _strLen = enc.length;
        int i = 0;
        while (i < _strLen) {
            enc[i] = ((char)(enc[i] ^ (char) ((i % 5) == 0 ? 16 :
                                              (i % 5) == 1 ? 123 :
                                              (i % 5) == 2 ? 114 :
                                              (i % 5) == 3 ? 102 : 70
                                             )));
            i++;
        }
        return new String(enc);
    }

}
