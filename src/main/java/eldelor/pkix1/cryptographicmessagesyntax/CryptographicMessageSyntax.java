package eldelor.pkix1.cryptographicmessagesyntax;

import com.oss.asn1.ASN1Module;

import eldelor.pkix1.pkix1implicit88.ObjectID;

/**
 * The constants of the module CryptographicMessageSyntax (PKCS #7, RFC 3369) with its algorithm and CTL identifiers that the code reads.
 */
public abstract class CryptographicMessageSyntax extends ASN1Module {

    /** 1.2.840.113549.1.7.1 */
    public static final ObjectID id_data =
        new ObjectID(new byte[] {42, -122, 72, -122, -9, 13, 1, 7, 1});

    /** 1.2.840.113549.1.7.2 */
    public static final ObjectID id_signedData =
        new ObjectID(new byte[] {42, -122, 72, -122, -9, 13, 1, 7, 2});

    /** 1.2.840.113549.1.7.3 */
    public static final ObjectID id_envelopedData =
        new ObjectID(new byte[] {42, -122, 72, -122, -9, 13, 1, 7, 3});

    /** 1.2.840.113549.1.7.4 */
    public static final ObjectID id_signedAndEnvelopedData =
        new ObjectID(new byte[] {42, -122, 72, -122, -9, 13, 1, 7, 4});

    /** 1.2.840.113549.1.7.6 */
    public static final ObjectID id_encryptedData =
        new ObjectID(new byte[] {42, -122, 72, -122, -9, 13, 1, 7, 6});

    /** 1.2.840.113549.1.9.4 */
    public static final ObjectID id_messageDigest =
        new ObjectID(new byte[] {42, -122, 72, -122, -9, 13, 1, 9, 4});

    /** 1.2.840.113549.2.5 */
    public static final ObjectID md5 =
        new ObjectID(new byte[] {42, -122, 72, -122, -9, 13, 2, 5});

    /** 1.3.14.3.2.26 */
    public static final ObjectID sha_1 =
        new ObjectID(new byte[] {43, 14, 3, 2, 26});

    /** 1.3.14.3.2.7 */
    public static final ObjectID des_cbc =
        new ObjectID(new byte[] {43, 14, 3, 2, 7});

    /** 1.2.840.113549.3.7 */
    public static final ObjectID des_ede3_cbc =
        new ObjectID(new byte[] {42, -122, 72, -122, -9, 13, 3, 7});

    /** 1.3.6.1.4.1.311.10.1 */
    public static final ObjectID ctl =
        new ObjectID(new byte[] {43, 6, 1, 4, 1, -126, 55, 10, 1});
}
