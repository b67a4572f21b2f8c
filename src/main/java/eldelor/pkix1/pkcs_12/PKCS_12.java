package eldelor.pkix1.pkcs_12;

import com.oss.asn1.ASN1Module;
import com.oss.asn1.ASN1Type;
import com.oss.asn1.InfoObject;
import com.oss.asn1.InfoObjectSet;
import com.oss.asn1.ObjectIdentifier;

import eldelor.pkix1.informationframework.ATTRIBUTE_2;
import eldelor.pkix1.informationframework.ATTRIBUTE_2_OSET;
import eldelor.pkix1.pkix1explicit88.PKIX1Explicit88;

/**
 * The constants of the module PKCS-12 (PKCS #12 v1.0) that the code reads.
 */
public abstract class PKCS_12 extends ASN1Module {

    /** 1.2.840.113549.1.12.10.1.2 */
    public static final BAG_TYPE pkcs8ShroudedKeyBag =
        new BAG_TYPE(new ObjectIdentifier(new byte[] {42, -122, 72, -122, -9, 13, 1, 12, 10, 1, 2}), new ASN1Type());

    /** 1.2.840.113549.1.12.10.1.3 */
    public static final BAG_TYPE certBag =
        new BAG_TYPE(new ObjectIdentifier(new byte[] {42, -122, 72, -122, -9, 13, 1, 12, 10, 1, 3}), new ASN1Type());

    /** 1.2.840.113549.1.9.22.1 */
    public static final TYPE_IDENTIFIER x509Certificate =
        new TYPE_IDENTIFIER(new ObjectIdentifier(new byte[] {42, -122, 72, -122, -9, 13, 1, 9, 22, 1}), new ASN1Type());

    /** CertTypes: x509Certificate */
    public static final InfoObjectSet certTypes =
        new InfoObjectSet(new InfoObject[] {x509Certificate}, 1, "", "") { };

    /** PKCS12AttrSet: friendlyName, localKeyId */
    public static final ATTRIBUTE_2_OSET pKCS12AttrSet =
        new ATTRIBUTE_2_OSET(new ATTRIBUTE_2[] {new ATTRIBUTE_2(PKIX1Explicit88.pkcs_9_at_friendlyName),
            new ATTRIBUTE_2(PKIX1Explicit88.pkcs_9_at_localKeyId)}, 1, "", "");
}
