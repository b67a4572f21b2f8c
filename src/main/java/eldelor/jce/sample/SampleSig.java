/*
 * Parses a certificate from a file through a CertificateFactory chosen by type and provider name,
 * then prints it and exits the JVM.
 */
package eldelor.jce.sample;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import eldelor.jce.util.JCEUtil;

public class SampleSig {
	
	/**
	 * Returns null, after printing the error, when the factory cannot be created or the stream
	 * cannot be parsed. The caller keeps ownership of the stream and closes it.
	 */
	public static Certificate getCert(InputStream input)
	{
		Certificate cert = null;
		
		try
		{
			/*
			 * init certificate factory
			 */
			
			CertificateFactory certificateFactory 
				= CertificateFactory.getInstance(
						decodeString(""), 
						decodeString(""));
			cert = certificateFactory.generateCertificate(input);
		}
		catch (Exception e)
		{
			System.out.println(decodeString("") + e.toString());
			if (SampleRSA._DEBUG) ;
		}
		
		return cert;
	}
	
	/**
	 * Uses keys 120, 13, 3, 9 and 54 for positions modulo 5.
	 */
	private static String decodeString(String str) {
		char[] cstr = str.toCharArray();
		int len = cstr.length;
		int i = 0;
		while (i < len) {
			int j = (int) cstr[i];
			int key = 0;
			switch (i % 5) {
			case 0:
				key = 120;
				break;
			case 1:
				key = 13;
				break;
			case 2:
				key = 3;
				break;
			case 3:
				key = 9;
				break;
			default:
				key = 54;
				break;
			}
			cstr[i] = (char) (j ^ key);
			i++;
		}
		return new String(cstr);
	}

	public static void main(String[] args) {
		
		JCEUtil.initProvider();
		
		Certificate cert = null;
	
		try {
			
			/*
			 * get certificate
			 */
			InputStream input = new FileInputStream(decodeString(""));
			cert = getCert(input);
			input.close();
			
			// A null from getCert prints as the text null; the concatenation does not fail.
			System.out.println(decodeString("") + cert);
			System.exit(-1);
		
		} catch (Exception e) {
			System.out.println(decodeString("") + e.toString());
			if (SampleRSA._DEBUG) ;
		}
	}
}
