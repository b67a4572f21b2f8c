/*
 * Builds test X.509 certificates and round-trips a PKCS#12 key store. createMasterCert produces a
 * version 1 certificate signed with its own key and checked against its own public key.
 * createIntermediateCert and createCert produce version 3 certificates that carry subject and
 * authority key identifier extensions, with the intermediate also marked as a CA. Each of them is
 * checked against the issuer's public key. main loads a key store from a file, lists its aliases,
 * prints the private key algorithm and the chain length, then writes the store out again.
 */
package eldelor.jce.sample;

import com.oss.asn1.Coder;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.Key;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import eldelor.jce.provider.EldeLorProvider;
import eldelor.jce.provider.keystore.PKCS12KeyStore;
import eldelor.jce.provider.x509.X509V1CertificateGenerator;
import eldelor.jce.provider.x509.X509V3CertificateGenerator;
import eldelor.pkix1.Pkix1;
import eldelor.pkix1.pkix1implicit88.AuthorityKeyIdentifier;
import eldelor.pkix1.pkix1implicit88.BasicConstraints;
import eldelor.pkix1.pkix1implicit88.KeyIdentifier;
import eldelor.pkix1.pkix1implicit88.PKIX1Implicit88;
import eldelor.pkix1.pkix1implicit88.SubjectKeyIdentifier;

public class SamplePKCS12 {

	static char[] password = decodeText("").toCharArray();

	static X509V1CertificateGenerator v1CertGenerator = new X509V1CertificateGenerator();

	static X509V3CertificateGenerator v3CertGenerator = new X509V3CertificateGenerator();

	public static Certificate createCert(PublicKey pubKey, PrivateKey priKey, PublicKey caPubKey) throws Exception {
		X509Certificate cert;
		String issuer = decodeText("");
		String subjectDN = decodeText("");

		Hashtable attr = new Hashtable();
		Vector order = new Vector();

		// The v3 generator is a shared static field, so it is reset here and in
		// createIntermediateCert before any field is set.
		v3CertGenerator.reset();
		v3CertGenerator.setSerialNumber(3);
		v3CertGenerator.setIssuerDN(issuer);
		// The window runs 30 days on either side of now: 30*24*60*60*1000 = 2,592,000,000 ms. The
		// L suffixes keep this in long arithmetic, since the product exceeds Integer.MAX_VALUE
		// (2,147,483,647).
		v3CertGenerator.setNotBefore(new Date(System.currentTimeMillis() - 30L * 24L * 60L * 60L * 1000L));
		v3CertGenerator.setNotAfter(new Date(System.currentTimeMillis() + 30L * 24L * 60L * 60L * 1000L));
		v3CertGenerator.setSubjectDN(subjectDN);
		v3CertGenerator.setPublicKey(pubKey);
		v3CertGenerator.setSignatureAlgorithm(decodeText(""));

		Coder coder = Pkix1.getDERCoder();
		ByteArrayOutputStream bo = new ByteArrayOutputStream();

		SubjectKeyIdentifier subjectKeyIdentifier = new SubjectKeyIdentifier();
		// The identifier value is the whole encoded public key, not a hash of it.
		subjectKeyIdentifier.setValue(pubKey.getEncoded());
		coder.encode(subjectKeyIdentifier, bo);

		v3CertGenerator.addExtension(PKIX1Implicit88.id_ce_subjectKeyIdentifier, false, bo.toByteArray());

		// bo is reset after each extension, so the next DER encoding does not append to the
		// previous bytes.
		bo.reset();

		AuthorityKeyIdentifier authorityKeyIdentifier = new AuthorityKeyIdentifier();
		// The authority identifier is the encoded CA key, which matches the subject identifier
		// that createIntermediateCert writes when it is given that same key as pubKey.
		authorityKeyIdentifier.setKeyIdentifier(new KeyIdentifier(caPubKey.getEncoded()));
		coder.encode(authorityKeyIdentifier, bo);

		v3CertGenerator.addExtension(PKIX1Implicit88.id_ce_authorityKeyIdentifier, false, bo.toByteArray());

		bo.reset();

		// priKey must be the private half of caPubKey, or the verify call below throws.
		cert = v3CertGenerator.generateX509Certificate(priKey);

		// checkValidity throws if the current time falls outside the window set above.
		cert.checkValidity(new Date());

		cert.verify(caPubKey);

		return cert;
	}

