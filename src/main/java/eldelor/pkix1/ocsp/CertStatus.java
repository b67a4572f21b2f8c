/*
 * Represents an OCSP certificate status as an ASN.1 CHOICE of three alternatives: a Null, a
 * RevokedInfo or an UnknownInfo. Each setter stores the value and then a chosen flag of 1, 2 or 3,
 * and the has methods compare against that flag. The static factories wrap a new instance around a
 * single setter call. createInstance turns a flag back into an empty value of the matching type,
 * and choiceInfo lists each alternative's tag and field index for the runtime.
 */
package eldelor.pkix1.ocsp;

import com.oss.asn1.Choice;
import com.oss.asn1.Null;

public class CertStatus extends Choice {
    /**
     * These constants equal the literals 1, 2 and 3 used in the setters, the has methods and
     * createInstance. Changing one means changing those literals too.
     */
    public static final int good_chosen = 1;
    public static final int revoked_chosen = 2;
    public static final int unknown_chosen = 3;

    /**
     * Returns a new instance whose chosen flag is 1 and which holds the given value. A null value
     * is stored as it is.
     */
    public static CertStatus createCertStatusWithGood(Null value) {
        CertStatus obj = new CertStatus();
        obj.setGood(value);
        return obj;
    }

    public boolean hasGood() {
        return getChosenFlag() == 1;
    }

    public void setGood(Null value) {
        // The value and the flag are set together. A later call to another setter replaces both,
        // so the instance holds one alternative at a time.
        setChosenValue(value);
        setChosenFlag(1);
    }

    public static CertStatus createCertStatusWithRevoked(RevokedInfo value) {
        CertStatus obj = new CertStatus();
        obj.setRevoked(value);
        return obj;
    }

    public boolean hasRevoked() {
        return getChosenFlag() == 2;
    }

    public void setRevoked(RevokedInfo value) {
        setChosenValue(value);
        setChosenFlag(2);
    }

    public static CertStatus createCertStatusWithUnknown(UnknownInfo value) {
        CertStatus obj = new CertStatus();
        obj.setUnknown(value);
        return obj;
    }

    public boolean hasUnknown() {
        return getChosenFlag() == 3;
    }

    public void setUnknown(UnknownInfo value) {
        setChosenValue(value);
        setChosenFlag(3);
    }

    /**
     * Maps a chosen flag to a new empty value of that alternative's type: 1 gives a Null, 2 a
     * RevokedInfo and 3 an UnknownInfo.
     */
    public com.oss.asn1.AbstractData createInstance(int id) {
        switch(id) {
            case 1:
                return new Null();
            case 2:
                return new RevokedInfo();
            case 3:
                return new UnknownInfo();
        }
        // Any other id, including 0, ends here with an InternalError rather than a null return.
        throw new InternalError(decodeString(""));
    }

    public com.oss.metadata.TypeInfo getTypeInfo() {
        return choiceInfo;
    }

    /**
     * No outer tag is given, so the alternatives are told apart only by their own tags. The
     * decoder maps -32768, -32767 and -32766 to field indexes 0, 1 and 2, each one below the
     * chosen flags 1, 2 and 3. The revoked entry is a SequenceInfo that refers to its fields and
     * tag decoders by qualified name rather than holding inline copies.
     */
    private static final com.oss.metadata.ChoiceInfo choiceInfo = new com.oss.metadata.ChoiceInfo(
        new com.oss.metadata.Tags((short[])null),
        new com.oss.metadata.QName(decodeString(""),
            decodeString("")),
        new com.oss.metadata.QName(decodeString(""),
            decodeString("")),
        4179,
        null,
        new com.oss.metadata.Fields(new com.oss.metadata.FieldInfo[] {
                new com.oss.metadata.FieldInfo(new com.oss.metadata.TypeInfoRef(
                    new com.oss.metadata.TypeInfo(
                        new com.oss.metadata.Tags(new short[] {(short)-32768}),
                        new com.oss.metadata.QName(decodeString(""),
                            decodeString("")),
                        new com.oss.metadata.QName(decodeString(""),
                            decodeString("")),
                        4179,
                        null)),
                    decodeString(""),
                    0, 2),
                new com.oss.metadata.FieldInfo(new com.oss.metadata.TypeInfoRef(
                    new com.oss.metadata.SequenceInfo(
                        new com.oss.metadata.Tags(new short[] {(short)-32767}),
                        new com.oss.metadata.QName(decodeString(""),
                            decodeString("")),
                        new com.oss.metadata.QName(decodeString(""),
                            decodeString("")),
                        4179,
                        null,
                        new com.oss.metadata.FieldsRef(new com.oss.metadata.QName(decodeString(""),
                            decodeString(""))),
                        0,
                        new com.oss.metadata.TagDecodersRef(new com.oss.metadata.QName(decodeString(""),
                            decodeString(""))),
                        0)),
                    decodeString(""),
                    1, 2),
                new com.oss.metadata.FieldInfo(new com.oss.metadata.TypeInfoRef(
                    new com.oss.metadata.TypeInfo(
                        new com.oss.metadata.Tags(new short[] {(short)-32766}),
                        new com.oss.metadata.QName(decodeString(""),
                            decodeString("")),
                        new com.oss.metadata.QName(decodeString(""),
                            decodeString("")),
                        4179,
                        null)),
                    decodeString(""),
                    2, 2)
            }),
        0,
        new com.oss.metadata.TagDecoder(new com.oss.metadata.TagDecoderElement[] {
                new com.oss.metadata.TagDecoderElement((short)-32768, 0),
                new com.oss.metadata.TagDecoderElement((short)-32767, 1),
                new com.oss.metadata.TagDecoderElement((short)-32766, 2)
            }));

    /**
     * Returns the same shared static object as getTypeInfo, so it can be reached without an
     * instance.
     */
    public static com.oss.metadata.TypeInfo getStaticTypeInfo() {
        return choiceInfo;
    }

    // XORs each character with a repeating five-value key
    private static String decodeString(String str) {
        // Uses the same alternating run loop as CertID's decodeString, and only the keys differ.
        // Positions 1 and 2 share key 78, so indexes 1, 2, 6 and 7 are all XORed with 78.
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
                         key = 78;
                         break;

                     case 2:
                         key = 78;
                         break;

                     case 3:
                         key = 49;
                         break;

                     default:
                         key = 27;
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
}
