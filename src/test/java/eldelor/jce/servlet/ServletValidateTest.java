package eldelor.jce.servlet;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.security.KeyPair;
import java.util.Date;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.DERTaggedObject;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import eldelor.jce.provider.x509.TestPki;
import eldelor.jce.util.Base64;

/** ServletValidate in Jetty on a free loopback port, mapped as in src/main/webapp/WEB-INF/web.xml. */
public class ServletValidateTest
{
    /**
     * Shared by both tests; set in start and stopped in stop.
     */
    static Server server;
    /**
     * Full address of the servlet, including the port chosen at start.
     */
    static String url;

    @BeforeClass
    public static void start() throws Exception
    {
        // Port 0 lets the OS pick a free port.
        server = new Server(new InetSocketAddress("127.0.0.1", 0));
        ServletContextHandler context = new ServletContextHandler();
        context.addServlet(ServletValidate.class, "/validate");
        server.setHandler(context);
        server.start();
        // The real port is known only after start, so it is read from the first connector.
        url = "http://127.0.0.1:" + ((org.eclipse.jetty.server.ServerConnector) server.getConnectors()[0]).getLocalPort()
            + "/validate";
    }

    @AfterClass
    public static void stop() throws Exception
    {
        server.stop();
    }

    static String send(HttpURLConnection c, int status) throws Exception
    {
        // Timeouts are set before getResponseCode, which opens the connection.
        c.setConnectTimeout(5000);
        c.setReadTimeout(10000);
        // The status is checked first; getInputStream throws for error statuses, so this assertion
        // gives the clearer failure.
        assertEquals(status, c.getResponseCode());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = c.getInputStream();
        in.transferTo(out);
        return out.toString("UTF-8");
    }

    /** GET answers with the page; the cookie's (blank) name matches no cookie the client sends. */
    @Test
    public void get() throws Exception
    {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // The cookie value "<v>" must not show up in the page.
        c.setRequestProperty("Cookie", "other=<v>");
        String body = send(c, 200);
        assertFalse(body.contains("<v>"));
        // Splitting with limit -1 keeps trailing empty strings, so length minus one equals the
        // number of newline characters, here 5.
        assertEquals(5, body.split("\n", -1).length - 1);
    }

    /** POST takes Base64 SignedData under the (blank) parameter name and reads its certificates with PKCS7. */
    @Test
    public void post() throws Exception
    {
        KeyPair kp = TestPki.rsa();
        byte[] cert = TestPki.certificate("CN=web-user", "CN=web-user", BigInteger.ONE, new Date(),
            new Date(System.currentTimeMillis() + 86400000L), kp, kp.getPrivate());
        // SignedData with version 1, an empty digest algorithm set, id-data content info with no
        // content, the certificate under implicit tag [0], and an empty signer info set.
        ASN1Encodable signedData = new DERSequence(new ASN1Encodable[] { new ASN1Integer(1), new DERSet(),
            new DERSequence(new ASN1ObjectIdentifier("1.2.840.113549.1.7.1")),
            new DERTaggedObject(false, 0, new DERSet(ASN1Primitive.fromByteArray(cert))), new DERSet() });
        // ContentInfo with the signedData OID and the SignedData under explicit tag [0].
        byte[] contentInfo = new DERSequence(new ASN1Encodable[] { new ASN1ObjectIdentifier("1.2.840.113549.1.7.2"),
            new DERTaggedObject(true, 0, signedData) }).getEncoded("DER");

        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream o = c.getOutputStream()) {
            // The body is "=" followed by the encoded data, giving a blank field name.
            // URL-encoding is needed because form decoding would turn Base64 '+' characters into
            // spaces.
            o.write(("=" + URLEncoder.encode(new String(Base64.encode(contentInfo), "US-ASCII"), "UTF-8")).getBytes("US-ASCII"));
        }
        // The servlet still answers 200 when processing fails; the error text appears in the page.
        String body = send(c, 200);
        // the certificate factory is looked up by blank names: getCertsForPKCS7 stops with "missing provider"
        assertTrue(body, body.contains("missing provider"));
    }
}
