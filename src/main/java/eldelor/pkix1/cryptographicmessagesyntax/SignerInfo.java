package eldelor.pkix1.cryptographicmessagesyntax;

import com.oss.asn1.AbstractData;
import com.oss.asn1.INTEGER;
import com.oss.asn1.Sequence;
import com.oss.metadata.AbstractBounds;
import com.oss.metadata.ContainerInfo;
import com.oss.metadata.FieldInfo;
import com.oss.metadata.Fields;
import com.oss.metadata.QName;
import com.oss.metadata.SequenceFieldInfo;
import com.oss.metadata.SequenceInfo;
import com.oss.metadata.SizeConstraint;
import com.oss.metadata.TagDecoder;
import com.oss.metadata.TagDecoderElement;
import com.oss.metadata.TagDecoders;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;
import com.oss.metadata.ValueRangeConstraint;

import eldelor.pkix1.pkixcmp.SignatureAlgorithmIdentifier;

public class SignerInfo extends Sequence {

    /**
     * Short form: slots 3 (signedAttrs) and 6 (unsignedAttrs) stay null, and these are the two
     * fields initComponents marks nullable. The five arguments are stored as given, including any
     * nulls.
     */
    public SignerInfo(CMSVersion a_version, 
        SignerIdentifier a_sid, 
        DigestAlgorithmIdentifier a_digestAlgorithm, 
        SignatureAlgorithmIdentifier a_signatureAlgorithm, 
        SignatureValue a_signature)
    {
        super();
        // There are seven slots, one per field, in the same order as the SequenceFieldInfo
        // entries. Every getter and setter indexes this array by number, so reordering the fields
        // means changing both the array indexes and the metadata.
        mComponents=new AbstractData[7]; 
        setVersion(a_version);
        setSid(a_sid);
        setDigestAlgorithm(a_digestAlgorithm);
        setSignatureAlgorithm(a_signatureAlgorithm);
        setSignature(a_signature);
    }

    /**
     * Full form: all seven slots are written, so passing null for an optional attribute set leaves
     * that slot null, just as the short form does.
     */
    public SignerInfo(CMSVersion a_version, 
        SignerIdentifier a_sid, 
        DigestAlgorithmIdentifier a_digestAlgorithm, 
        SignedAttributes a_signedAttrs, 
        SignatureAlgorithmIdentifier a_signatureAlgorithm, 
        SignatureValue a_signature, 
        UnsignedAttributes a_unsignedAttrs)
    {
        super();
        mComponents=new AbstractData[7]; 
        setVersion(a_version);
        setSid(a_sid);
        setDigestAlgorithm(a_digestAlgorithm);
        setSignedAttrs(a_signedAttrs);
        setSignatureAlgorithm(a_signatureAlgorithm);
        setSignature(a_signature);
        setUnsignedAttrs(a_unsignedAttrs);
    }
    /**
     * All seven slots start null. Call initComponents or the setters before reading fields,
     * because each getter only casts whatever is in its slot.
     */
    public SignerInfo()
    {
        super();
        mComponents=new AbstractData[7]; 
    }

    public void initComponents() 
    {
        // Fills every slot, optional ones included, with a new empty instance, so that no getter
        // returns null afterwards.
        mComponents[0]=new CMSVersion(); //not null
        mComponents[1]=new SignerIdentifier(); //not null
        mComponents[2]=new DigestAlgorithmIdentifier(); //not null
        mComponents[3]=new SignedAttributes(); //nullable
        mComponents[4]=new SignatureAlgorithmIdentifier(); //not null
        mComponents[5]=new SignatureValue(); //not null
        mComponents[6]=new UnsignedAttributes(); //nullable
    }

    public CMSVersion getVersion()
    {
        return (CMSVersion)mComponents[0];
    }

    /**
     * Stores the reference itself with no copy and no null check. Every setter in this class
     * behaves the same way.
     */
    public void setVersion(CMSVersion a_version)
    {
        mComponents[0]=a_version;
    }

    public SignerIdentifier getSid()
    {
        return (SignerIdentifier)mComponents[1];
    }

    public void setSid(SignerIdentifier a_sid)
    {
        mComponents[1]=a_sid;
    }

    public DigestAlgorithmIdentifier getDigestAlgorithm()
    {
        return (DigestAlgorithmIdentifier)mComponents[2];
    }

    public void setDigestAlgorithm(DigestAlgorithmIdentifier a_digestAlgorithm)
    {
        mComponents[2]=a_digestAlgorithm;
    }

    public SignedAttributes getSignedAttrs()
    {
        return (SignedAttributes)mComponents[3];
    }

    public void setSignedAttrs(SignedAttributes a_signedAttrs)
    {
        mComponents[3]=a_signedAttrs;
    }
    public boolean hasSignedAttrs()
    {
        // Presence is decided by the Sequence runtime through componentIsPresent, not by this
        // class testing slot 3 for null.
        return componentIsPresent(3);
    }
    public void deleteSignedAttrs()
    {
        setComponentAbsent(3);
    }

    public SignatureAlgorithmIdentifier getSignatureAlgorithm()
    {
        return (SignatureAlgorithmIdentifier)mComponents[4];
    }

    public void setSignatureAlgorithm(SignatureAlgorithmIdentifier a_signatureAlgorithm)
    {
        mComponents[4]=a_signatureAlgorithm;
    }

    public SignatureValue getSignature()
    {
        return (SignatureValue)mComponents[5];
    }

    public void setSignature(SignatureValue a_signature)
    {
        mComponents[5]=a_signature;
    }

