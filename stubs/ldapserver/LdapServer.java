// Stand-in for the LDAP certificate directory, an in-memory UnboundID server (see the class comment below).
package ldapserver;

import java.nio.file.Files;
import java.nio.file.Paths;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;
import com.unboundid.ldap.sdk.Attribute;
import com.unboundid.ldap.sdk.Entry;

/**
 * Stand-in for the certificate directory that eldelor.jce.crypto.ldap reads: an in-memory LDAP server
 * (UnboundID) on 127.0.0.1, base o=test, with
 *   cn=user,o=test  userCertificate;binary
 *   cn=ca,o=test    cACertificate;binary, certificateRevocationList;binary
 * Usage: LdapServer port user.der ca.der crl.der  (port 0 takes a free one; DER files)
 */
public class LdapServer
{
    public static final String BASE = "o=test";
    public static final String USER = "cn=user,o=test";
    public static final String CA = "cn=ca,o=test";

    public static InMemoryDirectoryServer start(int port, byte[] userCert, byte[] caCert, byte[] crl) throws Exception
    {
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig(BASE);
        config.setSchema(null);
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap",
            java.net.InetAddress.getByName("127.0.0.1"), port, null));
        InMemoryDirectoryServer server = new InMemoryDirectoryServer(config);
        server.add(new Entry(BASE, new Attribute("objectClass", "top", "organization"), new Attribute("o", "test")));
        server.add(new Entry(USER, new Attribute("objectClass", "top", "person"), new Attribute("cn", "user"),
            new Attribute("userCertificate;binary", userCert)));
        server.add(new Entry(CA, new Attribute("objectClass", "top", "certificationAuthority"), new Attribute("cn", "ca"),
            new Attribute("cACertificate;binary", caCert), new Attribute("certificateRevocationList;binary", crl)));
        server.startListening();
        return server;
    }

    public static String url(InMemoryDirectoryServer server)
    {
        return "ldap://127.0.0.1:" + server.getListenPort();
    }

    public static void main(String[] args) throws Exception
    {
        InMemoryDirectoryServer server = start(Integer.parseInt(args[0]), Files.readAllBytes(Paths.get(args[1])),
            Files.readAllBytes(Paths.get(args[2])), Files.readAllBytes(Paths.get(args[3])));
        System.out.println(url(server) + "/" + BASE);
    }
}
