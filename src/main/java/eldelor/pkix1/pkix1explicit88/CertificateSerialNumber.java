package eldelor.pkix1.pkix1explicit88;

import com.oss.asn1.HugeInteger;
import com.oss.metadata.IntegerInfo;
import com.oss.metadata.QName;
import com.oss.metadata.Tags;
import com.oss.metadata.TypeInfo;

import java.math.BigInteger;

/**
 * The ASN.1 type CertificateSerialNumber.
 *
 * <pre>
 * CertificateSerialNumber ::= INTEGER
 * </pre>
 *
 * <p>The meta-data information for this type can be accessed using
 * getStaticTypeInfo().</p>
 */
public class CertificateSerialNumber extends HugeInteger {
    /**
     * The static IntegerInfo object describing this ASN.1 CertificateSerialNumber
     * type.
     */
    private static final IntegerInfo certificateSerialNumberTypeInfo =
            new IntegerInfo(
                        new Tags(new short[] {2}),
                        new QName(decryptString(""), decryptString("")),
                        new QName(decryptString(""), decryptString("")),
                        4179,
                        null,
                        null,
                        null
                        );
    /**
     * Constructs a new CertificateSerialNumber.
     */
    public CertificateSerialNumber() { }

    /**
     * Constructs a new CertificateSerialNumber with the given value.
     */
    public CertificateSerialNumber(BigInteger value) {
        super(value);
    }

    public TypeInfo getTypeInfo() {
        return certificateSerialNumberTypeInfo;
    }

    /**
     * Returns the IntegerInfo object describing this ASN.1 CertificateSerialNumber
     * type.
     *
     * @return The IntegerInfo object.
     */
    public static TypeInfo getStaticTypeInfo() {
        return certificateSerialNumberTypeInfo;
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
                case 0:   ca[i] ^= 'N';   break;
                case 1:   ca[i] ^= 'E';   break;
                case 2:   ca[i] ^= 14;   break;
                case 3:   ca[i] ^= 'N';   break;
                default:  ca[i] ^= 's';   break;
            }
            i++;
        }
        return new String(ca);
    }

}
