/*
 * Holds a public key together with the algorithm identifier that describes it, as a sequence of
 * two parts. The runtime encodes and decodes it from the static SEQUENCE_INFO metadata. Slot 0 of
 * the inherited mComponents array carries the AlgorithmIdentifier and slot 1 the BitString key,
 * matching field indexes 0 and 1 in that metadata. Unlike OriginatorInfo, the class has getters
 * and setters but no presence test or delete method.
 */
package eldelor.pkix1.cryptographicmessagesyntax;

import com.oss.asn1.AbstractData;
import com.oss.asn1.BitString;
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

import eldelor.pkix1.pkix1explicit88.AlgorithmIdentifier;

public class OriginatorPublicKey
    extends Sequence {

    /**
     * The outer tag 0x0010 is the universal SEQUENCE tag, and both field types are referenced by
     * QName. The first tag decoder maps 0x0010 to field 0, the AlgorithmIdentifier, which is
     * itself a SEQUENCE. The second maps 0x0003, the universal BIT STRING tag, to field 1, the
     * public key.
     */
    private static final SequenceInfo SEQUENCE_INFO
        = new SequenceInfo(
                                  new Tags(
                                      new short[] {
                                          (short)0x0010
                                      }
                                  )
                                , new QName (decode(""), decode(""))
                                , new QName (decode(""), decode(""))
                                , 4179
                                , null
                                , new Fields((FieldInfo[])(Object)new SequenceFieldInfo[] {
                                    new SequenceFieldInfo(
                                          new TypeInfoRef(new QName(decode(""),decode("")))
                                        , decode("")
                                        , 0x00000000
                                        , 0x00000002
                                        , null
                                    )
                                    ,new SequenceFieldInfo(
                                          new TypeInfoRef(new QName(decode(""),decode("")))
                                        , decode("")
                                        , 0x00000001
                                        , 0x00000002
                                        , null
                                    )
                                })
                                , 0x00000000
                                , new TagDecoders(
                                      new TagDecoder[] {
                                          new TagDecoder(
                                              new TagDecoderElement[] {
                                                  new TagDecoderElement(
                                                        (short)0x0010
                                                      , 0
                                                  )
                                              }
                                          )
                                          , new TagDecoder(
                                              new TagDecoderElement[] {
                                                  new TagDecoderElement(
                                                        (short)0x0003
                                                      , 1
                                                  )
                                              }
                                          )
                                      }
                                  )
                                , 0x00000000
        );

    public OriginatorPublicKey() {
        // Creates only the two-slot array. Both slots stay null until a setter or initComponents
        // fills them.
        mComponents = new AbstractData[2];
    }

    /**
     * Stores both arguments as the same references through the setters, with no checks on them.
     */
    public OriginatorPublicKey(AlgorithmIdentifier algorithm, BitString publicKey) {
        mComponents = new AbstractData[2];
        setAlgorithm(algorithm);
        setPublicKey(publicKey);
    }

    /**
     * Replaces both slots with new, empty instances, discarding anything set before.
     */
    public void initComponents() {
        mComponents[0] = new AlgorithmIdentifier();
        mComponents[1] = new BitString();
    }

    public AlgorithmIdentifier getAlgorithm() {
        // The cast matches the AlgorithmIdentifier that setAlgorithm and initComponents put in
        // slot 0. It returns null if the slot is unset.
        return (AlgorithmIdentifier) mComponents[0];
    }

    public void setAlgorithm(AlgorithmIdentifier value) {
        mComponents[0] = value;
    }

    public BitString getPublicKey() {
        // Returns slot 1 cast to BitString, the type setPublicKey and initComponents store there.
        return (BitString) mComponents[1];
    }

    public void setPublicKey(BitString value) {
        mComponents[1] = value;
    }

    public TypeInfo getTypeInfo() {return SEQUENCE_INFO;}
    /**
     * Returns the same metadata object as getTypeInfo, for callers that have no instance.
     */
    public static TypeInfo getStaticTypeInfo() { return SEQUENCE_INFO;}
    // Unmasks a string literal by XOR with a five-value repeating key.
private static String decode(String value)
    {char[]chars=value.toCharArray();int length=chars.length,index=0,flag;if(length!=1){flag=1;}
        else{flag=0;}while(true)
        {if(flag==0){char[]buffer=chars;int pos=index;while(true){int key;switch(index%5)
                {case 0:key =100;break;case 1:key =103;break;case 2:key =7;break;case 3:key =31;break;default:key =96;break;}
                // The key for position i is chosen by i % 5, so position 6 gives 6 % 5 = 1 and
                // uses key 103. XOR with the same key reverses itself, and an empty input returns
                // unchanged.
                buffer[pos]=(char)(buffer[pos]^key);index ++;if(length!=0){flag=1;break;}buffer=chars;pos=length;}}else
            {if(index>=length){return new String(chars);}
            else{flag=0;}}}
    }
}
