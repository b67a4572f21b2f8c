package eldelor.jce.provider.validate;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.util.Date;
import java.util.Vector;

import org.junit.Test;

import eldelor.jce.provider.cert.EldeLorX509CertificateFactory;
import eldelor.jce.provider.x509.TestPki;
import eldelor.jce.provider.x509.X509CertificateObject;

public class ValidateCertTest
{
    static final long DAY = 86400000L;

    @Test
    public void buildsTheChainFromTheGivenCertificatesAndAcceptsTheSelfIssuedRoot() throws Exception
    {
        KeyPair ca = TestPki.rsa(), user = TestPki.rsa();
        Date now = new Date();
        X509CertificateObject root = parse(TestPki.certificate("CN=Root,O=Eldelor,C=KR", "CN=Root,O=Eldelor,C=KR",
            BigInteger.ONE, new Date(now.getTime() - DAY), new Date(now.getTime() + DAY), ca, ca.getPrivate()));
        X509CertificateObject leaf = parse(TestPki.certificate("CN=User,O=Eldelor,C=KR", "CN=Root,O=Eldelor,C=KR",
            BigInteger.TEN, new Date(now.getTime() - DAY), new Date(now.getTime() + DAY), user, ca.getPrivate()));

        ValidateCert validate = new ValidateCert();
        Vector chain = (Vector) validate.buildChainWithLocal(new X509CertificateObject[] { leaf, root }, false);
        assertEquals(1, chain.size());
        assertSame(root, chain.firstElement());
        assertTrue(validate.validateLink(root, root, ValidateCert.KCE_ALLUSAGE_CERT, 1));

        // without its issuer in the set and no local directory, no chain is built
        assertNull(validate.buildChainWithLocal(new X509CertificateObject[] { leaf }, false));
    }

    private static X509CertificateObject parse(byte[] der) throws Exception
    {
        return (X509CertificateObject) new EldeLorX509CertificateFactory().engineGenerateCertificate(new ByteArrayInputStream(der));
    }
}
