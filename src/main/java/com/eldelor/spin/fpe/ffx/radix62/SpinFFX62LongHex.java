/*
 * Encrypts arbitrary text by way of its hex form: encrypt turns the input's bytes into uppercase
 * hex and encrypts that, and decrypt decrypts and decodes the hex back to text. Both charsets come
 * from system properties read once at class load and default to UTF-8.
 */
package com.eldelor.spin.fpe.ffx.radix62;

public class SpinFFX62LongHex extends SpinFFX62Long{

	private static String StringToHexEncoding = null;
	private static String HexToStringEncoding = null;
	
	static {
		String value = null;
		
		value = System.getProperty("StringToHexEncoding");
		if ( value == null )
			value = "UTF-8";
		
		StringToHexEncoding = value;
		
		value = System.getProperty("HexToStringEncoding");
		if ( value == null )
			value = "UTF-8";
		
		HexToStringEncoding = value;
	}
	
	public SpinFFX62LongHex (int rnds, byte[] key, byte[] tweak) throws Exception {
		super(rnds, key, tweak);
	}
	
	/**
	 * Each byte becomes two characters, so a 1-byte input meets the 2-character minimum, and 688
	 * or more encoded bytes exceed the 1375-character limit.
	 */
	public String encrypt (String input) throws java.lang.Exception {
		
		String hex = null;
		
		hex = SpinFFX62Long.stringToHex(input, StringToHexEncoding);
		
		return super.encrypt(hex);
	}
	
	public String decrypt (String input) throws java.lang.Exception {
		
		String hex = null;
		
		hex = super.decrypt(input);
		
		return SpinFFX62Long.hexToString(hex, HexToStringEncoding);
	}

	public static void main(String[] args) {
		
		SpinFFX62LongHex ffx = null;
		
		byte[] Key = new byte[]{ (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00 };
		String T1 = "TQF9J5QDAG";

		String input = null;
		String enc = null;
		String dec = null;
		
		try
		{
			ffx = new SpinFFX62LongHex(10 , Key, T1.getBytes());
			
			input = "0000000000001";
			
			enc = ffx.encrypt(input);
			System.out.println(input+" >> "+enc);

			dec = ffx.decrypt(enc);
			System.out.println(enc+" >> "+dec);
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}

}