	public static Certificate createIntermediateCert(PublicKey pubKey, PrivateKey priKey, PublicKey caPubKey) throws Exception {
		X509Certificate cert;
		String issuer = decodeText("");
		String subjectDN = decodeText("");

		v3CertGenerator.reset();
		v3CertGenerator.setSerialNumber(2);
		v3CertGenerator.setIssuerDN(issuer);
		v3CertGenerator.setNotBefore(new Date(System.currentTimeMillis() - 30L * 24L * 60L * 60L * 1000L));
		v3CertGenerator.setNotAfter(new Date(System.currentTimeMillis() + 30L * 24L * 60L * 60L * 1000L));
		v3CertGenerator.setSubjectDN(subjectDN);
		v3CertGenerator.setPublicKey(pubKey);
		v3CertGenerator.setSignatureAlgorithm(decodeText(""));

		Coder coder = Pkix1.getDERCoder();
		ByteArrayOutputStream bo = new ByteArrayOutputStream();

		SubjectKeyIdentifier subjectKeyIdentifier = new SubjectKeyIdentifier();
		subjectKeyIdentifier.setValue(pubKey.getEncoded());
		coder.encode(subjectKeyIdentifier, bo);

		v3CertGenerator.addExtension(PKIX1Implicit88.id_ce_subjectKeyIdentifier, false, bo.toByteArray());

		bo.reset();

		AuthorityKeyIdentifier authorityKeyIdentifier = new AuthorityKeyIdentifier();
		authorityKeyIdentifier.setKeyIdentifier(new KeyIdentifier(caPubKey.getEncoded()));
		coder.encode(authorityKeyIdentifier, bo);

		v3CertGenerator.addExtension(PKIX1Implicit88.id_ce_authorityKeyIdentifier, false, bo.toByteArray());

		bo.reset();

		BasicConstraints basicConstraints = new BasicConstraints();
		// The CA flag is what separates this certificate from the output of createCert, letting it
		// act as an issuer in the chain.
		basicConstraints.setCA(true);
		coder.encode(basicConstraints, bo);

		v3CertGenerator.addExtension(PKIX1Implicit88.id_ce_basicConstraints, false, bo.toByteArray());

		cert = v3CertGenerator.generateX509Certificate(priKey);

		cert.checkValidity(new Date());

		cert.verify(caPubKey);

		return cert;
	}

	public static Certificate createMasterCert(PublicKey pubKey, PrivateKey priKey) throws Exception {
		X509Certificate cert;
		String issuer = decodeText("");
		String subjectDN = decodeText("");

		// Unlike the v3 methods, this one does not reset its generator; each call overwrites every
		// field it sets.
		v1CertGenerator.setSerialNumber(1);
		v1CertGenerator.setIssuerDN(issuer);
		v1CertGenerator.setNotBefore(new Date(System.currentTimeMillis() - 30L * 24L * 60L * 60L * 1000L));
		v1CertGenerator.setNotAfter(new Date(System.currentTimeMillis() + 30L * 24L * 60L * 60L * 1000L));
		v1CertGenerator.setSubjectDN(subjectDN);
		v1CertGenerator.setPublicKey(pubKey);
		v1CertGenerator.setSignatureAlgorithm(decodeText(""));

		cert = v1CertGenerator.generateX509Certificate(priKey);

		cert.checkValidity(new Date());

		// Verifying with pubKey checks the self-signature, so priKey must pair with pubKey.
		cert.verify(pubKey);

		return cert;
	}

	public static void main(String[] argv) throws Exception {
		boolean isDebug = SampleRSA._DEBUG;
		Security.addProvider(new EldeLorProvider());

		try {
			FileInputStream fin = new FileInputStream(decodeText(""));
			PKCS12KeyStore p12 = new PKCS12KeyStore();
			p12.engineLoad(fin, decodeText("").toCharArray());
			fin.close();

			String alias = null;
			Enumeration en = p12.engineAliases();
			while (en.hasMoreElements()) {
				alias = (String) en.nextElement();
				System.out.println(decodeText("") + alias);
			}
			System.out.println(decodeText(""));

			// These two calls are PKCS12KeyStore-specific; a null key or chain would throw at the
			// following print and end in the catch.
			Key thisKey = p12.getPrivateKeyForEldelor();
			System.out.println(decodeText("") + thisKey.getAlgorithm());

			Certificate[] certChain = p12.getCertificatesChainForEldelor();
			System.out.println(decodeText("") + certChain.length);

			System.out.println(decodeText(""));

			FileOutputStream fout = new FileOutputStream(decodeText(""));
			p12.engineStore(fout, decodeText("").toCharArray());
			fout.close();
			System.out.println(decodeText(""));

			if (!isDebug) return;
		} catch (Exception e) {
			System.out.println(decodeText("") + e.toString());
		}
	}

	/**
	 * Same scheme as the other samples, but with its own five key values, so strings from another
	 * class do not decode here.
	 */
	private static String decodeText(String source) {
		char[] charArr = source.toCharArray();
		int len = charArr.length;
		int i = 0;
		// each char is XORed with a key that repeats every five positions
		while (i < len) {
			int xor_char;
			switch (i % 5) {
				case 0:
					xor_char = 0x54;
					break;
				case 1:
					xor_char = 0x0c;
					break;
				case 2:
					xor_char = 0x42;
					break;
				case 3:
					xor_char = 0x14;
					break;
				default:
					xor_char = 0x4f;
					break;
			}

			charArr[i] = (char) (charArr[i] ^ xor_char);
			i++;
		}
		return new String(charArr);
	}
}
