/*
 * Checks that setRequestDN keeps a backslash-escaped comma and a quoted comma inside attribute
 * values rather than splitting on them.
 */
package eldelor.jce.provider.x509;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;

import org.bouncycastle.asn1.ASN1String;
import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.X500Name;
import org.junit.Test;

import com.oss.asn1.Coder;

import eldelor.pkix1.Pkix1;

/** The generators read a DN string through X509NameTokenizer, one attribute at each unescaped comma. */
public class X509NameTokenizerTest
{
    @Test
    public void anEscapedOrQuotedCommaStaysInTheValue() throws Exception
    {
        Coder coder = Pkix1.getDERCoder();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Both attribute types in this DN are blank; only the values are checked.
        coder.encode(X509V3CertificateGenerator.setRequestDN(coder, "=a\\,b, =\"c,d\""), out);

        RDN[] rdns = X500Name.getInstance(out.toByteArray()).getRDNs();
        assertEquals(2, rdns.length);
        // The order is reversed: the DN's last attribute, "c,d", is the first RDN in the encoding.
        assertEquals("c,d", ((ASN1String) rdns[0].getFirst().getValue()).getString());
        assertEquals("a,b", ((ASN1String) rdns[1].getFirst().getValue()).getString());
    }
}
