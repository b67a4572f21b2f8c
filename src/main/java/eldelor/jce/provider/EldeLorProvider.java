/*
 * A JCE security provider whose constructor fills the provider's property table with a fixed
 * series of key/value entries and then, depending on the static guard field, flips a static flag
 * in AsymKeyParameter. The provider name, info text, property entries, system property names, file
 * suffixes and console messages all pass through decodeString, a per-character XOR that maps each
 * string to its stored form and back. verifyCertificate parses an embedded Base64 certificate,
 * searches directories taken from system properties for a certificate file, and checks that this
 * file's certificate is currently valid and signed by the embedded certificate's key. It reports
 * the outcome as a boolean and prints a message on failure instead of throwing.
 */
package eldelor.jce.provider;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.security.Provider;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.StringTokenizer;

import eldelor.jce.crypto.params.AsymKeyParameter;
import eldelor.jce.util.Base64;

public final class EldeLorProvider extends Provider
{
	/**
	 * Static field initializers run when the class is initialized, before any instance is built,
	 * so Provider and providerInfo already hold decoded text when super is called, even though
	 * they are declared below the constructor. Version 1.00 is passed as a double.
	 */
	public EldeLorProvider()
	{
		super(EldeLorProvider.Provider, 1.00D, providerInfo);
		// Each put stores one decoded pair in the Provider's property table. If a key repeats, the
		// later put replaces the earlier value, and the returned previous value is ignored.
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		put(decodeString(""), decodeString(""));
		
		// guard is never set, so this flag is never toggled
		if(guard != 0)
		{
			// The flag is static and shared by every instance, so each construction inverts it; an
			// even number of constructions leaves it at its starting value.
			AsymKeyParameter.guardFlag = !AsymKeyParameter.guardFlag;
		}
	}

	private static String providerInfo = decodeString("");

	/**
	 * Public and static so callers can get the provider name without an instance; in the
	 * constructor the qualified EldeLorProvider.Provider refers to this field, not the
	 * java.security.Provider type.
	 */
	public static String Provider = decodeString("");

	// Base64-encoded certificate whose public key verifies the installed certificate
	private static String certificateData = decodeString("");
	/**
	 * Returns true only when a file certificate is found, parses, is within its validity dates and
	 * verifies against the embedded key. The FileNotFoundException handler must stay before the
	 * general Exception handler, because it is a subclass and the reverse order will not compile.
	 */
	private boolean verifyCertificate()
	{
		try
		{
			// A malformed embedded certificate throws here and is handled by the general catch,
			// which returns false.
			byte[] certificateBytes = Base64.decode(certificateData);
			CertificateFactory certFactory = CertificateFactory.getInstance(decodeString(""));
			X509Certificate certificate = (X509Certificate)certFactory.generateCertificate(new ByteArrayInputStream(certificateBytes));
			
			// Captured once, before the search, and used later as the instant for checkValidity.
			Date today = new Date();
			String folderPath = null; 
			// If either property is missing, getProperty returns null and startsWith throws a
			// NullPointerException, which the general catch turns into false.
			String userHome = System.getProperty(decodeString(""));
			String osName = System.getProperty(decodeString(""));
			StringTokenizer st;
			
			// The home-directory prefix, and in one case the OS name, choose which system property
			// supplies the path list. Each branch replaces userHome with that list and splits it
			// into tokens.
			if(userHome.startsWith(decodeString("")))
			{
				if(osName.startsWith(decodeString("")) || osName.startsWith(decodeString("")))
				{
					userHome = System.getProperty(decodeString(""));
				}
				else
				{
					userHome = System.getProperty(decodeString(""));
				}
				st = new StringTokenizer(userHome, "");
			}
			else
			{
				userHome = System.getProperty(decodeString(""));
				st = new StringTokenizer(userHome, "");
			}
			
			boolean isFolder = false;
			// The first directory that contains the file wins. For tokens A, B and C, where the
			// file exists only under B, folderPath becomes B and C is never checked.
			while(st.hasMoreTokens())
			{
				String tempName = st.nextToken();
				// The suffix is appended directly to the token, so any path separator has to be
				// part of the decoded suffix.
				File fp = new File(tempName + decodeString(""));
				if(fp.exists())
				{
					folderPath = tempName;
					isFolder = true;
					break;
				}
			}
			
			if(isFolder == true)
			{
				// Opens the same path whose existence was confirmed during the search.
				FileInputStream in1 = new FileInputStream(folderPath + decodeString(""));
				X509Certificate inCert = (X509Certificate)certFactory.generateCertificate(in1);
				in1.close();
				
				// Validity is checked before the signature. Either failure throws a
				// CertificateException or GeneralSecurityException subtype, which the general
				// catch turns into false.
				inCert.checkValidity(today);
				inCert.verify(certificate.getPublicKey());
			}
			else
			{
				// Thrown so that "no directory matched" goes through the same handler and message
				// as a file that cannot be opened.
				throw new FileNotFoundException();
			}
		}
		catch(FileNotFoundException e)
		{
			System.out.println(decodeString(""));
			
			return false;
		}
		catch(Exception e)
		{
			System.out.println(decodeString(""));
			
			return false;
		}
		
		return true;
	}
	
	/**
	 * XORs each character with one of five fixed constants, chosen by its index modulo 5. Index 7
	 * uses the third constant (7 % 5 = 2), and index 5 reuses the first. Because XOR is its own
	 * inverse, applying the method twice returns the input, and the length never changes. A null
	 * argument throws at toCharArray.
	 */
	private static String decodeString(String str)
	{
		char[] cipherChars = str.toCharArray();
		int len = cipherChars.length;
		
		int i = 0;
		while(i < len)
		{
			char cipherChar = (char)cipherChars[i];
			switch(i%5)
			{
				case 0: cipherChar ^= 96; break;
				case 1: cipherChar ^= 50; break;
				case 2: cipherChar ^= 122; break;
				case 3: cipherChar ^= 3; break;
				default: cipherChar ^= 105; break;
			}
			cipherChars[i] = cipherChar;
			i++;
		}
		
		// toCharArray works on a copy, so the caller's string is unchanged, and the result is a
		// new String.
		return new String(cipherChars);
	}

	/**
	 * Package-private and static with a default of 0. The constructor reads it after all property
	 * entries are stored.
	 */
	static int guard = 0;
}