    public UnsignedAttributes getUnsignedAttrs()
    {
        return (UnsignedAttributes)mComponents[6];
    }

    public void setUnsignedAttrs(UnsignedAttributes a_unsignedAttrs)
    {
        mComponents[6]=a_unsignedAttrs;
    }
    public boolean hasUnsignedAttrs()
    {
        // Uses the same runtime presence test as hasSignedAttrs, applied to slot 6.
        return componentIsPresent(6);
    }
    public void deleteUnsignedAttrs()
    {
        setComponentAbsent(6);
    }


    public TypeInfo getTypeInfo()
    {
         return typeInfo;
    }

    public static TypeInfo getStaticTypeInfo()
    {
        return typeInfo;
    }

    /**
     * Fields 0, 1, 2, 4 and 5 carry 2, while the optional fields 3 and 6 carry 3. Fields 3 and 6
     * are each described inline as a ContainerInfo with their own tag (32768 and 32769) and a
     * SizeConstraint with lower bound 1 and a null upper bound. The seven TagDecoders map tags to
     * field indexes step by step. Step 1 sends both 32768 and 16 to field 1, because either
     * SignerIdentifier alternative may appear there. Step 3 sends 32768 to field 3 but 16 to field
     * 4, so a 16 at that point means signedAttrs was left out.
     */
    private static final SequenceInfo typeInfo = 
    new SequenceInfo(new Tags(new short[]{16}),
    new QName(decode(""), decode("")), new QName(decode(""),decode("")),
    4179, null,
    new Fields(
      (SequenceFieldInfo[])
      new SequenceFieldInfo[]{
      new SequenceFieldInfo(new TypeInfoRef(new QName(decode(""),decode("")))
	,decode(""),0,
    2
	  , null),
      new SequenceFieldInfo(new TypeInfoRef(new QName(decode(""),decode("")))
	,decode(""),1,
    2
	  , null),
      new SequenceFieldInfo(new TypeInfoRef(new QName(decode(""),decode("")))
	,decode(""),2,
    2
	  , null),
      new SequenceFieldInfo(new TypeInfoRef(new ContainerInfo(new Tags(new short[]{(short)32768}),
      new QName(decode(""), decode("")), new QName(decode(""),decode("")),
      4179, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1),(INTEGER)null,0))), null,
            new TypeInfoRef(new QName(decode(""),decode("")))))
	,decode(""),3,3
	  , null),
      new SequenceFieldInfo(new TypeInfoRef(new QName(decode(""),decode("")))
	,decode(""),4,
    2
	  , null),
      new SequenceFieldInfo(new TypeInfoRef(new QName(decode(""),decode("")))
	,decode(""),5,
    2
	  , null),
      new SequenceFieldInfo(new TypeInfoRef(new ContainerInfo(new Tags(new short[]{(short)32769}),
      new QName(decode(""), decode("")), new QName(decode(""),decode("")),
      4179, new SizeConstraint(new ValueRangeConstraint(new AbstractBounds(new INTEGER(1),(INTEGER)null,0))), null,
            new TypeInfoRef(new QName(decode(""),decode("")))))
	,decode(""),6,3
	  , null)
	  })
    ,0,
    new TagDecoders(
      (TagDecoder[])
      new TagDecoder[]{

      new TagDecoder(
        (TagDecoderElement[])
        new TagDecoderElement[]{
        new TagDecoderElement((short)2, 0)

	  }),

      new TagDecoder(
        (TagDecoderElement[])
        new TagDecoderElement[]{
        new TagDecoderElement((short)32768, 1),

        new TagDecoderElement((short)16, 1)

	  }),
      new TagDecoder(
        (TagDecoderElement[])
        new TagDecoderElement[]{
        new TagDecoderElement((short)16, 2)

	  }),

      new TagDecoder(
        (TagDecoderElement[])
        new TagDecoderElement[]{
        new TagDecoderElement((short)32768, 3),

        new TagDecoderElement((short)16, 4)

	  }),
      new TagDecoder(
        (TagDecoderElement[])
        new TagDecoderElement[]{
        new TagDecoderElement((short)16, 4)

	  }),
      new TagDecoder(
        (TagDecoderElement[])
        new TagDecoderElement[]{
        new TagDecoderElement((short)4, 5)

	  }),
      new TagDecoder(
        (TagDecoderElement[])
        new TagDecoderElement[]{
        new TagDecoderElement((short)32769, 6)

	  })
      
	  })
    ,0);

    // Reverses the XOR obfuscation applied to string literals.
    private static String decode(String s)
    {
        // Applies the same per-character XOR as the other classes, but with this class's own five
        // keys, chosen by index % 5. For example, index 5 wraps back to the case-0 key. Each
        // character is changed once.
        char[] chars = s.toCharArray();
        int length = chars.length;
        int index = 0;
        int finished;
        if (length == 1) {
            finished = 0;
        } else {
            finished = 1;
        }
        while (true) {
            if (finished != 0) {
                if (index >= length) {
                    return new String(chars);
                }
                finished = 0;
                continue;
            }
            char[] target = chars;
            int position = index;
            while (true) {
                char c = target[position];
                int key;
                switch (index % 5) {
                    case 0:
                        key = 49;
                        break;
                    case 1:
                        key = 54;
                        break;
                    case 2:
                        key = 73;
                        break;
                    case 3:
                        key = 8;
                        break;
                    default:
                        key = 52;
                        break;
                }
                target[position] = (char) (c ^ key);
                index++;
                if (length != 0) {
                    finished = 1;
                    break;
                }
                target = chars;
                position = length;
            }
        }
    }

}
