/*
 * Models a two-way ASN.1 CHOICE that identifies a signer either by an IssuerAndSerialNumber or by
 * a SubjectKeyIdentifier, built on the com.oss.asn1 Choice runtime. Each factory or setter stores
 * the value and its chosen flag (1 or 2) together, and the has-methods read that flag back.
 * createInstance turns the same flag numbers into empty alternatives. The static ChoiceInfo tells
 * the runtime which tag selects which alternative.
 */
package eldelor.pkix1.cryptographicmessagesyntax;

import com.oss.asn1.AbstractData;
import com.oss.asn1.Choice;
import com.oss.metadata.ChoiceInfo;
import com.oss.metadata.FieldInfo;
import com.oss.metadata.Fields;
import com.oss.metadata.QName;
import com.oss.metadata.TagDecoder;
import com.oss.metadata.TagDecoderElement;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;
import com.oss.metadata.TypeInfoRef;
import com.oss.metadata.VectorInfo;

import eldelor.pkix1.pkix1implicit88.SubjectKeyIdentifier;

public class SignerIdentifier extends Choice {

    public static SignerIdentifier createSignerIdentifierWithIssuerAndSerialNumber(IssuerAndSerialNumber value)
    {
        // Starting from an empty choice, the setter supplies both the value and flag 1, so the
        // returned object answers true to hasIssuerAndSerialNumber().
        SignerIdentifier retobj = new SignerIdentifier();
        retobj.setIssuerAndSerialNumber(value);
        return retobj;
    }

    public boolean hasIssuerAndSerialNumber()
    {
        return (getChosenFlag() == 1);
    }

    public void setIssuerAndSerialNumber(IssuerAndSerialNumber value)
    {
        // The value and the flag are written as a pair. The flag is what the has-methods use to
        // tell which alternative is stored, so setting only one of them would leave the two out of
        // step.
        setChosenValue(value);
        setChosenFlag(1);
    }


    public static SignerIdentifier createSignerIdentifierWithSubjectKeyIdentifier(SubjectKeyIdentifier value)
    {
        SignerIdentifier retobj = new SignerIdentifier();
        retobj.setSubjectKeyIdentifier(value);
        return retobj;
    }

    public boolean hasSubjectKeyIdentifier()
    {
        return (getChosenFlag() == 2);
    }

    public void setSubjectKeyIdentifier(SubjectKeyIdentifier value)
    {
        setChosenValue(value);
        setChosenFlag(2);
    }

    public AbstractData createInstance(int index)
    {
        // Indexes follow the chosen flags 1 and 2, not the 0-based field positions in typeInfo.
        // Any other index throws InternalError.
        switch (index)
        {
        case 1:
            return new IssuerAndSerialNumber();
        case 2:
            return new SubjectKeyIdentifier();
        default:
            throw new InternalError(decode(""));
        }
    }

    public TypeInfo getTypeInfo()
    {
         return typeInfo;
    }

    public static TypeInfo getStaticTypeInfo()
    {
        return typeInfo;
    }

    public static final int issuerAndSerialNumber_chosen = 1;
    public static final int subjectKeyIdentifier_chosen = 2;

    /**
     * The field list is 0-based: entry 0 refers to IssuerAndSerialNumber, and entry 1 is the
     * SubjectKeyIdentifier with its own tag 32768. The TagDecoder sends an incoming tag 32768 to
     * field 1 and tag 16 to field 0.
     */
    private static final ChoiceInfo typeInfo = 
    new ChoiceInfo(new Tags(null),
    new QName(decode(""), decode("")), new QName(decode(""),decode("")),
    4179, null,
    new Fields(
      (FieldInfo[])
      new FieldInfo[]{
      new FieldInfo(new TypeInfoRef(new QName(decode(""),decode("")))
	,decode(""),0,2),
      new FieldInfo(new TypeInfoRef(new VectorInfo(new Tags(new short[]{(short)32768}),
      new QName(decode(""), decode("")), new QName(decode(""),decode("")),
      4179, null,
      null))
	,decode(""),1,2)
	  })
    ,0,
    new TagDecoder(
      (TagDecoderElement[])
      new TagDecoderElement[]{
      new TagDecoderElement((short)32768,1),
      new TagDecoderElement((short)16,0)
	  })
    );

    // Reverses the XOR obfuscation applied to string literals.
    private static String decode(String s)
    {
        // XORs each character of a fresh char array with one of five keys chosen by index % 5. For
        // example, index 7 uses the case-2 key because 7 % 5 == 2. Each character is changed
        // exactly once before index reaches length and the loop returns.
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
                        key = 89;
                        break;
                    case 1:
                        key = 99;
                        break;
                    case 2:
                        key = 32;
                        break;
                    case 3:
                        key = 126;
                        break;
                    default:
                        key = 68;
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
