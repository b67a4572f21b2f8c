/*
 * Turns a PKCS#12 input stream into a private key plus certificate chain, and writes such a pair
 * back out. The constructor hands the stream and password to a PKCS12Loader, which loads
 * everything at once; the getters only forward to that loader and return whatever it found.
 * storePKCS12 goes the other way through PKCS12KeyStore: an empty load, then one key entry, then a
 * store.
 */
package eldelor.jce.provider.pkcs;

import java.io.InputStream;

public class PKCS12 
{
    /**
     * Set once by the constructor; every getter reads from it.
     */
    private PKCS12Loader loader = null;

    /**
     * If the stream cannot be loaded with this password, the loader throws
     * IllegalArgumentException, so no half-built object is returned.
     */
    public PKCS12(InputStream fis, char[] password)
    {
        loader = new PKCS12Loader(this,fis,password);
    }

    /**
     * Returns null when no certificate in the chain matches the private key.
     */
    public java.security.cert.Certificate getCertificate()
    {
        return loader.findCertificate();
    }

    public java.security.cert.Certificate[] getCertificates()
    {
        return loader.getCertificates();
    }

    public java.security.PrivateKey getPrivateKey()
    {
        return loader.getPrivateKey();
    }

    /**
     * engineLoad(null,null) starts an empty store before the entry is added. The key and chain go
     * under alias with null as the entry password; password is passed only to engineStore.
     */
    public static void storePKCS12(String alias,
                                   java.security.cert.Certificate[] certs, 
                                   java.security.PrivateKey prikey, 
                                   char[] password,
                                   java.io.OutputStream os) throws Exception
    {
        try {
            eldelor.jce.provider.keystore.PKCS12KeyStore pfx =
            new eldelor.jce.provider.keystore.PKCS12KeyStore();
            pfx.engineLoad(null,null);
            pfx.engineSetKeyEntry(alias,prikey,null,certs);
            pfx.engineStore(os,password);
        } catch( Exception e ) {
            // Any failure is rewrapped as a plain Exception whose message is a decoded prefix
            // followed by the original toString, so the original exception object is not kept as a
            // cause.
            throw new Exception(decodeString("") + e.toString());
        }
    }
    /**
     * Applies a positional XOR: each char is XORed with one of five fixed values chosen by its
     * index mod 5, so applying it twice restores the input. For example, index 7 gives 7 mod 5 =
     * 2, so that char is XORed with 0x4b.
     */
    private static String decodeString(String str) {
        char[] cData = str.toCharArray();
        for ( int i = 0, length = cData.length; i < length; i++ ) {
        switch( i % 5 ) {
          case 0: cData[i] = (char)(cData[i]^0x3); break;
          case 1: cData[i] = (char)(cData[i]^0x54); break;
          case 2: cData[i] = (char)(cData[i]^0x4b); break;
          case 3: cData[i] = (char)(cData[i]^0x4d); break;
          default: cData[i] = (char)(cData[i]^0x4a); break;
        }
        }
        return new String(cData);
    }
}
