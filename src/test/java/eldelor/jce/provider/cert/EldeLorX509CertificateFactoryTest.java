/*
 * Builds certificates and CRLs with TestPki, parses them with EldeLorX509CertificateFactory, and
 * compares the results with the JDK's own X.509 factory or with the values given to TestPki. Each
 * test makes fresh RSA keys, so the tests share no state. Certificates are checked for serial,
 * names, dates, signature, validity and extensions. CRLs are checked for revoked entries, update
 * times, extensions and issuer principals, including empty names and a CRL without entries.
 */
package eldelor.jce.provider.cert;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PushbackInputStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.Signature;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Date;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.junit.Test;

import eldelor.jce.provider.x509.TestPki;
import eldelor.jce.provider.x509.X509CRLObject;
import eldelor.jce.provider.x509.X509CertificateObject;

public class EldeLorX509CertificateFactoryTest
{
    static final String CA = "CN=Test CA,O=Eldelor,C=KR";
    static final String USER = "CN=Hong Gildong,OU=Dev,O=Eldelor,C=KR";
    /**
     * One day in milliseconds (24 × 3600 × 1000).
     */
    static final long DAY = 86400000L;

    @Test
    public void parsesACertificate() throws Exception
    {
        KeyPair ca = TestPki.rsa(), user = TestPki.rsa();
        // Dividing by 1000 and multiplying back drops the milliseconds, because certificate times
        // carry whole seconds only, so the parsed Date can compare equal. Starting a day back puts
        // the current time inside the 30-day window.
        Date from = new Date(System.currentTimeMillis() / 1000 * 1000 - DAY), to = new Date(from.getTime() + 30 * DAY);
        byte[] der = TestPki.certificate(USER, CA, BigInteger.valueOf(0x1234567), from, to, user, ca.getPrivate());

        X509CertificateObject cert = (X509CertificateObject)
            new EldeLorX509CertificateFactory().engineGenerateCertificate(new ByteArrayInputStream(der));

        // The JDK factory parses the same bytes and serves as the reference for names, signature
        // OID and TBSCertificate.
        X509Certificate jdk = (X509Certificate) CertificateFactory.getInstance("X.509")
            .generateCertificate(new ByteArrayInputStream(der));
        assertEquals(BigInteger.valueOf(0x1234567), cert.getSerialNumber());
        // Names are compared as DER bytes, which avoids differences in how each side prints a name
        // as a string.
        assertArrayEquals(jdk.getSubjectX500Principal().getEncoded(), cert.getEncodedSubjectDN());
        assertArrayEquals(jdk.getIssuerX500Principal().getEncoded(), cert.getEncodedIssuerDN());
        assertEquals(from, cert.getNotBefore());
        assertEquals(to, cert.getNotAfter());
        // The re-encoding must match the input byte for byte, since the signature covers these
        // exact bytes.
        assertArrayEquals(der, cert.getEncoded());
        assertEquals(jdk.getSigAlgOID(), cert.getSigAlgOID());

        // the subject key and the signature over the re-encoded TBSCertificate, checked with the issuer's key
        assertArrayEquals(jdk.getTBSCertificate(), cert.getTBSCertificate());
        Signature s = Signature.getInstance("SHA256withRSA");
        s.initVerify(ca.getPublic());
        s.update(cert.getTBSCertificate());
        assertTrue(s.verify(cert.getSignature()));

        // The current time lies between from and to, so no exception is thrown.
        cert.checkValidity(new Date());
        try {
            // One second past notAfter must throw CertificateExpiredException; reaching fail()
            // means it did not.
            cert.checkValidity(new Date(to.getTime() + 1000));
            fail();
        } catch (CertificateExpiredException expected) {
        }
    }

    @Test
    public void readsEveryCertificateFromAStreamWithoutMark() throws Exception
    {
        KeyPair ca = TestPki.rsa();
        Date from = new Date(), to = new Date(from.getTime() + DAY);
        ByteArrayOutputStream both = new ByteArrayOutputStream();
        both.write(TestPki.certificate(USER, CA, BigInteger.ONE, from, to, ca, ca.getPrivate()));
        // Two DER certificates sit back to back in one buffer, separated only by their own length
        // fields.
        both.write(TestPki.certificate(USER, CA, BigInteger.TWO, from, to, ca, ca.getPrivate()));

        // PushbackInputStream does not support mark, so the factory must find the end of each
        // certificate without mark and reset.
        Object[] certs = new EldeLorX509CertificateFactory()
            .engineGenerateCertificates(new PushbackInputStream(new ByteArrayInputStream(both.toByteArray()))).toArray();

        assertEquals(2, certs.length);
        // Serial 2 in the second element shows that the stream order is kept.
        assertEquals(BigInteger.TWO, ((X509Certificate) certs[1]).getSerialNumber());
    }

