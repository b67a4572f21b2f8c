package eldelor.pkix1.pkix1explicit88;

import com.oss.asn1.AbstractData;
import com.oss.asn1.Sequence;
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

/**
 * The ASN.1 type Certificates, a SEQUENCE of a user certificate and a
 * certification path.
 *
 * <p>The meta-data information for this type can be accessed using
 * getStaticTypeInfo().</p>
 */
public class Certificates extends Sequence {
    /**
     * The static SequenceInfo object describing this ASN.1 Certificates
     * type.
     */
    private static final SequenceInfo certificatesTypeInfo =
            new SequenceInfo(
                        new Tags(new short[] {16}),
                        new QName(decryptString(""), decryptString("")),
                        new QName(decryptString(""), decryptString("")),
                        4179,
                        null,
                        new Fields(
                            new SequenceFieldInfo[]  {   // the field information for this type.
                                    new SequenceFieldInfo(
                                        new TypeInfoRef(
                                            new QName(decryptString(""), decryptString(""))), // nested type reference
                                        decryptString(""), // field name
                                        0, // field ID
                                        2,
                                        null),
                                    new SequenceFieldInfo(
                                        new TypeInfoRef(
                                            new QName(decryptString(""), decryptString(""))), // nested type reference
                                        decryptString(""), // field name
                                        1, // field ID
                                        2,
                                        null)
                                    }
                            ),
                        0,
                        new TagDecoders (
                            new TagDecoder[] {
                                new TagDecoder(new TagDecoderElement[]
                                    { new TagDecoderElement( (short)16, 0 )}  // path is 0: to field userCertificate
                                        ),
                                new TagDecoder(new TagDecoderElement[]
                                    { new TagDecoderElement( (short)16, 1 )}  // path is 1: to field certificationPath
                                        )
                                }
                            ),
                        0
                        );
    /**
     * Constructs a new Certificates.
     */
    public Certificates() {
        mComponents = new AbstractData[2];
    }

    /**
     * Constructs a new Certificates with the given values.
     */
    public Certificates(Certificate luserCertificate, PCaPubs lcertificationPath) {
        mComponents = new AbstractData[2];
        setUserCertificate(luserCertificate);
        setCertificationPath(lcertificationPath);
    }

    /**
     * Initializes the component objects.
     */
    public void initComponents() {
        mComponents[0] = new Certificate();
        mComponents[1] = new PCaPubs();
    }

    /**
     * Returns the value of this userCertificate field.
     */
    public Certificate getUserCertificate() {
        return (Certificate)mComponents[0];
    }

    /**
     * Sets the value of this userCertificate field.
     */
    public void setUserCertificate(Certificate userCertificate) {
        mComponents[0] = userCertificate;
    }

    /**
     * Returns the value of this certificationPath field.
     */
    public PCaPubs getCertificationPath() {
        return (PCaPubs)mComponents[1];
    }

    /**
     * Sets the value of this certificationPath field.
     */
    public void setCertificationPath(PCaPubs certificationPath) {
        mComponents[1] = certificationPath;
    }

    public TypeInfo getTypeInfo() {
        return certificatesTypeInfo;
    }

    /**
     * Returns the SequenceInfo object describing this ASN.1 Certificates
     * type.
     *
     * @return The SequenceInfo object.
     */
    public static TypeInfo getStaticTypeInfo() {
        return certificatesTypeInfo;
    }

    /**
     * @return 'true', this type is a PDU.
     */
    public boolean isPDU() {
        return true;
    }

    /**
     * Decodes a string obfuscated with a fixed XOR key.
     * @param str - encoded string.
     * @return - decoded string
     */
    private static String decryptString(String str) {
        char[] ca = str.toCharArray();
        int clen = ca.length;
        int i = 0;
        while (i < clen) {
            switch (i % 5)   {
                case 0:   ca[i] ^= 'A';   break;
                case 1:   ca[i] ^= 'B';   break;
                case 2:   ca[i] ^= '"';   break;
                case 3:   ca[i] ^= ']';   break;
                default:  ca[i] ^= 30;   break;
            }
            i++;
        }
        return new String(ca);
    }

}
