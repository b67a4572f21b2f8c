/*
 * Pairs a key-derivation description with an encryption-scheme description in one SEQUENCE. Both
 * are held as nested sequence objects in mComponents at positions 0 and 1. The static metadata
 * refers to each field's type by name. Both nested values carry the SEQUENCE tag 16, so the tag
 * decoders list tag 16 once for position 0 and once for position 1, and the fields are told apart
 * by order, not by tag.
 */
package eldelor.pkix1.pkcs5v2_0;

import com.oss.asn1.AbstractData;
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

public class PBES2_params extends com.oss.asn1.Sequence{
    /**
     * Class-level metadata built at load time with decodeString and returned unchanged by both
     * type-info methods.
     */
    private static final SequenceInfo sequenceInfo=new SequenceInfo(
        new Tags(new short[]{16}),
        new QName(decodeString(""),decodeString("")),
        new QName(decodeString(""),decodeString("")),
        4179,
        null,
        new Fields(new com.oss.metadata.SequenceFieldInfo[]{new SequenceFieldInfo(
            new TypeInfoRef(new QName(decodeString(""),decodeString(""))),
            decodeString(""),
            0,
            2,
            null),new SequenceFieldInfo(
            new TypeInfoRef(new QName(decodeString(""),decodeString(""))),
            decodeString(""),
            1,
            2,
            null)}),
        0,
        new TagDecoders(new TagDecoder[]{new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)16,0)}),new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)16,1)})}),
        0);

    // constructor
    public PBES2_params(){
        // Slots start null. Use initComponents or the setters before reading either component.
        this.mComponents=new AbstractData[2];

    }
    /**
     * The setters place the given objects themselves in the array, so later edits to them show
     * through this sequence.
     */
    public PBES2_params(PBES2_params$KeyDerivationFunc keyDerivationFunc,PBES2_params$EncryptionScheme encryptionScheme){
        this.mComponents=new AbstractData[2];
        this.setKeyDerivationFunc(keyDerivationFunc);
        this.setEncryptionScheme(encryptionScheme);

    }

    @Override
    public void initComponents(){
        // Creates empty nested sequences, whose own slots stay null until their initComponents or
        // setters run.
        mComponents[0]=new PBES2_params$KeyDerivationFunc();
        mComponents[1]=new PBES2_params$EncryptionScheme();

    }

    public PBES2_params$KeyDerivationFunc getKeyDerivationFunc(){
        return (PBES2_params$KeyDerivationFunc)this.mComponents[0];
    }
    public void setKeyDerivationFunc(PBES2_params$KeyDerivationFunc keyDerivationFunc){
        this.mComponents[0]=keyDerivationFunc;

    }
    public PBES2_params$EncryptionScheme getEncryptionScheme(){
        return (PBES2_params$EncryptionScheme)this.mComponents[1];
    }

    public void setEncryptionScheme(PBES2_params$EncryptionScheme encryptionScheme){
        this.mComponents[1]=encryptionScheme;
    }

    @Override
    public TypeInfo getTypeInfo(){
        return sequenceInfo;
    }
    public static TypeInfo getStaticTypeInfo(){
        return sequenceInfo;
    }

    private static String decodeString(String encoded){
        char[] chars=encoded.toCharArray();
        int length=chars.length;
        int index=0;

        // XOR each character with a repeating five-value key
        while(index<length){
            int key;
            // At index 3 the key is 74, and '0' (48) XOR 74 gives 122. XOR with 74 again returns
            // 48.
            switch(index%5){
            case 0:
                key=52;
                break;
            case 1:
                key=91;
                break;
            case 2:
                key=97;
                break;
            case 3:
                key=74;
                break;
            default:
                key=100;
            }

            chars[index]=(char)(chars[index]^key);
            index++;
        }

        return new String(chars);
    }
}
