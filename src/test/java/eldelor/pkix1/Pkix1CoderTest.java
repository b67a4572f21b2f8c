/*
 * Checks that the PKIX ASN.1 classes decode DER produced by the JDK and encode it back byte for
 * byte. A @BeforeClass step runs the JDK's keytool in a temporary directory to create a
 * self-signed EC certificate and a CRL. It loads both through KeyStore and CertificateFactory and
 * keeps them in static fields that every test reads, so the tests depend on that setup having
 * succeeded. The round-trip tests first compare fields the JDK parsed with the decoded ASN.1
 * values, then compare the re-encoding with the original bytes. Two further tests cover a static
 * flag shared by the key classes and the decode error path.
 */
package eldelor.pkix1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;
import java.security.cert.X509CRLEntry;
import java.security.cert.X509Certificate;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.BeforeClass;
import org.junit.Test;

import com.oss.asn1.AbstractData;
import com.oss.asn1.Coder;
import com.oss.asn1.DecodeFailedException;
import com.oss.asn1.GeneralizedTime;
import com.oss.asn1.UTCTime;

import eldelor.jce.crypto.params.AsymKeyParameter;
import eldelor.pkix1.pkix1algorithms88.IETFECParameters;
import eldelor.pkix1.pkix1explicit88.Certificate;
import eldelor.pkix1.pkix1explicit88.CertificateList;
import eldelor.pkix1.pkix1explicit88.PrivateKeyInfo;
import eldelor.pkix1.pkix1explicit88.TBSCertList;
import eldelor.pkix1.pkix1explicit88.TBSCertList$RevokedCertificates$Sequence_;
import eldelor.pkix1.pkix1explicit88.TBSCertificate;
import eldelor.pkix1.pkix1explicit88.Time;

/** The jobs of the PKIX ASN.1 classes: X.509 certificate, CRL and PKCS #8 key through the DER coder. */
public class Pkix1CoderTest {
    /**
     * Set once in makeCertificateAndCrl and only read afterwards.
     */
    private static X509Certificate cert;
    private static X509CRL crl;
    private static final Coder coder = Pkix1.getDERCoder();

