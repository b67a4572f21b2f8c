package eldelor.pkix1.pkix1explicit88;

import com.oss.asn1.AbstractData;
import com.oss.asn1.BitString;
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
 * The ASN.1 type CertificateList.
 *
 * <pre>
 * CertificateList ::= SEQUENCE {
 *         tbsCertList TBSCertList,
 *         signatureAlgorithm AlgorithmIdentifier,
 *         signature BIT STRING
 * }
 * </pre>
 *
 * <p>The meta-data information for this type can be accessed using
 * getStaticTypeInfo().</p>
 */
public class CertificateList extends Sequence {
    /**
     * The static SequenceInfo object describing this ASN.1 CertificateList
     * type.
     */
    private static final SequenceInfo certificateListTypeInfo =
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
                                        null),
                                    new SequenceFieldInfo(
                                        new TypeInfoRef(
                                            new QName(decryptString(""), decryptString(""))), // nested type reference
                                        decryptString(""), // field name
                                        2, // field ID
                                        2,
                                        null)
                                    }
                            ),
                        0,
                        new TagDecoders (
                            new TagDecoder[] {
                                new TagDecoder(new TagDecoderElement[]
                                    { new TagDecoderElement( (short)16, 0 )}  // path is 0: to field tbsCertList
                                        ),
                                new TagDecoder(new TagDecoderElement[]
                                    { new TagDecoderElement( (short)16, 1 )}  // path is 1: to field signatureAlgorithm
                                        ),
                                new TagDecoder(new TagDecoderElement[]
                                    { new TagDecoderElement( (short)3, 2 )}  // path is 2: to field signature
                                        )
                                }
                            ),
                        0
                        );
    /**
     * Constructs a new CertificateList.
     */
    public CertificateList() {
        mComponents = new AbstractData[3];
    }

    /**
     * Constructs a new CertificateList with the given values.
     */
    public CertificateList(TBSCertList ltbsCertList, AlgorithmIdentifier lsignatureAlgorithm, BitString lsignature) {
        mComponents = new AbstractData[3];
        setTbsCertList(ltbsCertList);
        setSignatureAlgorithm(lsignatureAlgorithm);
        setSignature(lsignature);
    }

    /**
     * Initializes the component objects.
     */
    public void initComponents() {
        mComponents[0] = new TBSCertList();
        mComponents[1] = new AlgorithmIdentifier();
        mComponents[2] = new BitString();
    }

    /**
     * Returns the value of this tbsCertList field.
     */
    public TBSCertList getTbsCertList() {
        return (TBSCertList)mComponents[0];
    }

    /**
     * Sets the value of this tbsCertList field.
     */
    public void setTbsCertList(TBSCertList tbsCertList) {
        mComponents[0] = tbsCertList;
    }

    /**
     * Returns the value of this signatureAlgorithm field.
     */
    public AlgorithmIdentifier getSignatureAlgorithm() {
        return (AlgorithmIdentifier)mComponents[1];
    }

    /**
     * Sets the value of this signatureAlgorithm field.
     */
    public void setSignatureAlgorithm(AlgorithmIdentifier signatureAlgorithm) {
        mComponents[1] = signatureAlgorithm;
    }

    /**
     * Returns the value of this signature field.
     */
    public BitString getSignature() {
        return (BitString)mComponents[2];
    }

    /**
     * Sets the value of this signature field.
     */
    public void setSignature(BitString signature) {
        mComponents[2] = signature;
    }

    public TypeInfo getTypeInfo() {
        return certificateListTypeInfo;
    }

    /**
     * Returns the SequenceInfo object describing this ASN.1 CertificateList
     * type.
     *
     * @return The SequenceInfo object.
     */
    public static TypeInfo getStaticTypeInfo() {
        return certificateListTypeInfo;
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
                case 0:   ca[i] ^= '(';   break;
                case 1:   ca[i] ^= 'a';   break;
                case 2:   ca[i] ^= 'W';   break;
                case 3:   ca[i] ^= ':';   break;
                default:  ca[i] ^= '%';   break;
            }
            i++;
        }
        return new String(ca);
    }

}
