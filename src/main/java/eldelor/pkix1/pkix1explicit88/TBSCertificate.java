/*
 * Models the body of a certificate as an ASN.1 SEQUENCE of ten components held in the inherited
 * mComponents array, with each getter and setter bound to one fixed slot. The static sequenceInfo
 * metadata describes those slots, their tags and their defaults to the com.oss runtime, which
 * reaches it through getTypeInfo or getStaticTypeInfo. Version, both unique identifiers and
 * extensions have has/delete methods, and an absent version reads back as a copy of
 * version__default. The private decode helper builds the names inside the metadata when the class
 * loads.
 */
package eldelor.pkix1.pkix1explicit88;

import com.oss.asn1.AbstractData;
import com.oss.asn1.INTEGER;
import com.oss.asn1.Sequence;
import com.oss.metadata.AbstractBounds;
import com.oss.metadata.BitStringInfo;
import com.oss.metadata.ContainerInfo;
import com.oss.metadata.FieldInfo;
import com.oss.metadata.Fields;
import com.oss.metadata.IntegerInfo;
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

/**
 * Each accessor's slot number equals its field index in sequenceInfo, so reordering one side alone
 * mismatches them. Field 0 is an integer limited by its member list to 0, 1 or 2, with
 * version__default as its default. Fields 1 to 6 carry flag 2, while fields 0 and 7 to 9 carry
 * flag 3, matching the four components that have has/delete methods. Field 9 has a size constraint
 * with lower bound 1 and no upper bound, so an extensions list needs at least one element.
 */
