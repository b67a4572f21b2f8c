/*
 * Creates random session keys and encrypts them under a public key for transport. The constructor
 * fixes the algorithm name and the SecureRandom once; genSessionKey sizes its buffer from that
 * name, and encrypt wraps a key with the given public key and Base64-encodes the result.
 */
package eldelor.jce.util;

import java.security.PublicKey;
import java.security.SecureRandom;

import ixtatec.crypto.Cipher;

public class HtsSessionKey 
{
	private String algorithm;
	SecureRandom secureRandom = null;

	public HtsSessionKey() 
	{
		algorithm = decodeString("");
		
		secureRandom = new SecureRandom();
	}

	public byte[] encrypt(PublicKey publicKey, byte[] sessionKey) 
	{
		try
		{
			Cipher cipher = Cipher.getInstance(decodeString(""), decodeString(""));
			cipher.init(Cipher.ENCRYPT_MODE, publicKey);
			cipher.update(sessionKey, 0, sessionKey.length);

			// The Base64 output has the form PsJSecure.decryptSessionInfo accepts, since that
			// method Base64-decodes its input before decrypting.
			return Base64.encode(cipher.doFinal());
			
		} 
		catch (Exception e)
		{
			System.out.println(decodeString("")+e.toString());
		}

		return null;
	}

	public byte[] genSessionKey() 
	{
		try 
		{
			byte[] keyBuf = null;
			
			if (algorithm.equalsIgnoreCase(decodeString(""))) 
			{
				// Each size is a key length plus an IV length; these 32 bytes match the 16-byte
				// key and 16-byte IV split that HtsCryptoData and PsJSecure expect.
				keyBuf = new byte[16 + 16];
				
			} 
			else if (algorithm.equalsIgnoreCase(decodeString(""))) 
			{
				keyBuf = new byte[24 + 8];

			} 
			else if (algorithm.equalsIgnoreCase(decodeString(""))) 
			{
				keyBuf = new byte[8 + 8];

			} 
			else 
			{
				// An algorithm matching none of the three names ends up here, and the catch below
				// turns it into a null result.
				throw new Exception(decodeString(""));
			}
 
			secureRandom.nextBytes(keyBuf);
			
			return keyBuf;
			
		}
		catch (Exception e)
		{
			System.out.println(decodeString("")+e.getMessage());
		}
		
		return null;
	}

	public String getAlgorithm() 
	{
		return algorithm;
	}
	
	// XORs each character with a five-entry key cycle
	private static String decodeString(String str)
	{
		int ai = 5;
		int aiKey[] = {44,108,41,113,103};
		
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
