/*
 * Runs one 16-byte block through AESFastBC encryption and then decryption, first with a 32-byte
 * zero-filled key and then a 16-byte one, printing each buffer as hex. Each direction needs its
 * own init call with the key before processBlock. Decryption writes back into the plain array, so
 * the last dump of each test should match the first.
 */
package com.eldelor.spin.crypto.test;

import com.eldelor.spin.crypto.AESFastBC;

public class Test 
{
	/**
	 * Prints rows of 16 bytes; i counts from 1 so that i % 16 marks the end of each row. A 16-byte
	 * array gives one full row and then a blank line.
	 */
	public static void hex(String name, byte[] a)
	{
		System.out.println("====");
		System.out.println(name + "[" + a.length + "]:");
		
		for (int i=1; i<=a.length; i++){
			System.out.printf("0x%02x ", a[i-1]);
			if (i % 16 == 0)
				System.out.println("");
		}
		System.out.println("");		
	}
	
	public static void test256()
	{
		AESFastBC aes = null;
		// The 16 characters give exactly one block, and cipher is sized to match so processBlock
		// has room for its output.
		byte[] plain = "1234567890123456".getBytes();
		byte[] cipher = new byte[plain.length];
		byte[] k = null;
		int i = 0;
		
		try {
			k = new byte[32];
			for (i=0; i<32; i++) k[i] = 0;		
		
			hex("plain", plain);
			aes = new AESFastBC();
			aes.init(true, k);
			aes.processBlock(plain, 0, cipher, 0);
			hex("cipher", cipher);
		
			// The same instance is re-initialised with false to switch it to decryption under the
			// same key.
			aes.init(false, k);
			aes.processBlock(cipher, 0, plain, 0);
			hex("plain", plain);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void test128()
	{
		AESFastBC aes = null;
		byte[] plain = "1234567890123456".getBytes();
		byte[] cipher = new byte[plain.length];
		byte[] k = null;
		int i = 0;
		
		try {
			k = new byte[16];
			for (i=0; i<16; i++) k[i] = 0;
		
			hex("plain", plain);
			aes = new AESFastBC();
			aes.init(true, k);
			aes.processBlock(plain, 0, cipher, 0);
			hex("cipher", cipher);
		
			aes.init(false, k);
			aes.processBlock(cipher, 0, plain, 0);
			hex("plain", plain);
		}
		catch (Exception e) {
			e.printStackTrace();
		}		
	}
	
	public static void main(String[] args)
	{
		try {
			test256();
			test128();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
