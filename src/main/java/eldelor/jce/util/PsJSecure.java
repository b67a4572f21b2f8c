/*
 * Groups symmetric message encryption and decryption with a 32-byte key-plus-IV array, decryption
 * of a Base64 session key with a private key, and loading of a certificate and private key from
 * files into a PsCryptoInfo. The msg methods split the key the same way as HtsCryptoData, with
 * Base64 on the plain variants and raw bytes on the Not variants. Each public method catches
 * exceptions raised inside its try, prints them and returns null, so callers must check for null.
 */
package eldelor.jce.util;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

import ixtatec.crypto.Cipher;
import ixtatec.crypto.spec.IvParameterSpec;
import ixtatec.crypto.spec.SecretKeySpec;

import eldelor.jce.provider.pkcs.PKCS5;

public class PsJSecure 
{
	public static byte[] decryptMsg(byte[] key, byte[] msg) 
	{
		byte[] aesKey = new byte[16];
		byte[] aesIV = new byte[16];

		// The key must be at least 32 bytes; these copies sit outside the try, so a short array
		// throws to the caller instead of returning null.
		System.arraycopy(key, 0, aesKey, 0, aesKey.length);
		System.arraycopy(key, aesKey.length, aesIV, 0, aesIV.length);

		try 
		{
			SecretKeySpec skeySpec = new SecretKeySpec(aesKey, decodeString(""));
			IvParameterSpec ivSpec = new IvParameterSpec(aesIV);
			
			byte[] decoded = Base64.decode(msg);

			Cipher cipher = Cipher.getInstance(decodeString(""), decodeString(""));
			cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec);
			
			return cipher.doFinal(decoded, 0, decoded.length);
		}
		catch (Exception e) 
		{
			System.out.println(decodeString("")+e.getMessage());
		}