public class TBSCertificate extends Sequence {
    /**
     * Version 0 is the default recorded for field 0 in sequenceInfo and the source of getVersion's
     * copies. setVersionToDefault stores this same object.
     */
    public static final Version version__default = new Version(0);
    /**
     * TagDecoders holds one decoder per position in the sequence, mapping an incoming tag value to
     * the field it starts. The first accepts -32768 for field 0 or 2 for field 1, so an encoding
     * without a version goes straight to the serial number. The eighth accepts -32767, -32766 or
     * -32765 for fields 7, 8 or 9, so after the public key info any of the three may come next and
     * the ones before it count as skipped.
     */
    private static final SequenceInfo sequenceInfo = new SequenceInfo(new Tags(new short[]{16}),
            new QName(decode(""), decode("")),
            new QName(decode(""), decode("")), 4179, null,
            new Fields((FieldInfo[]) new SequenceFieldInfo[]{new SequenceFieldInfo(new TypeInfoRef(new IntegerInfo(new Tags(new short[]{-32768,
            2}), new QName(decode(""), decode("")),
            new QName(decode(""), decode("")), 4179, null, null,
            new MemberList(new MemberListElement[]{new MemberListElement(decode(""), 0L),
            new MemberListElement(decode(""), 1L), new MemberListElement(decode(""), 2L)}))), decode(""), 0, 3,
            TBSCertificate.version__default),
            new SequenceFieldInfo(new TypeInfoRef(new QName(decode(""),
            decode(""))), decode(""), 1, 2, null),
            new SequenceFieldInfo(new TypeInfoRef(new QName(decode(""),
            decode(""))), decode(""), 2, 2, null),
            new SequenceFieldInfo(new TypeInfoRef(new QName(decode(""),
            decode(""))), decode(""), 3, 2, null),
            new SequenceFieldInfo(new TypeInfoRef(new QName(decode(""),
            decode(""))), decode(""), 4, 2, null),
            new SequenceFieldInfo(new TypeInfoRef(new QName(decode(""),
            decode(""))), decode(""), 5, 2, null),
            new SequenceFieldInfo(new TypeInfoRef(new QName(decode(""),
            decode(""))), decode(""), 6, 2,
            null),
            new SequenceFieldInfo(new TypeInfoRef(new BitStringInfo(new Tags(new short[]{-32767}),
            new QName(decode(""), decode("")),
            new QName(decode(""), decode("")), 4179, null, null, null)),
            decode(""), 7, 3, null),
            new SequenceFieldInfo(new TypeInfoRef(new BitStringInfo(new Tags(new short[]{-32766}),
            new QName(decode(""), decode("")),
            new QName(decode(""), decode("")), 4179, null, null, null)),
            decode(""), 8, 3, null),
            new SequenceFieldInfo(new TypeInfoRef(new ContainerInfo(new Tags(new short[]{-32765, 16}),
            new QName(decode(""), decode("")),
            new QName(decode(""), decode("")), 4179,
            new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1), null, 0))), null,
            new TypeInfoRef(new QName(decode(""), decode(""))))),
            decode(""), 9, 3, null)}), 0,
            new TagDecoders(new TagDecoder[]{new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) -32768,
            0), new TagDecoderElement((short) 2, 1)}),
            new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 2, 1)}),
            new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 16, 2)}),
            new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 16, 3)}),
            new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 16, 4)}),
            new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 16, 5)}),
            new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) 16, 6)}),
            new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) -32767, 7),
            new TagDecoderElement((short) -32766, 8), new TagDecoderElement((short) -32765, 9)}),
            new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) -32766, 8),
            new TagDecoderElement((short) -32765, 9)}),
            new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short) -32765, 9)})}), 0);

    /**
     * All ten slots start null until setters or initComponents fill them.
     */
    public TBSCertificate() {
        this.mComponents = new AbstractData[10];
    }

    /**
     * Sets components in slot order; a null argument leaves its slot null, the same as a component
     * never set.
     */
    public TBSCertificate(Version version, CertificateSerialNumber serialNumber, AlgorithmIdentifier signature, Name issuer, Validity validity, Name subject, SubjectPublicKeyInfo subjectPublicKeyInfo, UniqueIdentifier issuerUniqueID, UniqueIdentifier subjectUniqueID, Extensions extensions) {
        this.mComponents = new AbstractData[10];
        this.setVersion(version);
        this.setSerialNumber(serialNumber);
        this.setSignature(signature);
        this.setIssuer(issuer);
        this.setValidity(validity);
        this.setSubject(subject);
        this.setSubjectPublicKeyInfo(subjectPublicKeyInfo);
        this.setIssuerUniqueID(issuerUniqueID);
        this.setSubjectUniqueID(subjectUniqueID);
        this.setExtensions(extensions);
    }

    /**
     * Fills only the six components that lack has/delete methods, leaving slots 0, 7, 8 and 9
     * null.
     */
    public TBSCertificate(CertificateSerialNumber serialNumber, AlgorithmIdentifier signature, Name issuer, Validity validity, Name subject, SubjectPublicKeyInfo subjectPublicKeyInfo) {
        this.mComponents = new AbstractData[10];
        this.setSerialNumber(serialNumber);
        this.setSignature(signature);
        this.setIssuer(issuer);
        this.setValidity(validity);
        this.setSubject(subject);
        this.setSubjectPublicKeyInfo(subjectPublicKeyInfo);
    }

    /**
     * The instance and static lookups return the same metadata object, so both views of the type
     * agree.
     */
    public TypeInfo getTypeInfo() {
        return TBSCertificate.sequenceInfo;
    }

    public static TypeInfo getStaticTypeInfo() {
        return TBSCertificate.sequenceInfo;
    }

    /**
     * Like the other plain getters, returns the slot as stored, null when never set, with no
     * default put in its place.
     */
    public Extensions getExtensions() {
        return (Extensions)this.mComponents[9];
    }

    public AlgorithmIdentifier getSignature() {
        return (AlgorithmIdentifier)this.mComponents[2];
    }

    public Name getSubject() {
        return (Name)this.mComponents[5];
    }

    public SubjectPublicKeyInfo getSubjectPublicKeyInfo() {
        return (SubjectPublicKeyInfo)this.mComponents[6];
    }

    public UniqueIdentifier getIssuerUniqueID() {
        return (UniqueIdentifier)this.mComponents[7];
    }

    public Validity getValidity() {
        return (Validity)this.mComponents[4];
    }

    /**
     * When hasVersion reports slot 0 absent, returns a clone of version__default rather than the
     * shared object. Any Throwable from clone goes to rethrow, which throws it unchanged, checked
     * or not.
     */
    public Version getVersion() {
        try {
            return this.hasVersion() ? ((Version)this.mComponents[0]) : ((Version)TBSCertificate.version__default.clone());
        }
        catch(Throwable throwable) {
            // rethrow never returns, so this throw only gives the compiler a statement that ends
            // the method.
            throw rethrow(throwable);
        }
    }

    public Name getIssuer() {
        return (Name)this.mComponents[3];
    }

    public CertificateSerialNumber getSerialNumber() {
        return (CertificateSerialNumber)this.mComponents[1];
    }

    public UniqueIdentifier getSubjectUniqueID() {
        return (UniqueIdentifier)this.mComponents[8];
    }

    /**
     * Replaces every slot, optional ones included, with a new empty component of its type and
     * discards what was stored before.
     */
    public void initComponents() {
        // The flag is read before the slots are allocated, so the value at that moment decides the
        // toggle below.
        int guard = AlgorithmIdentifier.branchFlag;
        this.mComponents[0] = new Version();
        this.mComponents[1] = new CertificateSerialNumber();
        this.mComponents[2] = new AlgorithmIdentifier();
        this.mComponents[3] = new Name();
        this.mComponents[4] = new Validity();
        this.mComponents[5] = new Name();
        this.mComponents[6] = new SubjectPublicKeyInfo();
        this.mComponents[7] = new UniqueIdentifier();
        this.mComponents[8] = new UniqueIdentifier();
        this.mComponents[9] = new Extensions();
        // Flips the shared flag when the guard value is set.
        if (guard != 0) {
            // This writes a static field of another class, so each call with a nonzero guard flips
            // state seen by all instances and threads. Two such calls restore the previous value.
            AsymKeyParameter.toggle = !AsymKeyParameter.toggle;
        }
    }

    /**
     * Like the other setters, stores the reference itself, so later changes to the passed object
     * show through this structure; null empties the slot.
     */
    public void setExtensions(Extensions value) {
        this.mComponents[9] = value;
    }

    public void setSerialNumber(CertificateSerialNumber value) {
        this.mComponents[1] = value;
    }

    public void setSignature(AlgorithmIdentifier value) {
        this.mComponents[2] = value;
    }

    public void setSubject(Name value) {
        this.mComponents[5] = value;
    }

    public void setSubjectPublicKeyInfo(SubjectPublicKeyInfo value) {
        this.mComponents[6] = value;
    }

    public void setIssuerUniqueID(UniqueIdentifier value) {
        this.mComponents[7] = value;
    }

    public void setValidity(Validity value) {
        this.mComponents[4] = value;
    }

    public void setVersion(Version value) {
        this.mComponents[0] = value;
    }

    /**
     * Stores the shared static default itself, so every structure set this way refers to one
     * Version object.
     */
    public void setVersionToDefault() {
        this.setVersion(TBSCertificate.version__default);
    }

    public void setIssuer(Name value) {
        this.mComponents[3] = value;
    }

    public void setSubjectUniqueID(UniqueIdentifier value) {
        this.mComponents[8] = value;
    }

    public boolean isPDU() {
        return true;
    }

    /**
     * Presence comes from the inherited componentIsPresent on slot 0. After deleteVersion it
     * reports false, and getVersion then yields a default copy.
     */
    public boolean hasVersion() {
        return this.componentIsPresent(0);
    }

    public void deleteVersion() {
        this.setComponentAbsent(0);
    }

    /**
     * Returns true unconditionally, since field 0 is the only field with a default in
     * sequenceInfo.
     */
    public boolean hasDefaultVersion() {
        return true;
    }

    public boolean hasExtensions() {
        return this.componentIsPresent(9);
    }

    public void deleteExtensions() {
        this.setComponentAbsent(9);
    }

    public boolean hasIssuerUniqueID() {
        return this.componentIsPresent(7);
    }

    public void deleteIssuerUniqueID() {
        this.setComponentAbsent(7);
    }

    public boolean hasSubjectUniqueID() {
        return this.componentIsPresent(8);
    }

    public void deleteSubjectUniqueID() {
        this.setComponentAbsent(8);
    }

    /**
     * XORs each character with a key chosen by its index modulo 5 and returns the result as a new
     * string. Applying it twice restores the input, because XOR with the same key cancels. An
     * input of length 0 returns at once, since check starts at 1 and index 0 is already at the
     * length.
     */
    private static String decode(String s) {
        char[] chars = s.toCharArray();
        int length = chars.length;
        int index = 0;
        int check;
        // A single character skips the end test and is transformed at once. Longer input first
        // passes through the end test, which clears check. Either way each character is processed
        // exactly once.
        if (length == 1) {
            check = 0;
        } else {
            check = 1;
        }
        while (true) {
            if (check != 0) {
                if (index >= length) {
                    return new String(chars);
                }
                check = 0;
                continue;
            }
            char[] target = chars;
            int position = index;
            while (true) {
                char c = target[position];
                int key;
                // The key cycles with period 5. Index 7 gives 7 % 5 = 2, so the character there is
                // XORed with 14.
                switch (index % 5) {
                    case 0:
                        key = 20;
                        break;
                    case 1:
                        key = 107;
                        break;
                    case 2:
                        key = 14;
                        break;
                    case 3:
                        key = 93;
                        break;
                    default:
                        key = 69;
                        break;
                }
                target[position] = (char) (c ^ key);
                index++;
                // Setting check and breaking after one character makes the outer loop test the end
                // before taking the next index.
                if (length != 0) {
                    check = 1;
                    break;
                }
                target = chars;
                position = length;
            }
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable leave a method that declares none. The
     * RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
