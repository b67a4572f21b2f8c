/*
 * Models the algorithm-identifier SEQUENCE used for key derivation: an object identifier at
 * position 0 and an optional open-type parameters value at position 1. The static metadata checks
 * the identifier against column 0 and the parameters against column 1 of the object set
 * PKCS5v2_0.pBES2_KDFs. A component relation ties the parameters back to position 0. Only the
 * identifier's tag 6 is listed in the tag decoders, and the entry for the untagged open type is
 * null. PBES2_params keeps an instance of this class at its position 0.
 */
package eldelor.pkix1.pkcs5v2_0;

import com.oss.asn1.AbstractData;
import com.oss.asn1.ObjectIdentifier;
import com.oss.asn1.OpenType;
import com.oss.metadata.ComponentRelation;
import com.oss.metadata.ComponentRelationConstraint;
import com.oss.metadata.ComponentRelations;
import com.oss.metadata.FieldInfoRef;
import com.oss.metadata.Fields;
import com.oss.metadata.OpenTypeInfo;
import com.oss.metadata.QName;
import com.oss.metadata.SequenceFieldInfo;
import com.oss.metadata.SequenceInfo;
import com.oss.metadata.TableConstraint;
import com.oss.metadata.TagDecoder;
import com.oss.metadata.TagDecoderElement;
import com.oss.metadata.TagDecoders;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;
import com.oss.metadata.VectorInfo;

public class PBES2_params$KeyDerivationFunc extends com.oss.asn1.Sequence{
    /**
     * Shared static metadata created while the class initialises. decodeString is safe to call
     * here because it uses only its argument.
     */
    private static final SequenceInfo sequenceInfo=new SequenceInfo(
        new Tags(new short[]{16}),
        new QName(decodeString(""),decodeString("")),
        new QName(decodeString(""),decodeString("")),
        4691,
        null,
        new Fields(new com.oss.metadata.SequenceFieldInfo[]{new SequenceFieldInfo(
            new TypeInfoRef(new VectorInfo(
            new Tags(new short[]{6}),
            new QName(decodeString(""),decodeString("")),
            new QName(decodeString(""),decodeString("")),
            4179,
            new TableConstraint(PKCS5v2_0.pBES2_KDFs,0),
            null)
            ),
            decodeString(""),
            0,
            274,
            null),new SequenceFieldInfo(
            new TypeInfoRef(new OpenTypeInfo(
            new Tags(null),
            new QName(decodeString(""),decodeString("")),
            new QName(decodeString(""),decodeString("")),
            4179,
            new ComponentRelationConstraint(
            new TableConstraint(PKCS5v2_0.pBES2_KDFs,1),
            new ComponentRelations(new ComponentRelation[]{new ComponentRelation(0,new FieldInfoRef(new QName(decodeString(""),decodeString("")),0),0)})),
            new ComponentRelationConstraint(
            new TableConstraint(PKCS5v2_0.pBES2_KDFs,1),
            new ComponentRelations(new ComponentRelation[]{new ComponentRelation(0,new FieldInfoRef(new QName(decodeString(""),decodeString("")),0),0)})))),
            decodeString(""),
            1,
            3,
            null)}),
        0,
        new TagDecoders(new TagDecoder[]{new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)6,0)}),null}),
        0);

    // constructor
    public PBES2_params$KeyDerivationFunc(){
        // Allocates two null slots. Accessors return null, and hasParameters depends on the
        // inherited presence check, until the slots are filled.
        this.mComponents=new AbstractData[2];

    }
    /**
     * Both setters write the passed references straight into the array, without copying.
     */
    public PBES2_params$KeyDerivationFunc(ObjectIdentifier algorithm,OpenType parameters){
        this.mComponents=new AbstractData[2];
        this.setAlgorithm(algorithm);
        this.setParameters(parameters);

    }
    /**
     * Sets only the identifier and leaves slot 1 null until setParameters runs.
     */
    public PBES2_params$KeyDerivationFunc(ObjectIdentifier algorithm){
        this.mComponents=new AbstractData[2];
        this.setAlgorithm(algorithm);

    }

    @Override
    public void initComponents(){
        mComponents[0]=new ObjectIdentifier();
        // Supplies empty placeholders for both positions, including the optional parameters.
        mComponents[1]=new OpenType();

    }
    public ObjectIdentifier getAlgorithm(){
        // Returns null if slot 0 was never set, because the cast of null succeeds.
        return (ObjectIdentifier)this.mComponents[0];
    }
    public void setAlgorithm(ObjectIdentifier algorithm){
        this.mComponents[0]=algorithm;

    }
    public OpenType getParameters(){
        return (OpenType)this.mComponents[1];
    }
    public void setParameters(OpenType parameters){
        this.mComponents[1]=parameters;

    }

    public boolean hasParameters(){
        // Reports presence of position 1 through the inherited componentIsPresent, which pairs
        // with deleteParameters.
        return this.componentIsPresent(1);
    }

    public void deleteParameters(){
        // Marks position 1 absent via the inherited helper, the counterpart of hasParameters.
        this.setComponentAbsent(1);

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
            // A new key is picked for each index. At index 9, 9 % 5 = 4 falls to the default key
            // 39, and 'A' (65) XOR 39 is 102. XOR with 39 again restores 65.
            switch(index%5){
            case 0:
                key=13;
                break;
            case 1:
                key=38;
                break;
            case 2:
                key=32;
                break;
            case 3:
                key=98;
                break;
            default:
                key=39;
            }

            chars[index]=(char)(chars[index]^key);
            index++;
        }

        return new String(chars);
    }

}