		return null;
	}

	public static byte[] decryptMsgNot(byte[] key, byte[] msg) 
	{
		byte[] aesKey = new byte[16];
		byte[] aesIV = new byte[16];

		System.arraycopy(key, 0, aesKey, 0, aesKey.length);
		System.arraycopy(key, aesKey.length, aesIV, 0, aesIV.length);

		try 
		{
			SecretKeySpec skeySpec = new SecretKeySpec(aesKey, decodeString(""));
			IvParameterSpec ivSpec = new IvParameterSpec(aesIV);
			
			Cipher cipher = Cipher.getInstance(decodeString(""), decodeString(""));
			cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivSpec);
			
			// msg is raw ciphertext here; no Base64 decoding is done, unlike decryptMsg.
			return cipher.doFinal(msg, 0, msg.length);
		}
		catch (Exception e) 
		{
			System.out.println(decodeString("")+e.getMessage());
		}

		return null;

	}
	
	public static byte[] decryptSessionInfo(PrivateKey privateKey, byte[] sessionInfo) 
	{
		try 
		{
			Cipher cipher = Cipher.getInstance(decodeString(""), decodeString(""));
			cipher.init(Cipher.DECRYPT_MODE, privateKey);
			// sessionInfo is Base64 text, the form HtsSessionKey.encrypt produces, and is decoded
			// before being fed to the cipher; doFinal then returns the decrypted bytes.
			cipher.update(Base64.decode(sessionInfo));
			
			return cipher.doFinal();
		} 
		catch (Exception e) 
		{
			System.out.println(decodeString("")+e.toString());
			
			if (JCEUtil.debug) 
			{
			}
		}

		return null;
	}
	
	public static byte[] decryptSessionInfo(byte[] signCert, char[] password, byte[] sessionInfo) 
	{
		try 
		{
			// signCert holds a password-protected encoded private key, which PKCS5 decodes before
			// the same decryption as the PrivateKey overload.
			PrivateKey privateKey = PKCS5.PKCS5DecodeForPrivateKey(new ByteArrayInputStream(signCert), password);
			
			Cipher cipher = Cipher.getInstance(decodeString(""), decodeString(""));
			cipher.init(Cipher.DECRYPT_MODE, privateKey);
			cipher.update(Base64.decode(sessionInfo));
			
			return cipher.doFinal();
		} 
		catch (Exception e) 
		{
			System.out.println(decodeString("")+e.toString());
			
			if (JCEUtil.debug) 
			{
			}
		}

		return null;
	}

	public static byte[] decryptSessionInfo(byte[] signCert, byte[] password, byte[] sessionInfo) 
	{
		try 
		{
			// The byte password becomes chars through new String, which uses the platform default
			// charset, so non-ASCII passwords can decode differently across platforms.
			PrivateKey privateKey = PKCS5.PKCS5DecodeForPrivateKey(new ByteArrayInputStream(signCert), new String(password).toCharArray());
			
			Cipher cipher = Cipher.getInstance(decodeString(""), decodeString(""));
			cipher.init(Cipher.DECRYPT_MODE, privateKey);
			cipher.update(Base64.decode(sessionInfo));
			
			return cipher.doFinal();
		} 
		catch (Exception e) 
		{
			System.out.println(decodeString("")+e.toString());
			
			if (JCEUtil.debug) 
			{
			}
		}

		return null;
	}

	public static byte[] encryptMsg(byte[] key, byte[] msg) 
	{
		byte[] aesKey = new byte[16];
		byte[] aesIV = new byte[16];

		System.arraycopy(key, 0, aesKey, 0, aesKey.length);
		System.arraycopy(key, aesKey.length, aesIV, 0, aesIV.length);

		try 
		{
			SecretKeySpec skeySpec = new SecretKeySpec(aesKey, decodeString(""));
			IvParameterSpec ivSpec = new IvParameterSpec(aesIV);

			Cipher cipher = Cipher.getInstance(decodeString(""), decodeString(""));
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivSpec);
		
			// The output is Base64 text, ready for decryptMsg with the same key.
			return Base64.encode(cipher.doFinal(msg, 0, msg.length));
		}
		catch (Exception e) 
		{
			System.out.println(decodeString("")+e.getMessage());
		}
		
		return null;
	}

	public static byte[] encryptMsgNot(byte[] key, byte[] msg) 
	{
		byte[] aesKey = new byte[16];
		byte[] aesIV = new byte[16];

		System.arraycopy(key, 0, aesKey, 0, aesKey.length);
		System.arraycopy(key, aesKey.length, aesIV, 0, aesIV.length);

		try 
		{
			SecretKeySpec skeySpec = new SecretKeySpec(aesKey, decodeString(""));
			IvParameterSpec ivSpec = new IvParameterSpec(aesIV);
			
			Cipher cipher = Cipher.getInstance(decodeString(""), decodeString(""));
			cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivSpec);
		
			return cipher.doFinal(msg, 0, msg.length);
		}
		catch (Exception e) 
		{
			System.out.println(decodeString("")+e.getMessage());
		}
		
		return null;
	}

	/**
	 * Both loadCryptoInfo overloads are static synchronized, so they lock on the class and never
	 * run at the same time.
	 */
	public static synchronized PsCryptoInfo loadCryptoInfo(String dirPath, String password) 
	{
		FileInputStream fis = null;
		X509Certificate certificate = null;
		PrivateKey privateKey = null;
		
		try 
		{
			fis = new FileInputStream(dirPath+"" + decodeString(""));
			certificate = JCEUtil.getCert(fis);
			
			fis.close();
		
			fis = new FileInputStream(dirPath+"" + decodeString(""));
			// The private key is decoded with the caller's password; any exception from opening,
			// reading or decoding either file ends in the catch and a null result.
			privateKey = PKCS5.PKCS5DecodeForPrivateKey(fis, password.toCharArray());
			
			fis.close();
			
			// Both parts must be non-null; if either is missing, the thrown exception is caught
			// just below, so the caller still sees null.
			if (certificate!=null && privateKey!=null)
				return new PsCryptoInfo(certificate, privateKey);
			else
				throw new Exception(decodeString(""));
		}
		catch (Exception e)
		{
			System.out.println(decodeString("")+e.toString());
			
			if (JCEUtil.debug) 
			{
			}
		}
		
		return null;
	}

	public static synchronized PsCryptoInfo loadCryptoInfo(String password) 
	{
		FileInputStream fis = null;
		X509Certificate certificate = null;
		PrivateKey privateKey = null;
		
		// Same steps as the directory overload, but the base path comes from decodeString instead
		// of the caller.
		String defaultPath = decodeString("");
		
		try 
		{
			fis = new FileInputStream(defaultPath+"" + decodeString(""));
			certificate = JCEUtil.getCert(fis);
			
			fis.close();
		
			fis = new FileInputStream(defaultPath+"" + decodeString(""));
			privateKey = PKCS5.PKCS5DecodeForPrivateKey(fis, password.toCharArray());
			
			fis.close();
			
			if (certificate!=null && privateKey!=null)
				return new PsCryptoInfo(certificate, privateKey);
			else
				throw new Exception(decodeString(""));
		}
		catch (Exception e)
		{
			System.out.println(decodeString("")+e.toString());
			
			if (JCEUtil.debug) 
			{
			}
		}
		
		return null;
	}
	
	// XORs each character with a five-entry key cycle
	private static String decodeString(String str)
	{
		int ai = 5;
		int aiKey[] = {118,21,34,11,45};
		
		char chars[] = str.toCharArray();
		int i = 0;

		while (i < chars.length)
		{
			// i % ai cycles through the five entries, so character 5 reuses aiKey[0]; XOR is its
			// own inverse, so applying it twice restores the input.
			chars[i] = (char)(chars[i] ^ (char)aiKey[i % ai]);
			i++;
		}
		
		return new String(chars);
	} 
}
