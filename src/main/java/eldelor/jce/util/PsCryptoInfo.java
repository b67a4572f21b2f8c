/*
 * Pairs a certificate with its private key; the package-private constructor means only classes in
 * eldelor.jce.util, such as PsJSecure, can build instances.
 */
package eldelor.jce.util;

import java.security.PrivateKey;
import java.security.cert.Certificate;

public class PsCryptoInfo 
{
	PrivateKey privateKey;
	Certificate certificate;
	
	PsCryptoInfo(Certificate certificate, PrivateKey privateKey)
	{
		this.privateKey = privateKey;
		this.certificate = certificate;
	}
	
	public Certificate getCertificate()
	{
		return certificate;
	}
	
	public PrivateKey getPrivateKey()
	{
		return privateKey;
	}
}
