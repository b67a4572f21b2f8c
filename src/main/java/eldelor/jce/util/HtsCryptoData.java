/*
 * Encrypts and decrypts byte messages with a symmetric cipher whose key and IV both come from one
 * caller-supplied array: bytes 0 to 15 are the key and bytes 16 to 31 the IV. The plain methods
 * wrap or unwrap the ciphertext in Base64, while the Not variants work on raw ciphertext bytes.
 * Algorithm and provider names come from decodeString at call time, and each public method catches
 * failures inside its try, prints them and returns null.
 */
package eldelor.jce.util;

import ixtatec.crypto.Cipher;
import ixtatec.crypto.spec.IvParameterSpec;
import ixtatec.crypto.spec.SecretKeySpec;

public class HtsCryptoData 
{
	public static byte[] decrypt(byte[] key, byte[] msg) 
	{
		byte[] aesKey = new byte[16];
		byte[] aesIV = new byte[16];

		// The key array must hold at least 32 bytes; these copies run before the try, so a shorter
		// array throws IndexOutOfBoundsException to the caller instead of yielding null, and any
		// bytes past index 31 are ignored.
		System.arraycopy(key, 0, aesKey, 0, aesKey.length);
		System.arraycopy(key, aesKey.length, aesIV, 0, aesIV.length);

		try 
		{
			SecretKeySpec skeySpec = new SecretKeySpec(aesKey, decodeString(""));
			IvParameterSpec ivSpec = new IvParameterSpec(aesIV);
			
			// msg is Base64 text, so it is decoded before decryption; the output of encrypt can be
			// passed straight back here with the same key.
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

	public static byte[] decryptNot(byte[] key, byte[] msg) 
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

			// Unlike decrypt, msg is taken as raw ciphertext with no Base64 step.
			return cipher.doFinal(msg, 0, msg.length);
		}
		catch (Exception e) 
		{
			System.out.println(decodeString("")+e.getMessage());
		}

		return null;
	}

	public static byte[] encrypt(byte[] key, byte[] msg) 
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
			
			// The ciphertext is Base64-encoded, so the result is longer than what encryptNot
			// returns for the same input.
			return Base64.encode(cipher.doFinal(msg, 0, msg.length));
		}
		catch (Exception e) 
		{
			System.out.println(decodeString("")+e.getMessage());
		}

		return null;
	}

	public static byte[] encryptNot(byte[] key, byte[] msg) 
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
	
	// XORs each character with a five-entry key cycle
	private static String decodeString(String str)
	{
		int ai = 5;
		int aiKey[] = {121,107,74,24,50};
		
		char chars[] = str.toCharArray();
		int i = 0;

		while (i < chars.length)
		{
			// i % ai wraps the index, so character 7 uses aiKey[2]; since XOR undoes itself,
			// running the result through again gives back the input.
			chars[i] = (char)(chars[i] ^ (char)aiKey[i % ai]);
			i++;
		}
		
		return new String(chars);
	} 
}
