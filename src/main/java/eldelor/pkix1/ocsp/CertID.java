/*
 * Holds the four-part certificate identifier used by the OCSP types as an ASN.1 SEQUENCE on the
 * com.oss.asn1 runtime: a hash algorithm, two octet strings and a serial number. Values are stored
 * by position in the inherited mComponents array. The constructors size that array to four, and
 * the typed getters and setters read and write fixed slots 0 to 3, casting on the way out. The
 * static typeInfo metadata describes the same four positions, with its names passed through
 * decodeString when the class loads. initComponents refills every slot and may also flip the
 * static RevokedInfo.initFlag.
 */
package eldelor.pkix1.ocsp;

import com.oss.asn1.AbstractData;
import com.oss.asn1.OctetString;
import com.oss.asn1.Sequence;

import eldelor.jce.crypto.params.AsymKeyParameter;

public class CertID extends Sequence {

    /**
     * Replaces all four slots with new empty instances, so any values set earlier are dropped. The
     * array must already exist, which both constructors ensure.
     */
    public void initComponents() {
        boolean flag = RevokedInfo.initFlag;
        mComponents[0] = new eldelor.pkix1.pkix1explicit88.AlgorithmIdentifier();
        mComponents[1] = new OctetString();
        mComponents[2] = new OctetString();
        mComponents[3] = new eldelor.pkix1.pkix1explicit88.CertificateSerialNumber();
        // flips the shared flag only when the other class's flag is set
        if (AsymKeyParameter.toggleEnabled) {
            RevokedInfo.initFlag = !flag;
        }
    }

    public CertID () {
        // Only allocates the four slots. They stay null until initComponents or the setters fill
        // them, so the getters return null on a fresh instance.
        mComponents = new AbstractData[4];
    }

    /**
     * Fills slots 0 to 3 in order through the setters. No argument is checked, so nulls are stored
     * as given.
     */
    public CertID (eldelor.pkix1.pkix1explicit88.AlgorithmIdentifier hashAlgorithm, OctetString IssuerNameHash, OctetString IssuerKeyHash, eldelor.pkix1.pkix1explicit88.CertificateSerialNumber serialNumber) {
        mComponents = new AbstractData[4];
        setHashAlgorithm(hashAlgorithm);
        setIssuerNameHash(IssuerNameHash);
        setIssuerKeyHash(IssuerKeyHash);
        setSerialNumber(serialNumber);
    }

    public eldelor.pkix1.pkix1explicit88.AlgorithmIdentifier getHashAlgorithm() {
        return (eldelor.pkix1.pkix1explicit88.AlgorithmIdentifier)mComponents[0];
    }

    public void setHashAlgorithm(eldelor.pkix1.pkix1explicit88.AlgorithmIdentifier value) {
        mComponents[0] = value;
    }

    public OctetString getIssuerNameHash() {
        return (OctetString)mComponents[1];
    }

    public void setIssuerNameHash(OctetString value) {
        mComponents[1] = value;
    }

    public OctetString getIssuerKeyHash() {
        return (OctetString)mComponents[2];
    }

    public void setIssuerKeyHash(OctetString value) {
        mComponents[2] = value;
    }

    public eldelor.pkix1.pkix1explicit88.CertificateSerialNumber getSerialNumber() {
        return (eldelor.pkix1.pkix1explicit88.CertificateSerialNumber)mComponents[3];
    }

    public void setSerialNumber(eldelor.pkix1.pkix1explicit88.CertificateSerialNumber value) {
        mComponents[3] = value;
    }

    public com.oss.metadata.TypeInfo getTypeInfo() {
        return typeInfo;
    }


    public static com.oss.metadata.TypeInfo getStaticTypeInfo() {
        return typeInfo;
    }