    /** A self-signed CA certificate and a CRL with two entries, made by the JDK's keytool. */
    @BeforeClass
    public static void makeCertificateAndCrl() throws Exception {
        File dir = Files.createTempDirectory("pkix1").toFile();
        File ks = new File(dir, "ca.p12"), crlFile = new File(dir, "ca.crl");
        // -ext bc:c gives the certificate a basicConstraints extension marked critical, and
        // -validity 30 sets notAfter 30 days after notBefore.
        keytool("-genkeypair", "-keystore", ks.getPath(), "-storepass", "changeit", "-alias", "ca", "-keyalg", "EC",
                "-dname", "CN=Test CA, O=Eldelor, C=KR", "-validity", "30", "-ext", "bc:c");
        // Revokes serial numbers 5 and 7. The second id also carries a reason, so the two entries
        // can differ in whether they have entry extensions, which the CRL test compares.
        keytool("-gencrl", "-keystore", ks.getPath(), "-storepass", "changeit", "-alias", "ca",
                "-id", "5", "-id", "7:1", "-file", crlFile.getPath());
        // Reopens the keystore keytool wrote, to get the certificate stored under the alias ca.
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(ks)) {
            store.load(in, "changeit".toCharArray());
        }
        cert = (X509Certificate) store.getCertificate("ca");
        try (FileInputStream in = new FileInputStream(crlFile)) {
            crl = (X509CRL) CertificateFactory.getInstance("X.509").generateCRL(in);
        }
    }

    /**
     * Runs the keytool of the JVM running the tests (java.home/bin) with the given arguments.
     * Error output is merged into standard output and read to the end before waitFor, so the
     * process cannot stall on a full pipe. The captured text becomes the assertion message if the
     * exit code is not 0.
     */
    private static void keytool(String... args) throws Exception {
        String[] cmd = new String[args.length + 1];
        cmd[0] = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        System.arraycopy(args, 0, cmd, 1, args.length);
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        assertEquals(out, 0, p.waitFor());
    }

    private static byte[] encode(AbstractData value) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        coder.encode(value, out);
        return out.toByteArray();
    }

    /**
     * Converts a Time CHOICE to epoch milliseconds from whichever alternative it holds, UTCTime or
     * GeneralizedTime, so it can be compared with the JDK's Date values.
     */
    private static long time(Time t) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("Asia/Seoul"));
        return (t.hasUtcTime() ? ((UTCTime) t.getChosenValue()).toDate(c) : ((GeneralizedTime) t.getChosenValue()).toDate(c)).getTime();
    }

    @Test
    public void certificateDecodesAndEncodesBackIdentically() throws Exception {
        byte[] der = cert.getEncoded();
        Certificate c = (Certificate) coder.decode(new ByteArrayInputStream(der), new Certificate());
        TBSCertificate tbs = c.getTbsCertificate();
        assertEquals(cert.getSerialNumber(), tbs.getSerialNumber().bigIntegerValue());
        // The issuer is compared as DER bytes with the JDK's X500Principal encoding, which checks
        // the whole Name, including the order inside each set.
        assertArrayEquals(cert.getIssuerX500Principal().getEncoded(), encode(tbs.getIssuer()));
        assertEquals(cert.getNotBefore().getTime(), time(tbs.getValidity().getNotBefore()));
        assertEquals(cert.getNotAfter().getTime(), time(tbs.getValidity().getNotAfter()));
        // Version value 2 is X.509 v3, the version that carries extensions such as the
        // basicConstraints requested above.
        assertEquals(2, tbs.getVersion().longValue());
        // Byte equality shows that nothing was lost, added or reordered, including the critical
        // flag and optional components.
        assertArrayEquals(der, encode(c));
    }

    @Test
    public void crlDecodesAndEncodesBackIdentically() throws Exception {
        byte[] der = crl.getEncoded();
        CertificateList l = (CertificateList) coder.decode(new ByteArrayInputStream(der), new CertificateList());
        TBSCertList tbs = l.getTbsCertList();
        assertArrayEquals(crl.getIssuerX500Principal().getEncoded(), encode(tbs.getIssuer()));
        assertEquals(crl.getThisUpdate().getTime(), time(tbs.getThisUpdate()));
        assertEquals(crl.getNextUpdate().getTime(), time(tbs.getNextUpdate()));
        // One entry for each -id argument given to keytool.
        assertEquals(2, tbs.getRevokedCertificates().getSize());
        for (int i = 0; i < 2; i++) {
            TBSCertList$RevokedCertificates$Sequence_ e = tbs.getRevokedCertificates().get(i);
            // Looks up the JDK entry by serial number, so the loop does not depend on the order of
            // the entries.
            X509CRLEntry entry = crl.getRevokedCertificate(e.getUserCertificate().bigIntegerValue());
            assertEquals(entry.getRevocationDate().getTime(), time(e.getRevocationDate()));
            assertEquals(entry.hasExtensions(), e.hasCrlEntryExtensions());
        }
        assertArrayEquals(der, encode(l));
    }

    @Test
    public void pkcs8PrivateKeyInfoDecodesAndEncodesBackIdentically() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(1024);
        // A 1024-bit RSA private key, which the JDK already encodes as PKCS #8 DER.
        byte[] der = g.generateKeyPair().getPrivate().getEncoded();
        PrivateKeyInfo k = (PrivateKeyInfo) coder.decode(new ByteArrayInputStream(der), new PrivateKeyInfo());
        assertEquals(0, k.getVersion().longValue());
        assertEquals("1.2.840.113549.1.1.1", k.getPrivateKeyAlgorithm().getAlgorithm().toString());
        assertArrayEquals(der, encode(k));
    }

    /** Each decode makes its components with initComponents; that leaves the key classes' shared flag alone. */
    @Test
    public void ecParametersLeaveTheSharedFlagAsTheyFoundIt() throws Exception {
        // The flag is static and shared across the key classes, so it is set here and reset to
        // false in finally, keeping other tests from seeing it set. The assertion checks that
        // neither the full constructor nor initComponents clears it.
        AsymKeyParameter.flag = true;
        try {
            new IETFECParameters(null, null, null, null, null, 1);
            new IETFECParameters().initComponents();
            assertTrue(AsymKeyParameter.flag);
        } finally {
            AsymKeyParameter.flag = false;
        }
    }

    @Test
    public void wrongTagThrowsDecodeFailed() throws Exception {
        byte[] der = cert.getEncoded();
        // 0x31 is the universal SET tag with the constructed bit set; its tag number is 0x11 = 17,
        // which the error message must name.
        der[0] = 0x31; // SET instead of SEQUENCE
        try {
            coder.decode(new ByteArrayInputStream(der), new Certificate());
            fail("decoded a SET as a Certificate");
        } catch (DecodeFailedException expected) {
            assertTrue(expected.getMessage().contains("17"));
        }
        try {
            // A CRL also starts with a SEQUENCE tag, so the outer tag matches and the failure has
            // to come from a component inside it.
            coder.decode(new ByteArrayInputStream(crl.getEncoded()), new Certificate());
            fail("decoded a CRL as a Certificate");
        } catch (DecodeFailedException expected) {
        }
    }
}
