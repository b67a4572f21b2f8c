/*
 * Models the to-be-signed body of a certificate revocation list as a seven-slot ASN.1 SEQUENCE in
 * the inherited mComponents array. The slots hold version, signature algorithm, issuer,
 * thisUpdate, nextUpdate, the revoked-certificates list from the previous file, and CRL
 * extensions. sequenceInfo describes this layout and its decoding choices to the library, and
 * isPDU marks the type as a top-level unit, which neither other class here does. Typed accessors
 * read and write single slots, and slots 0, 4, 5 and 6 also have has/delete methods that query or
 * clear presence through the base class.
 */
package eldelor.pkix1.pkix1explicit88;

import com.oss.asn1.AbstractData;
import com.oss.asn1.INTEGER;
import com.oss.asn1.Sequence;
import com.oss.metadata.AbstractBounds;
import com.oss.metadata.ContainerInfo;
import com.oss.metadata.FieldInfo;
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

public class TBSCertList extends Sequence {
    /**
     * Fields 0, 4, 5 and 6, the ones with has/delete methods, have 3 as their last argument and
     * the rest have 2. Field 6 gets an inline container type tagged {-32768, 16}, with a size
     * constraint whose lower bound is 1 and whose upper bound is null. Each tag decoder pairs tags
     * with field indexes for one position. The first accepts INTEGER tag 2 for version or SEQUENCE
     * 16 for signature. The fifth, after thisUpdate, sends 23 or 24 to nextUpdate, 16 to the
     * revoked list and -32768 to the extensions.
     */
    private static final SequenceInfo sequenceInfo = new SequenceInfo(new Tags(new short[]{16}), new QName(xorDecode(""), xorDecode("")), new QName(xorDecode(""), xorDecode("")), 4179, null, new Fields((FieldInfo[])(new SequenceFieldInfo[]{new SequenceFieldInfo(new TypeInfoRef(new QName(xorDecode(""), xorDecode(""))), xorDecode(""), 0, 3, null), new SequenceFieldInfo(new TypeInfoRef(new QName(xorDecode(""), xorDecode(""))), xorDecode(""), 1, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName(xorDecode(""), xorDecode(""))), xorDecode(""), 2, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName(xorDecode(""), xorDecode(""))), xorDecode(""), 3, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName(xorDecode(""), xorDecode(""))), xorDecode(""), 4, 3, null), new SequenceFieldInfo(new TypeInfoRef(new QName(xorDecode(""), xorDecode(""))), xorDecode(""), 5, 3, null), new SequenceFieldInfo(new TypeInfoRef(new ContainerInfo(new Tags(new short[]{-32768, 16}), new QName(xorDecode(""), xorDecode("")), new QName(xorDecode(""), xorDecode("")), 4179, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))), null, new TypeInfoRef(new QName(xorDecode(""), xorDecode(""))))), xorDecode(""), 6, 3, null)})), 0, new TagDecoders(new TagDecoder[]{new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)2, 0), new TagDecoderElement((short)16, 1)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)16, 1)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)16, 2)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)23, 3), new TagDecoderElement((short)24, 3)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)-32768, 6), new TagDecoderElement((short)16, 5), new TagDecoderElement((short)23, 4), new TagDecoderElement((short)24, 4)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)-32768, 6), new TagDecoderElement((short)16, 5)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)-32768, 6)})}), 0);

    public TBSCertList() {
        // All seven slots start null.
        this.mComponents = new AbstractData[7];
    }

    public TBSCertList(Version version, AlgorithmIdentifier signature, Name issuer, Time thisUpdate, Time nextUpdate, TBSCertList$RevokedCertificates revokedCertificates, Extensions crlExtensions) {
        this.mComponents = new AbstractData[7];
        this.setVersion(version);
        this.setSignature(signature);
        this.setIssuer(issuer);
        this.setThisUpdate(thisUpdate);
        this.setNextUpdate(nextUpdate);
        this.setRevokedCertificates(revokedCertificates);
        this.setCrlExtensions(crlExtensions);
    }

    /**
     * Sets only the three slots that lack has/delete methods, so version, nextUpdate,
     * revokedCertificates and crlExtensions stay null.
     */
    public TBSCertList(AlgorithmIdentifier signature, Name issuer, Time thisUpdate) {
        this.mComponents = new AbstractData[7];
        this.setSignature(signature);
        this.setIssuer(issuer);
        this.setThisUpdate(thisUpdate);
    }

    /**
     * Overwrites every slot with a new empty value and discards anything set before; slot 4 gets
     * its own Time instance rather than sharing slot 3's.
     */
    public void initComponents() {
        this.mComponents[0] = new Version();
        this.mComponents[1] = new AlgorithmIdentifier();
        this.mComponents[2] = new Name();
        this.mComponents[3] = new Time();
        this.mComponents[4] = new Time();
        this.mComponents[5] = new TBSCertList$RevokedCertificates();
        this.mComponents[6] = new Extensions();
    }

    public Version getVersion() {
        return (Version)this.mComponents[0];
    }

    public void setVersion(Version version) {
        this.mComponents[0] = version;
    }

    public boolean hasVersion() {
        return this.componentIsPresent(0);
    }

    public void deleteVersion() {
        this.setComponentAbsent(0);
    }

    public AlgorithmIdentifier getSignature() {
        return (AlgorithmIdentifier)this.mComponents[1];
    }

    public void setSignature(AlgorithmIdentifier signature) {
        this.mComponents[1] = signature;
    }

    public Name getIssuer() {
        return (Name)this.mComponents[2];
    }

    public void setIssuer(Name issuer) {
        this.mComponents[2] = issuer;
    }

    public Time getThisUpdate() {
        return (Time)this.mComponents[3];
    }

    public void setThisUpdate(Time thisUpdate) {
        this.mComponents[3] = thisUpdate;
    }

    /**
     * Slots 3 and 4 hold the same Time type, so only the index tells thisUpdate from nextUpdate;
     * swapping the indexes in an accessor would silently exchange them.
     */
    public Time getNextUpdate() {
        return (Time)this.mComponents[4];
    }

    public void setNextUpdate(Time nextUpdate) {
        this.mComponents[4] = nextUpdate;
    }

    public boolean hasNextUpdate() {
        return this.componentIsPresent(4);
    }

    public void deleteNextUpdate() {
        this.setComponentAbsent(4);
    }

    /**
     * Returns the list object itself, so entries added through it change this body without calling
     * the setter again.
     */
    public TBSCertList$RevokedCertificates getRevokedCertificates() {
        return (TBSCertList$RevokedCertificates)this.mComponents[5];
    }

    public void setRevokedCertificates(TBSCertList$RevokedCertificates revokedCertificates) {
        this.mComponents[5] = revokedCertificates;
    }

    public boolean hasRevokedCertificates() {
        return this.componentIsPresent(5);
    }

    /**
     * Marks the whole revoked list absent through the base class; the entries themselves are not
     * touched here.
     */
    public void deleteRevokedCertificates() {
        this.setComponentAbsent(5);
    }

    public Extensions getCrlExtensions() {
        return (Extensions)this.mComponents[6];
    }

    public void setCrlExtensions(Extensions crlExtensions) {
        this.mComponents[6] = crlExtensions;
    }

    public boolean hasCrlExtensions() {
        return this.componentIsPresent(6);
    }

    public void deleteCrlExtensions() {
        this.setComponentAbsent(6);
    }

    public TypeInfo getTypeInfo() {
        return sequenceInfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return sequenceInfo;
    }

    /**
     * Returns true unconditionally; the entry and list classes do not override it.
     */
    public boolean isPDU() {
        return true;
    }

    // XORs each character with a five-character rotating key.
    private static String xorDecode(String encoded) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        // Uses the same loop shape as the other two copies with a different key. An input of
        // length 1 skips the first end check, so its only character is transformed before the
        // return.
        boolean checkEnd = length != 1;
        int index = 0;

        while(true) {
            if (checkEnd) {
                if (index >= length) {
                    return new String(chars);
                }

                checkEnd = false;
            } else {
                char current = chars[index];
                char key;
                switch(index % 5) {
                case 0:
                    key = 'Y';
                    break;
                case 1:
                    key = 'K';
                    break;
                case 2:
                    key = '_';
                    break;
                case 3:
                    key = 'T';
                    break;
                default:
                    key = 'p';
                }

                chars[index] = (char)(current ^ key);
                ++index;
                checkEnd = length != 0;
            }
        }
    }
}
