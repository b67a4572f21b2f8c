/*
 * Identifies an OCSP responder as an ASN.1 CHOICE of two alternatives: a Name under flag 1, or a
 * KeyHash under flag 2. The setters store the value and then the flag, the has methods test the
 * flag, and the static factories build an instance through one setter. createInstance turns a flag
 * back into an empty value. choiceInfo gives the runtime the tags that pick between the two
 * alternatives.
 */
package eldelor.pkix1.ocsp;

import com.oss.asn1.Choice;

public class ResponderID extends Choice {
    /**
     * These match the literals 1 and 2 in the setters, the has methods and createInstance. The
     * metadata's field indexes 0 and 1 are one lower.
     */
    public static final int byName_chosen = 1;
    public static final int byKey_chosen = 2;

    public static ResponderID createResponderIDWithByName(eldelor.pkix1.pkix1explicit88.Name value) {
        ResponderID obj = new ResponderID();
        obj.setByName(value);
        return obj;
    }

    public boolean hasByName() {
        return getChosenFlag() == 1;
    }

    /**
     * The value is set before the flag. A later setByKey replaces both, so the instance holds one
     * alternative at a time.
     */
    public void setByName(eldelor.pkix1.pkix1explicit88.Name value) {
        setChosenValue(value);
        setChosenFlag(1);
    }

    public static ResponderID createResponderIDWithByKey(KeyHash value) {
        ResponderID obj = new ResponderID();
        obj.setByKey(value);
        return obj;
    }

    public boolean hasByKey() {
        return getChosenFlag() == 2;
    }

    public void setByKey(KeyHash value) {
        setChosenValue(value);
        setChosenFlag(2);
    }

    /**
     * Returns an empty Name for 1 and an empty KeyHash for 2, mirroring the flags the setters
     * write.
     */
    public com.oss.asn1.AbstractData createInstance(int id) {
        switch(id) {
            case 1:
                return new eldelor.pkix1.pkix1explicit88.Name();
            case 2:
                return new KeyHash();
        }
        // Any other id ends with an InternalError rather than a null return.
        throw new InternalError(decodeString(""));
    }

    public com.oss.metadata.TypeInfo getTypeInfo() {
        return choiceInfo;
    }

    /**
     * There is no outer tag, so the final decoder maps tag -32767 to field 0 (byName) and tag
     * -32766 to field 1 (byKey). The byName entry is itself a ChoiceInfo, with its own decoder
     * mapping universal tag 16 to its single field, and it takes its field list by named
     * reference. The byKey entry is a VectorInfo, the same kind of metadata that KeyHash uses.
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
                    new com.oss.metadata.ChoiceInfo(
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
                        new com.oss.metadata.TagDecoder(new com.oss.metadata.TagDecoderElement[] {
                                new com.oss.metadata.TagDecoderElement((short)16, 0)
                            }))),
                    decodeString(""),
                    0, 2),
                new com.oss.metadata.FieldInfo(new com.oss.metadata.TypeInfoRef(
                    new com.oss.metadata.VectorInfo(
                        new com.oss.metadata.Tags(new short[] {(short)-32766}),
                        new com.oss.metadata.QName(decodeString(""),
                            decodeString("")),
                        new com.oss.metadata.QName(decodeString(""),
                            decodeString("")),
                        4179,
                        null,
                        null)),
                    decodeString(""),
                    1, 2)
            }),
        0,
        new com.oss.metadata.TagDecoder(new com.oss.metadata.TagDecoderElement[] {
                new com.oss.metadata.TagDecoderElement((short)-32767, 0),
                new com.oss.metadata.TagDecoderElement((short)-32766, 1)
            }));

    public static com.oss.metadata.TypeInfo getStaticTypeInfo() {
        return choiceInfo;
    }

    // XORs each character with a repeating five-value key
    private static String decodeString(String str) {
        // Uses the same alternating loop as CertID's decodeString, and only the five keys differ.
        // Index 4 and index 9 both use key 23.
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
                         key = 105;
                         break;

                     case 1:
                         key = 51;
                         break;

                     case 2:
                         key = 35;
                         break;

                     case 3:
                         key = 84;
                         break;

                     default:
                         key = 23;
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
