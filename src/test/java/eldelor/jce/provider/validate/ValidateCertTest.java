/*
 * Exercises ValidateCert: chain building from a given set, single link checks, critical-extension
 * handling, bookkeeping of directory contexts, policy mapping, and the fall-back from a local
 * certificate folder to the directory. Certificates are built by TestPki and parsed by the
 * provider's factory into X509CertificateObject. withDistributionPoint wraps such a certificate in
 * an anonymous subclass that supplies a distribution point URL and a policy. Other tests override
 * findContext or the policy getters in the same way, so the validator takes a chosen path without
 * a network.
 */
package eldelor.jce.provider.validate;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.math.BigInteger;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Date;
import java.util.Vector;

import javax.naming.directory.DirContext;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.x509.CertificatePolicies;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.asn1.x509.PolicyInformation;
import org.junit.Test;

import eldelor.jce.provider.cert.EldeLorX509CertificateFactory;
import eldelor.jce.provider.x509.TestPki;
import eldelor.jce.provider.x509.X509CertificateObject;

public class ValidateCertTest
{
    /**
     * Milliseconds in one day.
     */
    static final long DAY = 86400000L;

    @Test
    public void buildsTheChainFromTheGivenCertificatesAndAcceptsTheSelfIssuedRoot() throws Exception
    {
        KeyPair ca = TestPki.rsa(), user = TestPki.rsa();
        Date now = new Date();
        // Self-issued root: its subject equals its issuer, and it is signed with its own key.
        X509CertificateObject root = parse(TestPki.certificate("CN=Root,O=Eldelor,C=KR", "CN=Root,O=Eldelor,C=KR",
            BigInteger.ONE, new Date(now.getTime() - DAY), new Date(now.getTime() + DAY), ca, ca.getPrivate()));
        // The leaf names the root's DN as its issuer and is signed with the root's private key.
        X509CertificateObject leaf = parse(TestPki.certificate("CN=User,O=Eldelor,C=KR", "CN=Root,O=Eldelor,C=KR",
            BigInteger.TEN, new Date(now.getTime() - DAY), new Date(now.getTime() + DAY), user, ca.getPrivate()));

        ValidateCert validate = new ValidateCert();
        // Given the leaf and the root, the returned chain holds only the root, as the next two
        // assertions show.
        Vector chain = (Vector) validate.buildChainWithLocal(new X509CertificateObject[] { leaf, root }, false);
        assertEquals(1, chain.size());
        assertSame(root, chain.firstElement());
        // Checks the root as its own issuer at depth 1.
        assertTrue(validate.validateLink(root, root, ValidateCert.KCE_ALLUSAGE_CERT, 1));

        // without its issuer in the set and no local directory, no chain is built
        assertNull(validate.buildChainWithLocal(new X509CertificateObject[] { leaf }, false));

        // a certificate of another provider is refused
        assertFalse(validate.validateCertificateFromLDAP(new Certificate[] {
            CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(root.getEncoded())) }, 2));
    }

    @Test
    public void rejectsACertificateWithAnUnprocessedCriticalExtension() throws Exception
    {
        Extension ku = new Extension(Extension.keyUsage, true, new KeyUsage(KeyUsage.digitalSignature).getEncoded());
        Extension cp = new Extension(Extension.certificatePolicies, true,
            new CertificatePolicies(new PolicyInformation(new ASN1ObjectIdentifier("1.2.3"))).getEncoded());
        Extension other = new Extension(new ASN1ObjectIdentifier("1.2.3.4"), true, DERNull.INSTANCE.getEncoded());
        ValidateCert validate = new ValidateCert();
        // Set before any validateLink call. The three checks that follow differ only in their
        // extensions, so this option applies equally to all of them.
        validate.setValidateOption(false, ValidateCert.KCV_CHECK_NONE_CRL);

        // With no issuer, critical keyUsage and certificatePolicies pass, and policies alone pass.
        // Adding the unknown critical extension makes the link fail.
        assertTrue(validate.validateLink(withDistributionPoint(ku, cp), null, ValidateCert.KCE_ALLUSAGE_CERT, 1));
        assertTrue(validate.validateLink(withDistributionPoint(cp), null, ValidateCert.KCE_ALLUSAGE_CERT, 1));
        assertFalse(validate.validateLink(withDistributionPoint(ku, cp, other), null, ValidateCert.KCE_ALLUSAGE_CERT, 1));

        // a time-stamping certificate signs with non-repudiation
        Extension tsa = new Extension(Extension.keyUsage, true,
            new KeyUsage(KeyUsage.digitalSignature | KeyUsage.nonRepudiation).getEncoded());
        // Under the KCE_TSA_CERT usage, a key usage of digitalSignature plus nonRepudiation is
        // accepted.
        assertTrue(validate.validateLink(withDistributionPoint(tsa, cp), null, ValidateCert.KCE_TSA_CERT, 1));
    }

    @Test
    public void closedDirectoryContextsAreNotKept() throws Exception
    {
        // A one-element array lets the lambda raise the count, because a captured local must be
        // effectively final.
        final int[] closed = new int[1];
        DirContext ctx = (DirContext) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { DirContext.class },
            (proxy, method, args) -> { if (method.getName().equals("close")) closed[0]++; return null; });
        ValidateCert validate = new ValidateCert();
        validate.storeContext(ctx);
        validate.closeDirContexts();
        // The second call must not close the context again, so a count of 1 shows the context was
        // dropped after the first close.
        validate.closeDirContexts();
        assertEquals(1, closed[0]);
    }

    @Test
    public void mapsPoliciesWithoutAPolicySetToMap() throws Exception
    {
        // The anonymous subclass gives the mapping pair "1.2.3" and "1.2.4", and its own policy is
        // "1.2.4".
        X509CertificateObject ca = new X509CertificateObject(withDistributionPoint().getCertificate()) {
            public String[] getPolicyMappings() { return new String[] { "1.2.3", "1.2.4" }; }
            public String[] getPolicy() { return new String[] { "1.2.4" }; }
        };
        // any policy (no initial set), and no expanded set is kept
        ValidateCert validate = new ValidateCert();
        // First call with no initial policy set; the test only needs it to complete without an
        // exception.
        validate.processPolicyMappings(ca);

        // with an initial policy the policy mapped from it is accepted too
        validate.setInitialPolicy("1.2.3", false);
        validate.processPolicyMappings(ca);
        // The certificate's own policy is 1.2.4, which is not the initial policy 1.2.3, so it
        // passes only through the mapping recorded by the second processPolicyMappings call.
        assertTrue(validate.checkPolicy(ca));
    }

    @Test
    public void asksTheDirectoryWhenTheLocalIssuerCertificateDoesNotLoad() throws Exception
    {
        // the local directory holds an expired copy of the issuer (folder <dir>/<issuer>, file <dir><issuer>)
        X509CertificateObject leaf = withDistributionPoint();
        // Here the issuer DN is "CN=Root", as set in withDistributionPoint.
        String issuer = leaf.getIssuerDN().getName();
        KeyPair ca = TestPki.rsa();
        Date now = new Date();
        // The "db" folder does not exist yet; the mkdirs call below creates it together with the
        // issuer's subfolder.
        File dir = new File(Files.createTempDirectory("local").toFile(), "db");
        assertTrue(new File(dir, issuer).mkdirs());
        // The file path is the folder path with the issuer name appended and no separator, for
        // example ".../db" + "CN=Root" gives ".../dbCN=Root". This copy's validity ended a day
        // ago.
        Files.write(new File(dir.getPath() + issuer).toPath(), TestPki.certificate("CN=Root", "CN=Root", BigInteger.ONE,
            new Date(now.getTime() - 3 * DAY), new Date(now.getTime() - DAY), ca, ca.getPrivate()));

        final Vector asked = new Vector();
        // The override records each URL the validator asks for and returns null, so no real
        // directory is contacted.
        ValidateCert validate = new ValidateCert(dir.getPath()) {
            protected DirContext findContext(String url) { asked.add(url); return null; }
        };
        // The local copy is reported as present even though it is expired.
        assertTrue(validate.isLocalCert(dir.getPath(), issuer));

        // the directory is asked for the issuer (it finds nothing under the blank attribute names)
        assertNull(validate.getRootCert(leaf));
        assertNull(validate.buildChainWithLocal(new X509CertificateObject[] { leaf }, false));
        // Exactly two directory requests are made across getRootCert and buildChainWithLocal
        // together.
        assertEquals(2, asked.size());
    }

    /** A user certificate whose distribution point and policies are given here: their look-ups use blank names. */
    private static X509CertificateObject withDistributionPoint(Extension... extensions) throws Exception
    {
        // The certificate carries its own public key but names CN=Root as its issuer, so it is not
        // self-signed and no issuer certificate is supplied for it.
        KeyPair kp = TestPki.rsa();
        Date now = new Date();
        byte[] der = TestPki.certificate("CN=User", "CN=Root", BigInteger.TEN, new Date(now.getTime() - DAY),
            new Date(now.getTime() + DAY), kp, kp.getPrivate(), extensions);
        // The anonymous subclass wraps the parsed certificate's inner object and fixes the
        // distribution point and policy that the look-ups use.
        return new X509CertificateObject(parse(der).getCertificate()) {
            public String getDistributionPoint() { return "ldap://dir/cn=crl"; }
            public String[] getPolicy() { return new String[] { "1.2.3" }; }
        };
    }

    private static X509CertificateObject parse(byte[] der) throws Exception
    {
        // The cast holds because the provider's factory produces X509CertificateObject instances.
        return (X509CertificateObject) new EldeLorX509CertificateFactory().engineGenerateCertificate(new ByteArrayInputStream(der));
    }
}
