package eldelor.jce.crypto.ldap;

import static org.junit.Assert.*;

import java.math.BigInteger;
import java.security.KeyPair;
import java.util.Date;

import javax.naming.Context;
import javax.naming.directory.DirContext;

import org.junit.Test;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;

import eldelor.jce.crypto.params.AsymKeyParameter;
import eldelor.jce.provider.x509.TestPki;
import ldapserver.LdapServer;

/** LDAPUtil against the in-memory directory (stubs/ldapserver), pointed at by the standard JNDI settings. */
public class LDAPUtilTest
{
    @Test
    public void readCertificateAndCrl() throws Exception
    {
        KeyPair ca = TestPki.rsa(), user = TestPki.rsa();
        Date now = new Date(), later = new Date(now.getTime() + 86400000L);
        byte[] caCert = TestPki.certificate("CN=ca", "CN=ca", BigInteger.ONE, now, later, ca, ca.getPrivate());
        byte[] userCert = TestPki.certificate("CN=user", "CN=ca", BigInteger.TEN, now, later, user, ca.getPrivate());
        byte[] crl = TestPki.crl("CN=ca", now, later, BigInteger.valueOf(7), ca.getPrivate());

        InMemoryDirectoryServer server = LdapServer.start(0, userCert, caCert, crl);
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
        System.setProperty(Context.PROVIDER_URL, LdapServer.url(server));
        try {
            // the URL argument goes under a blank environment key; the JNDI settings above carry it
            DirContext ctx = LDAPUtil.createLDAP("ignored");
            assertArrayEquals(userCert, (byte[]) LDAPUtil.searchLDAP(ctx, LdapServer.USER, "userCertificate;binary")[0]);
            assertArrayEquals(caCert, (byte[]) LDAPUtil.searchLDAP(ctx, LdapServer.CA, "cACertificate;binary")[0]);
            assertArrayEquals(crl, (byte[]) LDAPUtil.searchLDAP(ctx, LdapServer.CA, "certificateRevocationList;binary")[0]);
            assertNull(LDAPUtil.searchLDAP(ctx, "cn=nobody,o=test", "userCertificate;binary"));

            // the attribute names these look up are blank: they find nothing
            assertNull(LDAPUtil.findCertificateForKeyUsageFromLDAP(ctx, LdapServer.USER, true));
            assertNull(LDAPUtil.findCertificatesFromLDAP(ctx, LdapServer.CA));
            assertNull(LDAPUtil.findCRLFromLDAP(ctx, LdapServer.CA));
            LDAPUtil.closeLDAP(ctx);

            // a connection made while the shared toggle is on leaves LDAPUtil's own paths as they were
            AsymKeyParameter.flag = true;
            LDAPUtil.closeLDAP(LDAPUtil.createLDAP("ignored", null, null));
            assertNull(LDAPUtil.divisionFromLPADUrl(null));
        } finally {
            AsymKeyParameter.flag = false;
            LDAPUtil.flag = false;
            System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
            System.clearProperty(Context.PROVIDER_URL);
            server.shutDown(true);
        }
    }
}
