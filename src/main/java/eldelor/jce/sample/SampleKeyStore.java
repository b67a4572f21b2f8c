/*
 * Round-trips a key store of a given type. The test creates an empty store, generates a 2048-bit
 * RSA pair, builds a self-signed X.509 v3 certificate and stores the public key under an alias
 * with a one-certificate chain. It then serializes the store with a password and loads it into a
 * second instance. It checks that the read-back key's modulus and exponent match and that the
 * stored certificate verifies with that key. main runs the test for two store types and prints
 * each boolean result.
 */
package eldelor.jce.sample;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Date;

import eldelor.jce.provider.x509.X509V3CertificateGenerator;
import eldelor.jce.util.JCEUtil;

public class SampleKeyStore {
	
	/**
	 * Returns true only if every step succeeds and both key values match, and returns false on any
	 * exception or mismatch.
	 */
	public static boolean keyStoreTest(String keyStoreType) {
		String password = decodeXorString("");
		try {
			// Generate keyStore
			KeyStore store = KeyStore.getInstance(keyStoreType, decodeXorString(""));
			// load(null, null) initializes an empty store; setKeyEntry and store throw on a
			// KeyStore that has not been loaded.
			store.load(null,null);
			
			// Generate KeyPair
			KeyPairGenerator keyGen = KeyPairGenerator.getInstance(decodeXorString(""), decodeXorString(""));
			keyGen.initialize(2048, new SecureRandom());
			KeyPair keyPair = keyGen.generateKeyPair();
			RSAPrivateKey privKey = (RSAPrivateKey)keyPair.getPrivate();
			RSAPublicKey pubKey  = (RSAPublicKey)keyPair.getPublic();
			BigInteger mod = pubKey.getModulus();
			BigInteger exp = pubKey.getPublicExponent();
			
			// Generate Issuer Certificate (for Self-Signed)
			X509V3CertificateGenerator certgen = new X509V3CertificateGenerator();
			certgen.setSerialNumber(10);
			certgen.setIssuerDN(decodeXorString(""));
			certgen.setNotBefore(new Date());
			// 50,000,000,000 ms is about 578.7 days (50,000,000,000 / 86,400,000) after the
			// current time.
			certgen.setNotAfter( new Date((new Date()).getTime() + (50000000000L)));
			certgen.setSubjectDN(decodeXorString(""));
			certgen.setPublicKey(pubKey);
			certgen.setSignatureAlgorithm(decodeXorString(""));
			Certificate[] certChain = new Certificate[1];
			
			try {
				// Generate Self-Signed from Certificate Generator
				X509Certificate issuerCert = certgen.generateX509Certificate(privKey);
				// checkValidity throws if now lies outside the validity window. verify uses the
				// certificate's own public key because issuer and subject share one key pair.
				issuerCert.checkValidity(new Date());
				issuerCert.verify(pubKey, decodeXorString(""));
				
				// Encoding cert
				ByteArrayInputStream bais = new ByteArrayInputStream(issuerCert.getEncoded()); 
			   
	            // Get Cert Factory and Generate Cert
	            CertificateFactory cf = CertificateFactory.getInstance(decodeXorString(""), decodeXorString(""));
	            // The certificate is parsed back from its encoding so that the chain holds an
	            // object built by the CertificateFactory.
	            certChain[0] = (X509Certificate)cf.generateCertificate(bais);
			} catch (Exception e) {
				e.printStackTrace();
				// Any failure to build, check or parse the certificate ends the test with false
				// before the store is touched.
				return false;
			}
			
			// Set keyStore
			store.setKeyEntry(decodeXorString(""), pubKey, password.toCharArray(), certChain);
			
			// Write to Stream
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			store.store(baos, password.toCharArray());
			
			// Read keyStore from Stream and Get Cert and Key
			ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
			KeyStore store1 = KeyStore.getInstance(keyStoreType, decodeXorString(""));
			// A second instance loaded only from the written bytes shows that the entry survives
			// serialization.
			store1.load(bais, password.toCharArray());
			
			// Compare Key Value
			RSAPublicKey keyRd = (RSAPublicKey)store1.getKey(decodeXorString(""), password.toCharArray());
			if(!keyRd.getModulus().equals(mod)) return false;
			if(!keyRd.getPublicExponent().equals(exp)) return false;
		    
		    // Read Cert and Verify CertChain (for Self-Signed)
		    // verify() throws if the chain does not verify
			store1.getCertificateChain(decodeXorString(""))[0].verify(keyRd);
			
		} catch(Exception e) {
			System.out.println(decodeXorString("") + e.toString());
			return false;
		}
		return true;
	}
	
	public static void main(String[] args) throws Exception {
		
		// Initialize of Provider
		JCEUtil.initProvider();
		
		// KeyStore Type check, Testing
		String keyStoreType = decodeXorString("");
		// Each call builds its own stores, so the two type tests do not affect each other.
		System.out.println(decodeXorString("") + keyStoreTest(keyStoreType));
		keyStoreType = decodeXorString("");
		System.out.println(decodeXorString("") + keyStoreTest(keyStoreType));
	}
	
	/**
	 * Five keys are applied in turn by index mod 5; for example, index 6 gives 6 % 5 = 1 and uses
	 * key2.
	 */
	private static String decodeXorString(String value) {
		char[] valueChars = value.toCharArray();
		int keyLen = 5;
		int key1 = 22;
		int key2 = 108;
		int key3 = 49;
		int key4 = 113;
		int key5 = 85;
		int key = 0;

		for(int n=0;n<valueChars.length;n++) {
			switch(n%keyLen) {
			case 0: key = key1; break;
			case 1: key = key2; break;
			case 2: key = key3; break;
			case 3: key = key4; break;
			default : key = key5;
			}
			valueChars[n] = (char) (valueChars[n] ^ key);
		}

		value = new String(valueChars);
		return value;
	}

}
