/*
 * Loads a PKCS#12 stream once, at construction, and keeps its private key and certificate chain
 * for PKCS12. findCertificate then matches the key to a certificate. It signs with the key and
 * checks that signature against each certificate's public key in chain order. The first
 * certificate that verifies is cached.
 */
package eldelor.jce.provider.pkcs;

import java.io.InputStream;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.Certificate;

import eldelor.jce.provider.keystore.PKCS12KeyStore;

class PKCS12Loader 	
{
	final private PKCS12 _pfx;
	PrivateKey privateKey;
	/**
	 * Stays null until findCertificate finds a match.
	 */
	Certificate certificate;
	Certificate[] certificates;

    PKCS12Loader(PKCS12 pfx, InputStream pkcs12filename, char[] password)
    {
	this._pfx = pfx;
	privateKey = null;
    certificate = null;
    certificates = null;

	try {
		PKCS12KeyStore keystore = 
					new PKCS12KeyStore();
		keystore.engineLoad(pkcs12filename, password);
		// The stream is closed here once loaded, so callers must not reuse it; if the load fails,
		// the close is not reached.
		pkcs12filename.close();
        privateKey = keystore.getPrivateKeyForEldelor();
        certificates = keystore.getCertificatesChainForEldelor();
    } catch( Exception e ) {
        // Every load failure, checked or not, becomes an IllegalArgumentException, so the
        // constructor declares no checked exceptions.
        throw new IllegalArgumentException(decodeString("")+e.toString());
	}
    }

    // Picks the certificate whose public key verifies a signature made with the private key.
    Certificate findCertificate()
    {
	// After a success, later calls return the cached certificate. A failed search leaves it null,
	// so the next call searches again.
	if (certificate == null) {

		try {

			int i = 0;
			Signature signature;
				signature = Signature.getInstance(privateKey.getAlgorithm(),decodeString(""));
				signature.initSign(privateKey);
				// sign() is called with no update, so an empty message is signed; the result
				// serves only to test which public key matches.
				byte[] signedResult = signature.sign();

			while (i < certificates.length) {
				try {
					Signature verifier = 
						Signature.getInstance(privateKey.getAlgorithm(), decodeString(""));
					// A certificate whose key does not fit the algorithm throws here and is
					// skipped by the inner catch rather than ending the search.
					verifier.initVerify(certificates[i]);

					if (verifier.verify(signedResult)) {
						certificate = certificates[i];
						break;
					}
				} catch (Exception e) {
					// a certificate that cannot be checked is skipped
				}
				i++;
			}
			// Having no match becomes an exception, so the outer catch returns null, the same as
			// when signing fails.
			if (certificate == null)
				throw new Exception(decodeString(""));

		} catch (Exception e) {
			return null;
		}
	}

return certificate;	}

    Certificate[] getCertificates()
    {
    return certificates;
    }

    PrivateKey getPrivateKey()
    {
    return privateKey;
    }
    /**
     * Same positional XOR as in PKCS12, with its own five values; for example, index 5 gives 5 mod
     * 5 = 0 and uses 0x50.
     */
    private static String decodeString(String str) {
    char[] cData = str.toCharArray();
	for ( int i = 0, length = cData.length; i < length; i++ ) {
	switch( i % 5 ) {
	  case 0: cData[i] = (char)(cData[i]^0x50); break;
	  case 1: cData[i] = (char)(cData[i]^0x56); break;
	  case 2: cData[i] = (char)(cData[i]^0x7b); break;
	  case 3: cData[i] = (char)(cData[i]^0x40); break;
	  default: cData[i] = (char)(cData[i]^0x7c); break;
	}
	}
    return new String(cData);
    }
}
