/*
 * Builds test RSA key pairs, X.509 v3 certificates and v2 CRLs. BouncyCastle generators assemble
 * the to-be-signed structure. signed then signs its DER bytes with the JDK's SHA256withRSA and
 * wraps the structure, the algorithm identifier and the signature bit string in one DER SEQUENCE,
 * the standard certificate and CRL layout.
 */
package eldelor.jce.provider.x509;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.Date;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.Extensions;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.TBSCertList;
import org.bouncycastle.asn1.x509.TBSCertificate;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.asn1.x509.V2TBSCertListGenerator;
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator;

/** Test data: RSA keys from the JDK, certificates and CRLs encoded with BouncyCastle's ASN.1 and signed by the JDK. */
public class TestPki
{
    /**
     * sha256WithRSAEncryption with NULL parameters. It is written both inside the signed part and
     * in the outer sequence, and the two copies must agree for a verifier.
     */
    static final AlgorithmIdentifier SHA256_RSA = new AlgorithmIdentifier(PKCSObjectIdentifiers.sha256WithRSAEncryption, DERNull.INSTANCE);

    public static KeyPair rsa() throws Exception
    {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
        kpg.initialize(1024);
        return kpg.generateKeyPair();
    }

    /**
     * Subject and issuer are DN strings parsed by X500Name. subjectKeys supplies the public key
     * and issuerKey signs, so passing the subject's own private key yields a self-signed
     * certificate.
     */
    public static byte[] certificate(String subject, String issuer, BigInteger serial, Date from, Date to,
        KeyPair subjectKeys, PrivateKey issuerKey, Extension... extensions) throws Exception
    {
        V3TBSCertificateGenerator g = new V3TBSCertificateGenerator();
        g.setSerialNumber(new ASN1Integer(serial));
        g.setSignature(SHA256_RSA);
        g.setIssuer(new X500Name(issuer));
        g.setSubject(new X500Name(subject));
        g.setStartDate(new Time(from));
        g.setEndDate(new Time(to));
        // The JDK's X.509 encoding of the public key is already a SubjectPublicKeyInfo, so it is
        // parsed directly.
        g.setSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(subjectKeys.getPublic().getEncoded()));
        // With no extensions given, the extensions field is left out entirely.
        if (extensions.length > 0)
            g.setExtensions(new Extensions(extensions));
        TBSCertificate tbs = g.generateTBSCertificate();
        return signed(tbs.getEncoded(), tbs, issuerKey);
    }

    /** A revoked serial is listed with reason keyCompromise (a non-critical entry extension). */
    public static byte[] crl(String issuer, Date thisUpdate, Date nextUpdate, BigInteger revoked, PrivateKey issuerKey,
        Extension... extensions) throws Exception
    {
        V2TBSCertListGenerator g = new V2TBSCertListGenerator();
        g.setSignature(SHA256_RSA);
        g.setIssuer(new X500Name(issuer));
        g.setThisUpdate(new Time(thisUpdate));
        g.setNextUpdate(new Time(nextUpdate));
        // A null serial gives a CRL with no entries. A listed serial is revoked at thisUpdate with
        // reason code 1.
        if (revoked != null)
            g.addCRLEntry(new ASN1Integer(revoked), new Time(thisUpdate), 1);
        if (extensions.length > 0)
            g.setExtensions(new Extensions(extensions));
        TBSCertList tbs = g.generateTBSCertList();
        return signed(tbs.getEncoded(), tbs, issuerKey);
    }

    private static byte[] signed(byte[] tbsBytes, org.bouncycastle.asn1.ASN1Encodable tbs, PrivateKey key) throws Exception
    {
        // The signature is computed over tbsBytes, the encoding of the same tbs object embedded
        // below, so it covers exactly the embedded bytes.
        Signature s = Signature.getInstance("SHA256withRSA");
        s.initSign(key);
        s.update(tbsBytes);
        ASN1EncodableVector v = new ASN1EncodableVector();
        v.add(tbs);
        v.add(SHA256_RSA);
        v.add(new DERBitString(s.sign()));
        return new DERSequence(v).getEncoded("DER");
    }
}
