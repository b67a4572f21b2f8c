package eldelor.jce.util;

import java.io.InputStream;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import eldelor.jce.provider.EldeLorProvider;
import eldelor.jce.provider.cert.EldeLorX509CertificateFactory;

/**
 * Helpers shared by the provider, the samples and the servlets.
 */
public class JCEUtil
{
    public static boolean debug;
    static boolean flag;

    /**
     * Registers the EldeLor provider with java.security.Security, once.
     */
    public static void initProvider()
    {
        if (Security.getProvider(EldeLorProvider.Provider) == null)
        {
            Security.addProvider(new EldeLorProvider());
        }
    }

    /**
     * @return the unsigned big-endian bytes of n, without the sign byte toByteArray() may add
     */
    public static byte[] BigToBytes(BigInteger n)
    {
        byte[] bytes = n.toByteArray();
        if (bytes[0] == 0 && bytes.length > 1)
        {
            return Arrays.copyOfRange(bytes, 1, bytes.length);
        }
        return bytes;
    }

    /**
     * Reads one DER or PEM X.509 certificate.
     */
    public static X509Certificate getCert(InputStream in) throws CertificateException
    {
        return (X509Certificate) new EldeLorX509CertificateFactory().engineGenerateCertificate(in);
    }

    public static boolean isEquals(byte[] a, byte[] b)
    {
        return Arrays.equals(a, b);
    }

    /**
     * Changes the password of the private key kept on a key server. The tree holds neither
     * the server's protocol nor its address, so this cannot be done here.
     */
    public static boolean changePrivateKey(String server, String port, char[] oldPassword, char[] newPassword,
        SecureRandom random, int mode)
    {
        throw new UnsupportedOperationException("key server protocol not in this tree");
    }
}