    @Test
    public void certificateExtensionSetsHoldDottedOids() throws Exception
    {
        KeyPair kp = TestPki.rsa();
        Date now = new Date();
        // The certificate is self-signed with one key pair; keyUsage is added as critical and
        // subjectKeyIdentifier as non-critical.
        byte[] der = TestPki.certificate(USER, USER, BigInteger.ONE, now, new Date(now.getTime() + DAY), kp, kp.getPrivate(),
            new Extension(Extension.keyUsage, true, new KeyUsage(KeyUsage.digitalSignature).getEncoded()),
            new Extension(Extension.subjectKeyIdentifier, false, new DEROctetString(new byte[4]).getEncoded()));

        X509CertificateObject cert = (X509CertificateObject)
            new EldeLorX509CertificateFactory().engineGenerateCertificate(new ByteArrayInputStream(der));

        assertTrue(cert.getCriticalExtensionOIDs().contains("2.5.29.15"));
        assertTrue(cert.getNonCriticalExtensionOIDs().contains("2.5.29.14"));
        // An OID absent from the certificate gives null, not an exception.
        assertNull(cert.getExtensionValue("1.2.3.4"));
    }

    @Test
    public void parsesACrlWithARevokedSerial() throws Exception
    {
        KeyPair ca = TestPki.rsa();
        // Whole seconds again, so thisUpdate and the revocation date can compare equal to now.
        Date now = new Date(System.currentTimeMillis() / 1000 * 1000), next = new Date(now.getTime() + DAY);
        byte[] der = TestPki.crl(CA, now, next, BigInteger.valueOf(77), ca.getPrivate());

        X509CRLObject crl = (X509CRLObject)
            new EldeLorX509CertificateFactory().engineGenerateCRL(new ByteArrayInputStream(der));

        assertEquals(BigInteger.valueOf(77), crl.getRevokedCertificate(BigInteger.valueOf(77)).getSerialNumber());
        assertEquals(now, crl.getRevokedCertificate(BigInteger.valueOf(77)).getRevocationDate());
        // A serial one off from the revoked serial is not found.
        assertNull(crl.getRevokedCertificate(BigInteger.valueOf(78)));
        assertEquals(now, crl.getThisUpdate());
        assertEquals(next, crl.getNextUpdate());
        // checkValidity here returns a boolean instead of throwing: true one second after
        // thisUpdate, false one second after nextUpdate.
        assertTrue(crl.checkValidity(new Date(now.getTime() + 1000)));
        assertFalse(crl.checkValidity(new Date(next.getTime() + 1000)));
        assertArrayEquals(der, crl.getEncoded());
    }

    @Test
    public void crlWithoutEntriesHasNoRevokedCertificates() throws Exception
    {
        Date now = new Date();
        // null in the serial position gives a CRL with no revoked entries.
        byte[] der = TestPki.crl(CA, now, new Date(now.getTime() + DAY), null, TestPki.rsa().getPrivate());

        X509CRLObject crl = (X509CRLObject)
            new EldeLorX509CertificateFactory().engineGenerateCRL(new ByteArrayInputStream(der));

        assertNull(crl.getRevokedCertificate(BigInteger.valueOf(77)));
        // With no entries the result is null, not an empty set.
        assertNull(crl.getRevokedCertificates());
    }

    @Test
    public void crlWithACrlNumberAndAnEntryReason() throws Exception
    {
        Date now = new Date();
        byte[] der = TestPki.crl(CA, now, new Date(now.getTime() + DAY), BigInteger.valueOf(77), TestPki.rsa().getPrivate(),
            new Extension(Extension.cRLNumber, false, new ASN1Integer(5).getEncoded()));

        X509CRLObject crl = (X509CRLObject)
            new EldeLorX509CertificateFactory().engineGenerateCRL(new ByteArrayInputStream(der));

        assertTrue(crl.getNonCriticalExtensionOIDs().contains("2.5.29.20"));
        // The only CRL extension present is non-critical, so no critical extension is left
        // unsupported.
        assertFalse(crl.hasUnsupportedCriticalExtension());
        assertTrue(crl.getRevokedCertificate(BigInteger.valueOf(77)).getNonCriticalExtensionOIDs().contains("2.5.29.21"));

        // the same issuer read twice is one principal
        X509CRLObject again = (X509CRLObject)
            new EldeLorX509CertificateFactory().engineGenerateCRL(new ByteArrayInputStream(der));
        // Two separate parses must give equal principals with equal hash codes, so they behave as
        // one key in hash-based collections.
        assertEquals(crl.getIssuerDN(), again.getIssuerDN());
        assertEquals(crl.getIssuerDN().hashCode(), again.getIssuerDN().hashCode());
    }

    /** An empty subject or issuer name reads as an empty principal. */
    @Test
    public void emptyNamesReadAsEmptyPrincipals() throws Exception
    {
        KeyPair key = TestPki.rsa();
        Date now = new Date();
        X509CertificateObject cert = (X509CertificateObject) new EldeLorX509CertificateFactory().engineGenerateCertificate(
            new ByteArrayInputStream(TestPki.certificate("", "", BigInteger.ONE, now, new Date(now.getTime() + DAY), key, key.getPrivate())));
        // An empty name reads as an empty string, neither null nor an exception.
        assertEquals("", cert.getSubjectDN().getName());
        assertEquals("", cert.getIssuerDN().getName());

        X509CRLObject crl = (X509CRLObject) new EldeLorX509CertificateFactory().engineGenerateCRL(
            new ByteArrayInputStream(TestPki.crl("", now, new Date(now.getTime() + DAY), null, key.getPrivate())));
        assertEquals("", crl.getIssuerDN().getName());
    }
}
