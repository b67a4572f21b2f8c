/*
 * Parses certificate bytes and keeps that certificate's public key for later retrieval;
 * getPublicKey returns null until setPublicKey has succeeded at least once.
 */
package eldelor.jce.util;

import java.io.ByteArrayInputStream;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

public class HtsCryptoInfo 
{
	PublicKey publicKey = null;

	public PublicKey getPublicKey() 
	{
		return publicKey;
	}

	public void setPublicKey(byte[] certBytes) 
	{
		try 
		{
			Certificate rootCert = CertificateFactory.getInstance(decodeString(""), decodeString("")).generateCertificate(new ByteArrayInputStream(certBytes));
			
			// If parsing throws, this assignment is skipped, so publicKey keeps its earlier value
			// rather than being reset.
			publicKey = rootCert.getPublicKey();
		} 
		catch (Exception e) 
		{
			System.out.println(decodeString("")+e.toString());
			
			if (JCEUtil.debug) 
			{
			}
		}
	}
	
	// XORs each character with a five-entry key cycle
	private static String decodeString(String str)
	{
		int ai = 5;
		int aiKey[] = {49,97,58,112,42};
		
		char chars[] = str.toCharArray();
		int i = 0;

		while (i < chars.length)
		{
			chars[i] = (char)(chars[i] ^ (char)aiKey[i % ai]);
			i++;
		}
		
		return new String(chars);
	} 
}
