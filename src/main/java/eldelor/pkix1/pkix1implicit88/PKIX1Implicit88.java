package eldelor.pkix1.pkix1implicit88;

import com.oss.asn1.ASN1Module;

/**
 * The constants of the module PKIX1Implicit88 (RFC 3280) and the Netscape extension identifiers that the code reads.
 */
public abstract class PKIX1Implicit88 extends ASN1Module {

    /** 2.5.29.14 */
    public static final ObjectID id_ce_subjectKeyIdentifier =
        new ObjectID(new byte[] {85, 29, 14});

    /** 2.5.29.15 */
    public static final ObjectID id_ce_keyUsage =
        new ObjectID(new byte[] {85, 29, 15});

    /** 2.5.29.17 */
    public static final ObjectID id_ce_subjectAltName =
        new ObjectID(new byte[] {85, 29, 17});

    /** 2.5.29.18 */
    public static final ObjectID id_ce_issuerAltName =
        new ObjectID(new byte[] {85, 29, 18});

    /** 2.5.29.19 */
    public static final ObjectID id_ce_basicConstraints =
        new ObjectID(new byte[] {85, 29, 19});

    /** 2.5.29.21 */
    public static final ObjectID id_ce_cRLReasons =
        new ObjectID(new byte[] {85, 29, 21});

    /** 2.5.29.30 */
    public static final ObjectID id_ce_nameConstraints =
        new ObjectID(new byte[] {85, 29, 30});

    /** 2.5.29.31 */
    public static final ObjectID id_ce_cRLDistributionPoints =
        new ObjectID(new byte[] {85, 29, 31});

    /** 2.5.29.32 */
    public static final ObjectID id_ce_certificatePolicies =
        new ObjectID(new byte[] {85, 29, 32});

    /** 2.5.29.33 */
    public static final ObjectID id_ce_policyMappings =
        new ObjectID(new byte[] {85, 29, 33});

    /** 2.5.29.35 */
    public static final ObjectID id_ce_authorityKeyIdentifier =
        new ObjectID(new byte[] {85, 29, 35});

    /** 2.5.29.36 */
    public static final ObjectID id_ce_policyConstraints =
        new ObjectID(new byte[] {85, 29, 36});

    /** 2.5.29.37 */
    public static final ObjectID id_ce_extKeyUsage =
        new ObjectID(new byte[] {85, 29, 37});

    /** 1.3.6.1.5.5.7.3.1 */
    public static final ObjectID id_kp_serverAuth =
        new ObjectID(new byte[] {43, 6, 1, 5, 5, 7, 3, 1});

    /** 1.3.6.1.5.5.7.3.2 */
    public static final ObjectID id_kp_clientAuth =
        new ObjectID(new byte[] {43, 6, 1, 5, 5, 7, 3, 2});

    /** 1.3.6.1.5.5.7.3.3 */
    public static final ObjectID id_kp_codeSigning =
        new ObjectID(new byte[] {43, 6, 1, 5, 5, 7, 3, 3});

    /** 1.3.6.1.5.5.7.3.4 */
    public static final ObjectID id_kp_emailProtection =
        new ObjectID(new byte[] {43, 6, 1, 5, 5, 7, 3, 4});

    /** 1.3.6.1.5.5.7.3.8 */
    public static final ObjectID id_kp_timeStamping =
        new ObjectID(new byte[] {43, 6, 1, 5, 5, 7, 3, 8});

    /** 2.16.840.1.113730.1.1 */
    public static final ObjectID netscape_cert_type =
        new ObjectID(new byte[] {96, -122, 72, 1, -122, -8, 66, 1, 1});

    /** 2.16.840.1.113730.1.3 */
    public static final ObjectID netscape_revocation_url =
        new ObjectID(new byte[] {96, -122, 72, 1, -122, -8, 66, 1, 3});
}
