/*
 * Models a three-way choice in which one of three recipient structures is held at a time, tracked
 * by an integer flag from 1 to 3 kept in the base class. The static create methods build an empty
 * object and go through the matching setter, which writes the value and the flag together. The has
 * methods only compare the stored flag with a constant. While decoding, createInstance supplies an
 * empty member of the chosen kind, and the shared metadata from getTypeInfo lists the three
 * alternatives and the tags that select each one.
 */
package eldelor.pkix1.cryptographicmessagesyntax;

import com.oss.asn1.AbstractData;

/**
 * High level class for a "CHOICE" element.
 */
public class RecipientInfo
    extends com.oss.asn1.Choice
{

    // chosen field constants
    public static final int ktri_chosen = 1;
    public static final int kari_chosen = 2;
    public static final int kekri_chosen = 3;

    
    // constructors
    public RecipientInfo()
    {
    }

    /*--------------------------------------------------------*/
    /* static method to create a CHOICE object with chosen ktri field */
    /*--------------------------------------------------------*/
    public static RecipientInfo createRecipientInfoWithKtri(KeyTransRecipientInfo value)
    {
        // Filling the object through setKtri keeps the factory and the setter in step on which
        // flag goes with which type; a null argument is passed on to the setter unchanged.
        RecipientInfo obj = new RecipientInfo();
        obj.setKtri(value);
        return obj;
    }

    /*--------------------------------------------------------*/
    /* ktri: choice(ktri) */
    /*--------------------------------------------------------*/
    public boolean hasKtri()
    {
        // Only the flag is compared, so the result says which alternative was chosen, not whether
        // the stored value is non-null.
        return super.getChosenFlag() == ktri_chosen;
    }

    public void setKtri(KeyTransRecipientInfo value)
    {
        // The value and the flag are written as a pair, so calling setKari after setKtri
        // overwrites the stored value and moves the flag from 1 to 2.
        super.setChosenValue(value);
        super.setChosenFlag(ktri_chosen);
    }

    /*--------------------------------------------------------*/
    /* static method to create a CHOICE object with chosen kari field */
    /*--------------------------------------------------------*/
    public static RecipientInfo createRecipientInfoWithKari(KeyAgreeRecipientInfo value)
    {
        RecipientInfo obj = new RecipientInfo();
        obj.setKari(value);
        return obj;
    }

    /*--------------------------------------------------------*/
    /* kari: choice(kari) */
    /*--------------------------------------------------------*/
    public boolean hasKari()
    {
        // The flag equals 2 after setKari or createRecipientInfoWithKari has run on this object.
        return super.getChosenFlag() == kari_chosen;
    }

    public void setKari(KeyAgreeRecipientInfo value)
    {
        super.setChosenValue(value);
        super.setChosenFlag(kari_chosen);
    }

    /*--------------------------------------------------------*/
    /* static method to create a CHOICE object with chosen kekri field */
    /*--------------------------------------------------------*/
    public static RecipientInfo createRecipientInfoWithKekri(KEKRecipientInfo value)
    {
        RecipientInfo obj = new RecipientInfo();
        obj.setKekri(value);
        return obj;
    }

    /*--------------------------------------------------------*/
    /* kekri: choice(kekri) */
    /*--------------------------------------------------------*/
    public boolean hasKekri()
    {
        return super.getChosenFlag() == kekri_chosen;
    }

    public void setKekri(KEKRecipientInfo value)
    {
        super.setChosenValue(value);
        super.setChosenFlag(kekri_chosen);
    }

    /** 
     * Create a new instance of a chosen element using the chosen index.
     */
    public AbstractData createInstance(int chosenIndex)
    {
        // Maps a flag back to an empty instance of its alternative; for example, an index of 2
        // yields a new KeyAgreeRecipientInfo whose contents still have to be filled in.
        switch(chosenIndex) {
        case ktri_chosen:
            return new KeyTransRecipientInfo();
        case kari_chosen:
            return new KeyAgreeRecipientInfo();
        case kekri_chosen:
            return new KEKRecipientInfo();
        default:
            // Any index other than 1, 2 or 3, such as 0 or 4, ends here with an InternalError
            // instead of returning null.
            throw new InternalError(decryptString(""));
        }
    }

    /**
     * The instance and static accessors return the same shared metadata object, so a lookup
     * through any RecipientInfo agrees with a lookup through the class.
     */
    public com.oss.metadata.TypeInfo getTypeInfo()
    {
        return choiceInfo;
    }

    public static com.oss.metadata.TypeInfo getStaticTypeInfo()
    {
        return choiceInfo;
    }

    /*--------------------------------------------------------*/
    /* INTERNAL-TYPEINFO-STUFF                                */
    /*--------------------------------------------------------*/

    private static final com.oss.metadata.ChoiceInfo choiceInfo = new com.oss.metadata.ChoiceInfo(
            // TagsInfo Object
            new com.oss.metadata.Tags((short[])null),
            // name
            new com.oss.metadata.QName(decryptString(""), decryptString("")),
            // local name
            new com.oss.metadata.QName(decryptString(""), decryptString("")),
            // ossID
            4179,
            // parent
            null,
            // children
            new com.oss.metadata.Fields(new com.oss.metadata.FieldInfo[] {
                new com.oss.metadata.FieldInfo(new com.oss.metadata.TypeInfoRef(new com.oss.metadata.QName(decryptString(""), decryptString(""))),
                    decryptString(""),
                    0, 2 ),
                new com.oss.metadata.FieldInfo(new com.oss.metadata.TypeInfoRef(new com.oss.metadata.SequenceInfo(
            // TagsInfo Object
            new com.oss.metadata.Tags(new short[] { (short)-32767 }), 
            // name
            new com.oss.metadata.QName(decryptString(""), decryptString("")),
            // local name
            new com.oss.metadata.QName(decryptString(""), decryptString("")),
            // ossID
            4179,
            // parent
            null,
            // children
            new com.oss.metadata.FieldsRef(new com.oss.metadata.QName(decryptString(""), decryptString(""))),
            // field properties
            0,
            // tag decoders
            new com.oss.metadata.TagDecodersRef(new com.oss.metadata.QName(decryptString(""), decryptString(""))),
            // encoding options options
            0)),
                    decryptString(""),
                    1, 2 ),
                new com.oss.metadata.FieldInfo(new com.oss.metadata.TypeInfoRef(new com.oss.metadata.SequenceInfo(
            // TagsInfo Object
            new com.oss.metadata.Tags(new short[] { (short)-32766 }), 
            // name
            new com.oss.metadata.QName(decryptString(""), decryptString("")),
            // local name
            new com.oss.metadata.QName(decryptString(""), decryptString("")),
            // ossID
            4179,
            // parent
            null,
            // children
            new com.oss.metadata.FieldsRef(new com.oss.metadata.QName(decryptString(""), decryptString(""))),
            // field properties
            0,
            // tag decoders
            new com.oss.metadata.TagDecodersRef(new com.oss.metadata.QName(decryptString(""), decryptString(""))),
            // encoding options options
            0)),
                    decryptString(""),
                    2, 2 )
            }),
            // octetToUtf8 scheme
            0,
            // chosen flag decoders
            new com.oss.metadata.TagDecoder(new com.oss.metadata.TagDecoderElement[] {
                new com.oss.metadata.TagDecoderElement((short)-32767,1),
                new com.oss.metadata.TagDecoderElement((short)-32766,2),
                new com.oss.metadata.TagDecoderElement((short)16,0)
            }));

    // XOR-decodes a string constant with a repeating five-value key
    private static String decryptString(String encoded) {
        // Works on the character array from toCharArray, so the argument string is left as it was
        // and the result has the same length.
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int index = 0;
        while (index < length) {
            // The key value cycles with the position: index 0 uses 13 and index 1 uses 43, while
            // index 7 gives 7 % 5 = 2 and uses 27, and index 9 gives 4 and uses 123. Because XOR
            // undoes itself, running the result through again restores the input.
            chars[index] ^= ((index % 5 == 0) ? 13
                    : (index % 5 == 1) ? 43
                            : (index % 5 == 2) ? 27
                                    : (index % 5 == 3) ? 120 : 123);
            index++;
        }
        return new String(chars);
    }

}