    /**
     * Field indexes 0 to 3 match the mComponents slots, and each field has its own tag decoder:
     * universal tag 16 (SEQUENCE) for slot 0, tag 4 (OCTET STRING) for slots 1 and 2, and tag 2
     * (INTEGER) for slot 3. Slots 1 and 2 share tag 4, so keeping one decoder per position lets
     * them be told apart by their order.
     */
    private static final com.oss.metadata.SequenceInfo typeInfo = new com.oss.metadata.SequenceInfo(
        new com.oss.metadata.Tags(new short[] {(short)16}),
        new com.oss.metadata.QName(decodeString(""),
            decodeString("")),
        new com.oss.metadata.QName(decodeString(""),
            decodeString("")),
        4179,
        null,
        new com.oss.metadata.Fields(new com.oss.metadata.SequenceFieldInfo[] {
                new com.oss.metadata.SequenceFieldInfo(new com.oss.metadata.TypeInfoRef(
                    new com.oss.metadata.QName(decodeString(""),
                        decodeString(""))),
                    decodeString(""),
                    0, 2, null),
                new com.oss.metadata.SequenceFieldInfo(new com.oss.metadata.TypeInfoRef(
                    new com.oss.metadata.QName(decodeString(""),
                        decodeString(""))),
                    decodeString(""),
                    1, 2, null),
                new com.oss.metadata.SequenceFieldInfo(new com.oss.metadata.TypeInfoRef(
                    new com.oss.metadata.QName(decodeString(""),
                        decodeString(""))),
                    decodeString(""),
                    2, 2, null),
                new com.oss.metadata.SequenceFieldInfo(new com.oss.metadata.TypeInfoRef(
                    new com.oss.metadata.QName(decodeString(""),
                        decodeString(""))),
                    decodeString(""),
                    3, 2, null)
            }),
        0,
        new com.oss.metadata.TagDecoders(new com.oss.metadata.TagDecoder[] {
                new com.oss.metadata.TagDecoder(new com.oss.metadata.TagDecoderElement[] {
                        new com.oss.metadata.TagDecoderElement((short)16, 0)
                    }),
                new com.oss.metadata.TagDecoder(new com.oss.metadata.TagDecoderElement[] {
                        new com.oss.metadata.TagDecoderElement((short)4, 1)
                    }),
                new com.oss.metadata.TagDecoder(new com.oss.metadata.TagDecoderElement[] {
                        new com.oss.metadata.TagDecoderElement((short)4, 2)
                    }),
                new com.oss.metadata.TagDecoder(new com.oss.metadata.TagDecoderElement[] {
                        new com.oss.metadata.TagDecoderElement((short)2, 3)
                    })

            }),
        0);

    // XORs each character with a repeating five-value key
    private static String decodeString(String str) {
        // Works on the fresh array from toCharArray, so the argument string is unchanged. XOR is
        // its own inverse, so passing a result through again gives back the input.
        char [] c = str.toCharArray();
        int len = c.length;
        int i = 0;
        // run picks the step. When set, the loop checks the bound and clears it. When clear, one
        // character is XORed and run is set again. A length of 1 starts clear, so its one
        // character is XORed before the first check. Any other length checks first, so an empty
        // array is returned untouched.
        int run = (len == 1) ? 0 : 1;

        while(true) {
             if (run != 0) {
                 if (i >= len) {
                     return new String(c);
                 }
 
                 run = 0;
             } else {
                 int tmp = len;
                 int key;
                 // The key depends on position mod 5, so indexes 0 and 5 both use 101 and index 1
                 // uses 7. For example, 'A' (65) at index 0 becomes 65 ^ 101 = 36, which is '$'.
                 switch(i % 5) {
                     case 0:
                         key = 101;
                         break;

                     case 1:
                         key = 7;
                         break;

                     case 2:
                         key = 41;
                         break;

                     case 3:
                         key = 91;
                         break;

                     default:
                         key = 46;
                 }

                 c[i] = (char)(c[i] ^ key);
                 ++i;
                 if (tmp != 0) {
                     run = 1;
                 } else {
                     continue;
                 }
             }
        }
    }
}
