package eldelor.pkix1.cryptographicmessagesyntax;

import com.oss.asn1.AbstractData;
import com.oss.asn1.Choice;
import com.oss.metadata.ChoiceInfo;
import com.oss.metadata.FieldInfo;
import com.oss.metadata.Fields;
import com.oss.metadata.FieldsRef;
import com.oss.metadata.QName;
import com.oss.metadata.SequenceInfo;
import com.oss.metadata.TagDecoder;
import com.oss.metadata.TagDecoderElement;
import com.oss.metadata.TagDecodersRef;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;
import com.oss.metadata.VectorInfo;

import eldelor.pkix1.pkix1implicit88.SubjectKeyIdentifier;

public class OriginatorIdentifierOrKey
    extends Choice {

    /**
     * Value constant for choice option "issuerAndSerialNumber".
     */
    public static final int issuerAndSerialNumber_chosen = 1;

    /**
     * Value constant for choice option "subjectKeyIdentifier".
     */
    public static final int subjectKeyIdentifier_chosen = 2;

    /**
     * Value constant for choice option "originatorKey".
     */
    public static final int originatorKey_chosen = 3;

    private static final ChoiceInfo CHOICE_INFO
        = new ChoiceInfo(
                              new Tags(null)
                            , new QName (decode(""), decode(""))
                            , new QName (decode(""), decode(""))
                            , 4179
                            , null
                            , new Fields(
                                new FieldInfo[] {
                                    new FieldInfo(
                                          new TypeInfoRef
                                              (new QName(decode(""), decode("")))
                                        , decode("")
                                        , 0x00000000
                                        , 0x00000002
                                    )
                                    ,new FieldInfo(
                                          new TypeInfoRef(
                                              new VectorInfo(
                                                    new Tags(
                                                        new short[] {
                                                            (short)0x8000
                                                        }
                                                    )
                                                    , new QName(decode(""),decode(""))
                                                    , new QName(decode(""),decode(""))
                                                    , 4179
                                                    , null
                                                    , null
                                              )
                                          )
                                        , decode("")
                                        , 0x00000001
                                        , 0x00000002
                                    )
                                    ,new FieldInfo(
                                          new TypeInfoRef(
                                              new SequenceInfo(
                                                    new Tags(
                                                        new short[] {
                                                            (short)0x8001
                                                        }
                                                    )
                                                    , new QName(decode(""),decode(""))
                                                    , new QName(decode(""),decode(""))
                                                    , 4179
                                                    , null
                                                    , new FieldsRef(
                                                        new QName(decode(""),decode(""))
                                                      )
                                                    , 0x00000000
                                                    , new TagDecodersRef(
                                                        new QName(decode(""),decode(""))
                                                      )
                                                    , 0x00000000
                                              )
                                          )
                                        , decode("")
                                        , 0x00000002
                                        , 0x00000002
                                    )
                                }
                              )
                            , 0x00000000
                            , new TagDecoder(
                                  new TagDecoderElement[] {
                                      new TagDecoderElement((short)0x8000, 1)
                                      , new TagDecoderElement((short)0x8001, 2)
                                      , new TagDecoderElement((short)0x0010, 0)
                                  }
                              )
        );

    /**
     * Public constructors
     */
    public OriginatorIdentifierOrKey() { }

    /**
     * Static method for creating issuerAndSerialNumber objects.
     * @param data Choice field issuerAndSerialNumber of
     *             this object will be set to this value.
     * @return New object with choice field issuerAndSerialNumber set to data.
     */
    public static OriginatorIdentifierOrKey createOriginatorIdentifierOrKeyWithIssuerAndSerialNumber(IssuerAndSerialNumber data) {
        OriginatorIdentifierOrKey result = new OriginatorIdentifierOrKey();
        result.setIssuerAndSerialNumber(data);
        return result;
    }

    /**
     * Test if issuerAndSerialNumber is chosen for the choice field.
     * @return True if response field is of type issuerAndSerialNumber.
     */
    public boolean hasIssuerAndSerialNumber() {
        return getChosenFlag() == issuerAndSerialNumber_chosen;
    }

    /**
     * Set data for choice option issuerAndSerialNumber.
     * @param data Value to set for choice option issuerAndSerialNumber.
     */
    public void setIssuerAndSerialNumber(IssuerAndSerialNumber data) {
        setChosenValue(data);
        setChosenFlag(issuerAndSerialNumber_chosen);
    }

    /**
     * Static method for creating SubjectKeyIdentifier objects.
     * @param data Choice field SubjectKeyIdentifier of
     *             this object will be set to this value.
     * @return New object with choice field SubjectKeyIdentifier set to data.
     */
    public static OriginatorIdentifierOrKey createOriginatorIdentifierOrKeyWithSubjectKeyIdentifier(SubjectKeyIdentifier data) {
        OriginatorIdentifierOrKey result = new OriginatorIdentifierOrKey();
        result.setSubjectKeyIdentifier(data);
        return result;
    }

    /**
     * Test if SubjectKeyIdentifier is chosen for the choice field.
     * @return True if response field is of type SubjectKeyIdentifier.
     */
    public boolean hasSubjectKeyIdentifier() {
        return getChosenFlag() == subjectKeyIdentifier_chosen;
    }

    /**
     * Set data for choice option SubjectKeyIdentifier.
     * @param data Value to set for choice option SubjectKeyIdentifier.
     */
    public void setSubjectKeyIdentifier(SubjectKeyIdentifier data) {
        setChosenValue(data);
        setChosenFlag(subjectKeyIdentifier_chosen);
    }

    /**
     * Static method for creating originatorKey objects.
     * @param data Choice field originatorKey of
     *             this object will be set to this value.
     * @return New object with choice field originatorKey set to data.
     */
    public static OriginatorIdentifierOrKey createOriginatorIdentifierOrKeyWithOriginatorKey(OriginatorPublicKey data) {
        OriginatorIdentifierOrKey result = new OriginatorIdentifierOrKey();
        result.setOriginatorKey(data);
        return result;
    }

    /**
     * Test if originatorKey is chosen for the choice field.
     * @return True if response field is of type originatorKey.
     */
    public boolean hasOriginatorKey() {
        return getChosenFlag() == originatorKey_chosen;
    }

    /**
     * Set data for choice option originatorKey.
     * @param data Value to set for choice option originatorKey.
     */
    public void setOriginatorKey(OriginatorPublicKey data) {
        setChosenValue(data);
        setChosenFlag(originatorKey_chosen);
    }

    public AbstractData createInstance(int fieldIndex) {
        switch(fieldIndex)
        {
        case 1: return new IssuerAndSerialNumber();
        case 2: return new SubjectKeyIdentifier();
        case 3: return new OriginatorPublicKey();
        default: throw new InternalError(decode(""));
        }
    }

    public TypeInfo getTypeInfo() {return CHOICE_INFO;}
    public static TypeInfo getStaticTypeInfo() { return CHOICE_INFO;}
    // Unmasks a string literal by XOR with a five-value repeating key.
private static String decode(String value)
    {char[]chars=value.toCharArray();int length=chars.length,index=0,flag;if(length!=1){flag=1;}
        else{flag=0;}while(true)
        {if(flag==0){char[]buffer=chars;int pos=index;while(true){int key;switch(index%5)
                {case 0:key =6;break;case 1:key =119;break;case 2:key =117;break;case 3:key =97;break;default:key =53;break;}
                buffer[pos]=(char)(buffer[pos]^key);index ++;if(length!=0){flag=1;break;}buffer=chars;pos=length;}}else
            {if(index>=length){return new String(chars);}
            else{flag=0;}}}
    }
}
