/*
 * Models one entry of a revoked-certificates list as a three-slot ASN.1 SEQUENCE kept in the
 * inherited mComponents array. Slot 0 holds the serial number, slot 1 the revocation date and slot
 * 2 the optional entry extensions. The static sequenceInfo describes the same layout to the
 * library, and getTypeInfo hands it over, while the typed getters and setters only read and write
 * the matching slot. The list class in the next file creates entries empty through createInstance,
 * so slots stay null until setters or initComponents fill them.
 */
package eldelor.pkix1.pkix1explicit88;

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

public class TBSCertList$RevokedCertificates$Sequence_ extends Sequence {
    /**
     * Tag 16 is the universal SEQUENCE tag, and the three field records use indexes 0 to 2 to
     * match the slots. Only the extensions field, the one with has/delete methods, has 3 as its
     * last argument; the others have 2. The tag decoders pair tags with field indexes: INTEGER tag
     * 2 selects field 0, UTCTime 23 or GeneralizedTime 24 selects field 1, and SEQUENCE 16 selects
     * field 2.
     */
    private static final SequenceInfo sequenceInfo = new SequenceInfo(new Tags(new short[]{16}), new QName(xorDecode(""), xorDecode("")), new QName(xorDecode(""), xorDecode("")), 4179, null, new Fields((FieldInfo[])(new SequenceFieldInfo[]{new SequenceFieldInfo(new TypeInfoRef(new QName(xorDecode(""), xorDecode(""))), xorDecode(""), 0, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName(xorDecode(""), xorDecode(""))), xorDecode(""), 1, 2, null), new SequenceFieldInfo(new TypeInfoRef(new QName(xorDecode(""), xorDecode(""))), xorDecode(""), 2, 3, null)})), 0, new TagDecoders(new TagDecoder[]{new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)2, 0)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)23, 1), new TagDecoderElement((short)24, 1)}), new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)16, 2)})}), 0);

    public TBSCertList$RevokedCertificates$Sequence_() {
        // Leaves all three slots null, so call initComponents or the setters before reading them.
        this.mComponents = new AbstractData[3];
    }

    public TBSCertList$RevokedCertificates$Sequence_(CertificateSerialNumber userCertificate, Time revocationDate, Extensions crlEntryExtensions) {
        this.mComponents = new AbstractData[3];
        this.setUserCertificate(userCertificate);
        this.setRevocationDate(revocationDate);
        this.setCrlEntryExtensions(crlEntryExtensions);
    }

    /**
     * Leaves slot 2 null, so this entry is built without extensions.
     */
    public TBSCertList$RevokedCertificates$Sequence_(CertificateSerialNumber userCertificate, Time revocationDate) {
        this.mComponents = new AbstractData[3];
        this.setUserCertificate(userCertificate);
        this.setRevocationDate(revocationDate);
    }

    /**
     * Replaces every slot with a fresh empty value, including slots that were already set.
     */
    public void initComponents() {
        this.mComponents[0] = new CertificateSerialNumber();
        this.mComponents[1] = new Time();
        this.mComponents[2] = new Extensions();
    }

    public CertificateSerialNumber getUserCertificate() {
        return (CertificateSerialNumber)this.mComponents[0];
    }

    public void setUserCertificate(CertificateSerialNumber userCertificate) {
        this.mComponents[0] = userCertificate;
    }

    public Time getRevocationDate() {
        return (Time)this.mComponents[1];
    }

    public void setRevocationDate(Time revocationDate) {
        this.mComponents[1] = revocationDate;
    }

    public Extensions getCrlEntryExtensions() {
        return (Extensions)this.mComponents[2];
    }

    public void setCrlEntryExtensions(Extensions crlEntryExtensions) {
        this.mComponents[2] = crlEntryExtensions;
    }

    public boolean hasCrlEntryExtensions() {
        return this.componentIsPresent(2);
    }

    public void deleteCrlEntryExtensions() {
        this.setComponentAbsent(2);
    }

    public TypeInfo getTypeInfo() {
        return sequenceInfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return sequenceInfo;
    }

    // XORs each character with a five-character rotating key.
    private static String xorDecode(String encoded) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        // The loop alternates an end check with a one-character step. When the length is 1, the
        // first check is skipped, so the lone character is transformed before the check that
        // returns.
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
                // The key follows index mod 5, so index 7 uses the case 2 key and index 10 wraps
                // back to case 0; XOR with the same key again restores the character.
                switch(index % 5) {
                case 0:
                    key = 'G';
                    break;
                case 1:
                    key = '0';
                    break;
                case 2:
                    key = '`';
                    break;
                case 3:
                    key = 'k';
                    break;
                default:
                    key = 'a';
                }

                chars[index] = (char)(current ^ key);
                ++index;
                checkEnd = length != 0;
            }
        }
    }
}
