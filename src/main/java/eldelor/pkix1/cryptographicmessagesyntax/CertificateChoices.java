/*
 * Models a three-way ASN.1 CHOICE whose value is a Certificate, an ExtendedCertificate or a
 * Certificates, built on the OSS Choice base class. Each setter stores the value and then records
 * which alternative is held as a flag (1, 2 or 3). Each has method tests that flag. createInstance
 * builds an empty object for a given flag. The static typeInfo table describes the alternatives'
 * order and tags, plus a decoder from tag to alternative. The names in that table come from the
 * private decryptString helper, which runs while the class initializes.
 */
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

import eldelor.pkix1.pkix1explicit88.Certificate;
import eldelor.pkix1.pkix1explicit88.Certificates;

public class CertificateChoices extends Choice
{
    /**
     * Flag values kept by the base Choice. The setters and has methods repeat them as the literals
     * 1, 2 and 3 while createInstance uses these constants, so a change here must be matched in
     * all three places.
     */
    public static final int certificate_chosen = 1;
    
    public static final int extendedCertificate_chosen = 2;
    
    public static final int certificates_chosen = 3;
    
    /**
     * Factory returning a new choice that already holds certificate with flag 1.
     */
    public static CertificateChoices createCertificateChoicesWithCertificate(Certificate certificate)
    {
        CertificateChoices choice = new CertificateChoices();
        choice.setCertificate(certificate);
        return choice;
    }
    
    public boolean hasCertificate()
    {
        return getChosenFlag() == 1;
    }
    
    public void setCertificate(Certificate certificate)
    {
        // The value is stored before the flag, so when the method returns, hasCertificate is true
        // and the value is this certificate.
        setChosenValue(certificate);
        setChosenFlag(1);
    }
    
    public static CertificateChoices createCertificateChoicesWithExtendedCertificate(ExtendedCertificate extendedCertificate)
    {
        CertificateChoices choice = new CertificateChoices();
        choice.setExtendedCertificate(extendedCertificate);
        return choice;
    }
    
    public boolean hasExtendedCertificate()
    {
        return getChosenFlag() == 2;
    }
    
    public void setExtendedCertificate(ExtendedCertificate extendedCertificate)
    {
        setChosenValue(extendedCertificate);
        setChosenFlag(2);
    }
    
    public static CertificateChoices createCertificateChoicesWithCertificates(Certificates certificates)
    {
        CertificateChoices choice = new CertificateChoices();
        choice.setCertificates(certificates);
        return choice;
    }
    
    public boolean hasCertificates()
    {
        return getChosenFlag() == 3;
    }
    
    public void setCertificates(Certificates certificates)
    {
        setChosenValue(certificates);
        setChosenFlag(3);
    }
    
    /**
     * Makes an empty object of the type picked by option; for example, option 2 gives a new
     * ExtendedCertificate. Any value other than 1, 2 or 3 throws InternalError, with a message
     * built by decryptString.
     */
    public AbstractData createInstance(int option)
    {
        switch (option)
        {
            case certificate_chosen:
                return new Certificate();
                
            case extendedCertificate_chosen:
                return new ExtendedCertificate();
                
            case certificates_chosen:
                return new Certificates();
                
            default:
                throw new InternalError(decryptString(""));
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
    
    /**
     * Metadata for the choice: three FieldInfo entries in the same order as the flags, the last
     * two with an inline SequenceInfo carrying one tag each. The TagDecoder maps an incoming tag
     * to a field index; for example, -32767 selects index 2 (the certificates entry), and 16
     * selects index 0 (certificate).
     */
    private static final ChoiceInfo typeInfo = new ChoiceInfo(
    new Tags(null),
    new QName(decryptString(""), decryptString("")),
    new QName(decryptString(""), decryptString("")),
    4179,
    null,
    new Fields(new FieldInfo[]
    {
        // certificate
        new FieldInfo(
        new TypeInfoRef(new QName(decryptString(""), decryptString(""))),
        decryptString(""),
        0,
        2),
        
        // extendedCertificate
        new FieldInfo(
        new TypeInfoRef(
        new SequenceInfo(
        new Tags(new short[]{-32768}),
        new QName(decryptString(""), decryptString("")),
        new QName(decryptString(""), decryptString("")),
        4179,
        null,
        new FieldsRef(new QName(decryptString(""), decryptString(""))),
        0,
        new TagDecodersRef(new QName(decryptString(""), decryptString(""))),
        0)),
        decryptString(""),
        1,
        2),
        
        // certificates
        new FieldInfo(
        new TypeInfoRef(
        new SequenceInfo(
        new Tags(new short[]{-32767}),
        new QName(decryptString(""), decryptString("")),
        new QName(decryptString(""), decryptString("")),
        4179,
        null,
        new FieldsRef(new QName(decryptString(""), decryptString(""))),
        0,
        new TagDecodersRef(new QName(decryptString(""), decryptString(""))),
        0)),
        decryptString(""),
        2,
        2),
        
    }
    ),
    0,
    new TagDecoder(
    new TagDecoderElement[]
    {
        new TagDecoderElement((short)-32768, 1),
        new TagDecoderElement((short)-32767, 2),
        new TagDecoderElement((short)16, 0)
    }
)
);

    /**
     * Returns a copy of message in which each character is XORed with a key chosen by its position
     * modulo 5 from 45, 34, 84, 4 and 16. For example, position 7 uses 84 because 7 % 5 is 2. XOR
     * with the same key undoes itself, so applying the routine twice restores the input.
     */
    private static String decryptString(String message){
		char[] chars = message.toCharArray();
		int length = chars.length;
		int index = 0;
		while (index < length) {
			int key;
			switch (index % 5) {
				case 0:
					key = 45;
					break;
				case 1:
					key = 34;
					break;
				case 2:
					key = 84;
					break;
				case 3:
					key = 4;
					break;
				default:
					key = 16;
					break;
			}
			// The cast back to char keeps the low 16 bits. Every key is below 128, so only the low
			// seven bits of a character can change.
			chars[index] = (char) (chars[index] ^ key);
			index++;
		}
		return new String(chars);
	}

}
