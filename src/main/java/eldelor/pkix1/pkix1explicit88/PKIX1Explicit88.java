package eldelor.pkix1.pkix1explicit88;

import com.oss.asn1.ASN1Module;

import eldelor.pkix1.pkix1implicit88.ObjectID;

/**
 * The constants of the module PKIX1Explicit88 (RFC 3280) and the PKCS #9 and SEED identifiers used with it that the code reads.
 */
public abstract class PKIX1Explicit88 extends ASN1Module {

    /** 2.5.4.41 */
    public static final AttributeType id_at_name =
        new AttributeType(new byte[] {85, 4, 41});

    /** 2.5.4.3 */
    public static final AttributeType id_at_commonName =
        new AttributeType(new byte[] {85, 4, 3});

    /** 2.5.4.7 */
    public static final AttributeType id_at_localityName =
        new AttributeType(new byte[] {85, 4, 7});

    /** 2.5.4.8 */
    public static final AttributeType id_at_stateOrProvinceName =
        new AttributeType(new byte[] {85, 4, 8});

    /** 2.5.4.10 */
    public static final AttributeType id_at_organizationName =
        new AttributeType(new byte[] {85, 4, 10});

    /** 2.5.4.11 */
    public static final AttributeType id_at_organizationalUnitName =
        new AttributeType(new byte[] {85, 4, 11});

    /** 2.5.4.12 */
    public static final AttributeType id_at_title =
        new AttributeType(new byte[] {85, 4, 12});

    /** 2.5.4.6 */
    public static final AttributeType id_at_countryName =
        new AttributeType(new byte[] {85, 4, 6});

    /** 1.2.840.113549.1.9.1 */
    public static final AttributeType emailAddress =
        new AttributeType(new byte[] {42, -122, 72, -122, -9, 13, 1, 9, 1});

    /** 1.2.840.113549.1.9.20 */
    public static final ObjectID pkcs_9_at_friendlyName =
        new ObjectID(new byte[] {42, -122, 72, -122, -9, 13, 1, 9, 20});

    /** 1.2.840.113549.1.9.21 */
    public static final ObjectID pkcs_9_at_localKeyId =
        new ObjectID(new byte[] {42, -122, 72, -122, -9, 13, 1, 9, 21});

    /** 1.2.410.200004.1.4 */
    public static final ObjectID seedCBC =
        new ObjectID(new byte[] {42, -125, 26, -116, -102, 68, 1, 4});

    /** 1.2.410.200004.1.15 */
    public static final ObjectID seedCBCWithSHA1 =
        new ObjectID(new byte[] {42, -125, 26, -116, -102, 68, 1, 15});
}
