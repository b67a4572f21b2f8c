/*
 * Holds a certificate's revocation details as an ASN.1 SEQUENCE of two slots: a GeneralizedTime in
 * slot 0 and a CRLReason in slot 1. Only the reason slot has presence methods, which query and
 * clear it through the Sequence base class. The constructors allocate both slots and set what they
 * are given, and initComponents restores defaults. CertStatus uses this type for its revoked
 * alternative. CertID reads and may flip the static initFlag kept here.
 */
package eldelor.pkix1.ocsp;

import com.oss.asn1.AbstractData;
import com.oss.asn1.GeneralizedTime;
import com.oss.asn1.Sequence;

import eldelor.pkix1.pkix1implicit88.CRLReason;

public class RevokedInfo extends Sequence {
    /**
     * Resets slot 0 to an empty time and slot 1 to the shared CRLReason.unspecified object, the
     * same default named in the metadata. The slot holds that shared reference itself.
     */
    public void initComponents() {
        mComponents[0] = new GeneralizedTime();
        mComponents[1] = CRLReason.unspecified;
    }

    public RevokedInfo () {
        mComponents = new AbstractData[2];
    }

    /**
     * Sets both slots without checks, so a null reason is stored as null.
     */
    public RevokedInfo (GeneralizedTime revocationTime, CRLReason revocationReason) {
        mComponents = new AbstractData[2];
        setRevocationTime(revocationTime);
        setRevocationReason(revocationReason);
    }

    /**
     * Leaves slot 1 null, so getRevocationReason returns null until a reason is set.
     */
    public RevokedInfo (GeneralizedTime revocationTime) {
        mComponents = new AbstractData[2];
        setRevocationTime(revocationTime);
    }

    public GeneralizedTime getRevocationTime() {
        return (GeneralizedTime)mComponents[0];
    }

    public void setRevocationTime(GeneralizedTime value) {
        mComponents[0] = value;
    }

    public CRLReason getRevocationReason() {
        return (CRLReason)mComponents[1];
    }

    public void setRevocationReason(CRLReason value) {
        mComponents[1] = value;
    }

    /**
     * Asks the base class about index 1, the same slot that the reason getter and setter use.
     */
    public boolean hasRevocationReason() {
        return componentIsPresent(1);
    }

    public void deleteRevocationReason() {
        setComponentAbsent(1);
    }

    public com.oss.metadata.TypeInfo getTypeInfo() {
        return sequenceInfo;
    }


    public static com.oss.metadata.TypeInfo getStaticTypeInfo() {
        return sequenceInfo;
    }

    /**
     * Field 0 is decoded from universal tag 24 (GeneralizedTime). Field 1 is an enumeration tagged
     * -32768 and then 10. It lists eight values, 0 through 6 and 8, with 7 absent, and defaults to
     * CRLReason.unspecified. Its flag is 3, where field 0 has 2, and it is the field that has
     * presence methods above.
     */
    private static final com.oss.metadata.SequenceInfo sequenceInfo = new com.oss.metadata.SequenceInfo(
        new com.oss.metadata.Tags(new short[] {(short)16}),
        new com.oss.metadata.QName(decodeString(""),
            decodeString("")),
        new com.oss.metadata.QName(decodeString(""),
            decodeString("")),
        4179,
        null,
        new com.oss.metadata.Fields(new com.oss.metadata.SequenceFieldInfo[] {
                new com.oss.metadata.SequenceFieldInfo(new com.oss.metadata.TypeInfoRef(
                    new com.oss.metadata.QName(decodeString(""),
                        decodeString(""))),
                    decodeString(""),
                    0, 2, null),
                new com.oss.metadata.SequenceFieldInfo(new com.oss.metadata.TypeInfoRef(
                    new com.oss.metadata.EnumeratedInfo(
                        new com.oss.metadata.Tags(new short[] {(short)-32768, (short)10}),
                        new com.oss.metadata.QName(decodeString(""),
                            decodeString("")),
                        new com.oss.metadata.QName(decodeString(""),
                            decodeString("")),
                        4179,
                        null,
                        new com.oss.metadata.MemberList(new com.oss.metadata.MemberListElement[] {
                                new com.oss.metadata.MemberListElement(decodeString(""), 0L),
                                new com.oss.metadata.MemberListElement(decodeString(""), 1L),
                                new com.oss.metadata.MemberListElement(decodeString(""), 2L),
                                new com.oss.metadata.MemberListElement(decodeString(""), 3L),
                                new com.oss.metadata.MemberListElement(decodeString(""), 4L),
                                new com.oss.metadata.MemberListElement(decodeString(""), 5L),
                                new com.oss.metadata.MemberListElement(decodeString(""), 6L),
                                new com.oss.metadata.MemberListElement(decodeString(""), 8L)
                            }),
                        0,
                        CRLReason.unspecified)),
                    decodeString(""),
                    1, 3, null)
            }),
        0,
        new com.oss.metadata.TagDecoders(new com.oss.metadata.TagDecoder[] {
                new com.oss.metadata.TagDecoder(new com.oss.metadata.TagDecoderElement[] {
                        new com.oss.metadata.TagDecoderElement((short)24, 0)
                    }),
                new com.oss.metadata.TagDecoder(new com.oss.metadata.TagDecoderElement[] {
                        new com.oss.metadata.TagDecoderElement((short)-32768, 1)
                    })

            }),
        0);

    // XORs each character with a repeating five-value key
    private static String decodeString(String str) {
        // Uses the same alternating loop as CertID's decodeString with this class's own keys.
        // Indexes 0 and 5 both use key 52.
        char [] c = str.toCharArray();
        int len = c.length;
        int i = 0;
        int run = (len == 1) ? 0 : 1;

        while(true) {
             if (run != 0) {
                 if (i >= len) {
                     return new String(c);
                 }
 
                 run = 0;
             } else {
                 int tmp = len;
                 int key;
                 switch(i % 5) {
                     case 0:
                         key = 52;
                         break;

                     case 1:
                         key = 117;
                         break;

                     case 2:
                         key = 28;
                         break;

                     case 3:
                         key = 44;
                         break;

                     default:
                         key = 13;
                 }

                 c[i] = (char)(c[i] ^ key);
                 ++i;
                 if (tmp != 0) {
                     run = 1;
                 } else {
                     continue;
                 }
             }
        }
    }

    /**
     * Nothing in this class reads this flag. CertID.initComponents sets it to the negation of the
     * value it read earlier when AsymKeyParameter.toggleEnabled is set. Because it is static,
     * every instance shares one value.
     */
    static boolean initFlag = false;
}
