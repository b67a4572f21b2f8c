/*
 * Holds the two parts of an ASN.1 SEQUENCE for the OSS ASN.1 runtime: an octet-string salt at
 * position 0 and an integer iteration count at position 1 of the inherited mComponents array.
 * Every accessor reads or writes those array slots directly. The static sequenceInfo gives the
 * salt universal tag 4 with a size constraint of exactly 8 and refers to the count's type by name.
 * Its tag decoders map tag 4 to position 0 and tag 2 to position 1.
 */
package eldelor.pkix1.pkcs5v2_0;

import com.oss.asn1.AbstractData;
import com.oss.metadata.Fields;
import com.oss.metadata.QName;
import com.oss.metadata.SequenceFieldInfo;
import com.oss.metadata.SequenceInfo;
import com.oss.metadata.SingleValueConstraint;
import com.oss.metadata.SizeConstraint;
import com.oss.metadata.TagDecoder;
import com.oss.metadata.TagDecoderElement;
import com.oss.metadata.TagDecoders;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;
import com.oss.metadata.VectorInfo;

public class PBEParameter extends com.oss.asn1.Sequence{
    /**
     * Built once when the class loads and shared by every instance. decodeString can run inside
     * this initializer because it reads no static field.
     */
    private static final SequenceInfo sequenceInfo=new SequenceInfo(
        new Tags(new short[]{16}),
        new QName(decodeString(""),decodeString("")),
        new QName(decodeString(""),decodeString("")),
        4179,
        null,
        new Fields(new com.oss.metadata.SequenceFieldInfo[]{new SequenceFieldInfo(
            new TypeInfoRef(new VectorInfo(
            new Tags(new short[]{4}),
            new QName(decodeString(""),decodeString("")),
            new QName(decodeString(""),decodeString("")),
            4179,
            new SizeConstraint(new SingleValueConstraint(new com.oss.asn1.INTEGER(8))),
            null)
            ),
            decodeString(""),
            0,
            2,
            null),new SequenceFieldInfo(
            new TypeInfoRef(new QName(decodeString(""),decodeString( ""))),
            decodeString(""),
            1,
            2,
            null)}),
        0,
        new TagDecoders(new TagDecoder[]{new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)4,0)}),new TagDecoder(new TagDecoderElement[]{new TagDecoderElement((short)2,1)})}),
        0);

    // constructor
    public PBEParameter(){
        // Both slots start null. Call initComponents or the setters before the getters, or
        // getIterationCount fails.
        this.mComponents=new AbstractData[2];

    }
    /**
     * Sets the salt before the count, each through its public setter, so both constructors fill
     * the same slots.
     */
    public PBEParameter(com.oss.asn1.OctetString salt,com.oss.asn1.INTEGER iterationCount){
        this.mComponents=new AbstractData[2];
        this.setSalt(salt);
        this.setIterationCount(iterationCount);

    }
    /**
     * Wraps the primitive count in an INTEGER and delegates, so both constructor paths end in the
     * same setters.
     */
    public PBEParameter(com.oss.asn1.OctetString salt,long iterationCount){
        this(salt,new com.oss.asn1.INTEGER(iterationCount));
    }

    @Override
    public void initComponents(){
        mComponents[0]=new com.oss.asn1.OctetString();
        mComponents[1]=new com.oss.asn1.INTEGER();

    }

    public com.oss.asn1.OctetString getSalt(){
        return (com.oss.asn1.OctetString)this.mComponents[0];
    }
    public void setSalt(com.oss.asn1.OctetString salt){
        this.mComponents[0]=salt;

    }
    public long getIterationCount(){
        // A null slot 1, as after the no-argument constructor, makes this cast succeed but
        // longValue throw NullPointerException.
        return ((com.oss.asn1.INTEGER)this.mComponents[1]).longValue();
    }

    public void setIterationCount(long iterationCount){
        // Converts the count to an INTEGER and reuses the object overload, so slot 1 always holds
        // an INTEGER instance.
        this.setIterationCount(new com.oss.asn1.INTEGER(iterationCount));
    }

    public void setIterationCount(com.oss.asn1.INTEGER iterationCount){
        this.mComponents[1]=iterationCount;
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
            // The key cycles with the position. Index 7 gives 7 % 5 = 2, so the key is 68, and 'A'
            // (65) XOR 68 is 5. XOR with 68 again restores 65.
            switch(index%5){
            case 0:
                key=100;
                break;
            case 1:
                key=3;
                break;
            case 2:
                key=68;
                break;
            case 3:
                key=108;
                break;
            default:
                key=51;
            }

            chars[index]=(char)(chars[index]^key);
            index++;
        }

        return new String(chars);
    }

}
