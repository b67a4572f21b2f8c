/*
 * Represents a three-field sequence: a required subject key identifier, then an optional time and
 * an optional key attribute, kept in slots 0, 1 and 2 of the base class's component array. Every
 * constructor allocates that array first, and the setters then fill slots by fixed position. The
 * has and delete methods ask the base class about the presence of the two optional slots. The
 * static sequence metadata lists the fields in the same order, together with the tags used to
 * recognise them while decoding.
 */
package eldelor.pkix1.cryptographicmessagesyntax;

import eldelor.pkix1.pkix1implicit88.SubjectKeyIdentifier;

/**
 * This class represents a "SEQUENCE" element.  It consists of
 * components of different data types and may optionally contain extensions fields.
 * See the methods available to handle each of the fields.
 */
public class RecipientKeyIdentifier
    extends com.oss.asn1.Sequence
{

    /** --------------------------*/
    /** CONSTRUCTOR
    /** --------------------------*/
    public RecipientKeyIdentifier()
    {
        super();
        // The array has to exist before any setter runs, which is why all three constructors
        // allocate it first; its length of 3 matches the number of fields in sequenceInfo.
        mComponents = new com.oss.asn1.AbstractData[3];
    }

    /** --------------------------*/
    /** ALL COMPONENTS CONSTRUCTOR
    /** --------------------------*/
    public RecipientKeyIdentifier(
        SubjectKeyIdentifier param_subjectKeyIdentifier, com.oss.asn1.GeneralizedTime param_date, OtherKeyAttribute param_other)
    {
        super();
        mComponents = new com.oss.asn1.AbstractData[3];
        // Passing null for either optional argument stores null in that slot, the same layout the
        // one-argument constructor produces.
        setSubjectKeyIdentifier(param_subjectKeyIdentifier);
        setDate(param_date);
        setOther(param_other);
    }

    /** --------------------------*/
    /** REQUIRED COMPONENTS ONLY CONSTRUCTOR
    /** --------------------------*/
    public RecipientKeyIdentifier(SubjectKeyIdentifier param_subjectKeyIdentifier)
    {
        super();
        mComponents = new com.oss.asn1.AbstractData[3];
        // Slots 1 and 2 stay null, so getDate and getOther return null until their setters run.
        setSubjectKeyIdentifier(param_subjectKeyIdentifier);
    }

    /** --------------------------*/
    /** METHOD TO CREATE TYPE INSTANCES
    /** --------------------------*/
    public void initComponents()
    {
        // Replaces whatever the slots held with fresh empty instances, discarding any values set
        // earlier; the slot order here has to stay in step with the getters and with the metadata.
        mComponents[0] = new SubjectKeyIdentifier();
        mComponents[1] = new com.oss.asn1.GeneralizedTime();
        mComponents[2] = new OtherKeyAttribute();
    }

    /** --------------------------*/
    /** subjectKeyIdentifier
     *  (REQUIRED)
    /** --------------------------*/
    public SubjectKeyIdentifier getSubjectKeyIdentifier()
    {
        // Returns the stored reference itself, so changes made through the returned object are
        // seen by this sequence.
        return (SubjectKeyIdentifier)mComponents[0];
    }

    public void setSubjectKeyIdentifier(SubjectKeyIdentifier value)
    {
        mComponents[0] = value;
    }

    /** --------------------------*/
    /** date
     *  (OPTIONAL)
    /** --------------------------*/
    public com.oss.asn1.GeneralizedTime getDate()
    {
        return (com.oss.asn1.GeneralizedTime)mComponents[1];
    }

    public void setDate(com.oss.asn1.GeneralizedTime value)
    {
        mComponents[1] = value;
    }

    public boolean hasDate()
    {
        // Index 1 here and in deleteDate has to match the slot used by getDate and setDate;
        // otherwise presence would be reported for the wrong field.
        return componentIsPresent(1);
    }

    public void deleteDate()
    {
        setComponentAbsent(1);
    }

    /** --------------------------*/
    /** other
     *  (OPTIONAL)
    /** --------------------------*/
    public OtherKeyAttribute getOther()
    {
        return (OtherKeyAttribute)mComponents[2];
    }

    public void setOther(OtherKeyAttribute value)
    {
        mComponents[2] = value;
    }

    public boolean hasOther()
    {
        // Index 2 ties this check and deleteOther to the same slot that getOther and setOther use.
        return componentIsPresent(2);
    }

    public void deleteOther()
    {
        setComponentAbsent(2);
    }

    /** --------------------------*/
    /** TYPEINFO STUFF /.
    /** --------------------------*/
    @Override
    public com.oss.metadata.TypeInfo getTypeInfo()
    {
        return sequenceInfo;
    }

    public static com.oss.metadata.TypeInfo getStaticTypeInfo()
    {
        return sequenceInfo;
    }

    /**
     * The fourth number in each field entry is 2 for the required field and 3 for the two optional
     * ones, matching the REQUIRED and OPTIONAL notes on the accessors. The tag decoders tie tags
     * to slots: tag 4 maps to slot 0, tag 24 (GeneralizedTime) maps to slot 1, and tag 16
     * (SEQUENCE) maps to slot 2.
     */
    private static final com.oss.metadata.SequenceInfo sequenceInfo = new com.oss.metadata.SequenceInfo(
        // tagsInfo
        new com.oss.metadata.Tags(new short[] { (short)16 }),
        // name
        new com.oss.metadata.QName(decryptString(""), decryptString("")),
        // local name
        new com.oss.metadata.QName(decryptString(""), decryptString("")),
        // ossID
        4179,
        // parent
        null,
        // children
        new com.oss.metadata.Fields(new com.oss.metadata.SequenceFieldInfo[] {
            // subjectKeyIdentifier: SubjectKeyIdentifier
            new com.oss.metadata.SequenceFieldInfo(new com.oss.metadata.TypeInfoRef(new com.oss.metadata.QName(decryptString(""), decryptString(""))),
                decryptString(""),
                0, 2  , null ),
            // date: GeneralizedTime
            new com.oss.metadata.SequenceFieldInfo(new com.oss.metadata.TypeInfoRef(new com.oss.metadata.QName(decryptString(""), decryptString(""))),
                decryptString(""),
                1, 3   , null ),
            // other: OtherKeyAttribute
            new com.oss.metadata.SequenceFieldInfo(new com.oss.metadata.TypeInfoRef(new com.oss.metadata.QName(decryptString(""), decryptString(""))),
                decryptString(""),
                2, 3   , null )
        }),
        // field properties
        0,
        // tag decoders
        new com.oss.metadata.TagDecoders(new com.oss.metadata.TagDecoder[] {
            new com.oss.metadata.TagDecoder(new com.oss.metadata.TagDecoderElement[] {
                new com.oss.metadata.TagDecoderElement((short)4,0)
            }),
            new com.oss.metadata.TagDecoder(new com.oss.metadata.TagDecoderElement[] {
                new com.oss.metadata.TagDecoderElement((short)16,2),
                new com.oss.metadata.TagDecoderElement((short)24,1)
            }),
            new com.oss.metadata.TagDecoder(new com.oss.metadata.TagDecoderElement[] {
                new com.oss.metadata.TagDecoderElement((short)16,2)
            })
        }),
        // encoding options options
        0);
    ;

    // XOR-decodes a string constant with a repeating five-value key
    private static String decryptString(String encoded) {
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int index = 0;
        while (index < length) {
            // For this class, positions 0 to 4 use 70, 24, 55, 37 and 32, so position 6 uses 24
            // again.
            chars[index] ^= ((index % 5 == 0) ? 70
                    : (index % 5 == 1) ? 24
                            : (index % 5 == 2) ? 55
                                    : (index % 5 == 3) ? 37 : 32);
            index++;
        }
        return new String(chars);
    }

}
