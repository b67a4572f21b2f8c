/*
 * Wraps the digit cipher so that each ciphertext is then rewritten by Map.map under the type fixed
 * at construction, and decryption first undoes that with Map.reverse. Only all-digit plaintexts
 * are encrypted, and any other input, including the empty string, is returned as given.
 */
package com.eldelor.spin.fpe.ffx.radix10;

import com.eldelor.spin.fpe.ffx.map.Map;

public class SpinFFX10LongMapStrict extends SpinFFX10Long
{
	private int m_Type = 0;
		
	public SpinFFX10LongMapStrict(int rnds, byte[] key, byte[] tweak, int type) throws Exception
	{
		super(rnds, key, tweak);
		m_Type = type;
	}
	
	public String encrypt(String input) throws Exception
	{
		return encrypt(input, m_Type);
	}
	
	private String encrypt(String data, int type) throws Exception
	{			
		String output = null;
		
		// 숫자로만 이루어진 데이터가 아니면 그대로 반환
		if(data.split("[0-9]").length != 0)	
			return data;
		
		// Input containing a non-digit never reaches the parent here, so the parent's handling of
		// such characters is not used.
		output = super.encrypt(data);	
			
		output = Map.map(output, type);	
			
		return output;
	}
	
	public String decrypt(String input) throws Exception
	{
		return decrypt(input, m_Type);
	}
	
	private String decrypt(String data, int type) throws Exception
	{
		String output = null;
		
		// Only text made entirely of ASCII letters is decrypted; any other text, or text that
		// Map.reverse rejects by throwing, is returned unchanged.
		if(data.split("[A-Za-z]").length != 0)	
			return data;
		
		try
		{
			output = Map.reverse(data, type);
		}
		catch(Exception e)
		{
			return data;
		}
			
		output = super.decrypt(output);
		return output;		
	}
	
	public static void main(String args[])
	{
		try
		{
			SpinFFX10LongMapStrict ffx = null;			

			byte[] Key = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};			
			String T1 = "0192837465";
			int rnds = 4;				
			
			ffx = new SpinFFX10LongMapStrict(rnds, Key, T1.getBytes(), 0);					
			
			ffx.testSet();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}		
	}
}
