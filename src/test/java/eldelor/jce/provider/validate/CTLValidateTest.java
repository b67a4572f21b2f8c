/*
 * Checks that CTLValidate closes the JNDI directory context it opens to fetch a trust list, even
 * when every directory look-up fails. The test points the initial-context-factory system property
 * at CountingContexts. Each proxy context that factory hands out raises a static counter when it
 * is created and when it is closed. The test then expects validateCTL to return false, with
 * exactly one open and one close.
 */
package eldelor.jce.provider.validate;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.cert.Certificate;
import java.util.Date;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.naming.spi.InitialContextFactory;

import org.junit.Test;

import eldelor.jce.provider.cert.EldeLorX509CertificateFactory;
import eldelor.jce.provider.x509.TestPki;

public class CTLValidateTest
{
    /**
     * Milliseconds in one day.
     */
    static final long DAY = 86400000L;
    /**
     * These counters are static because JNDI creates the factory by class name, so the test never
     * holds the instance. They start at zero and are never reset, so the assertions count on this
     * being the only test that touches them.
     */
    static int opened, closed;

    /** Directory contexts that only count how often they are opened and closed; every look-up fails. */
    public static class CountingContexts implements InitialContextFactory
    {
        public Context getInitialContext(Hashtable env)
        {
            opened++;
            // The proxy implements DirContext. Every method except close throws NamingException;
            // close only raises the counter and returns null.
            return (Context) Proxy.newProxyInstance(CTLValidateTest.class.getClassLoader(), new Class[] { DirContext.class },
                (proxy, method, args) -> {
                    if (!method.getName().equals("close"))
                        throw new NamingException("no directory");
                    closed++;
                    return null;
                });
        }
    }

    @Test
    public void closesTheDirectoryContextOpenedForTheTrustList() throws Exception
    {
        // two different self-signed roots and no local trust list: the trust list is asked of the directory
        KeyPair ca = TestPki.rsa(), end = TestPki.rsa();
        // The validity window runs from one day before now to one day after, so both certificates
        // are current.
        Date now = new Date(), from = new Date(now.getTime() - DAY), to = new Date(now.getTime() + DAY);
        Certificate caCert = parse(TestPki.certificate("CN=CA", "CN=CA", BigInteger.ONE, from, to, ca, ca.getPrivate()));
        Certificate endCert = parse(TestPki.certificate("CN=End", "CN=End", BigInteger.TEN, from, to, end, end.getPrivate()));

        // JNDI reads this property when an InitialContext is made without its own factory setting.
        // The finally block clears it so later tests do not get the counting factory.
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, CountingContexts.class.getName());
        try {
            // The result is false because the directory yields nothing. The counts then show the
            // context was both opened and closed once.
            assertFalse(new CTLValidate(null, caCert, endCert).validateCTL());
            assertEquals(1, opened);
            assertEquals(1, closed);
        } finally {
            System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
        }
    }

    private static Certificate parse(byte[] der) throws Exception
    {
        // Parsing goes through the provider's own factory, so the validator receives the
        // provider's certificate type.
        return new EldeLorX509CertificateFactory().engineGenerateCertificate(new ByteArrayInputStream(der));
    }
}
