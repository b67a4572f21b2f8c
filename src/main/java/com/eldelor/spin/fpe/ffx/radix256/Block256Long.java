/*
 * Keeps a block of base-256 digit characters, most significant first, and converts it to and from
 * a long in the same way as the BigInteger version. setInt splits a value by a power of 256, and
 * intValue rebuilds it.
 */
package com.eldelor.spin.fpe.ffx.radix256;

import java.nio.ByteBuffer;

class Block256Long 
{
	private String m_Block = null;
	
	// constructor
	// --------------------------------------------------------------
	public Block256Long()
	{
		m_Block = null;
	}

	// set chars
	// --------------------------------------------------------------
	public void setChars(char [] b, int start, int length)
	{
		m_Block = new String(b, start, length);
	}

	// set block
	// --------------------------------------------------------------
	public void setInt(long value, long radixM) throws Exception
	{
		// return radix256 block
		// --------------------------------------
		int j = 0;
		char [] chars = null;
		long bi = 0;

		// Radix256Long.RadixCount is 7, so radixM must be 256^n with n from 1 to 7, and the value
		// then fits in a long.
		chars = new char[Radix256Long.RadixCount];
		for(j=0; ; j++)
		{
			// At place value 256 the remainder is the last digit, for example 300 with radixM
			// 65536 gives the digits 1 and 44.
			if (radixM == 256)
			{
				chars[j] = Radix256LongData.getCharValue(value);
				m_Block = new String(chars, 0, j+1);
				break;
			}

			radixM = radixM / Radix256Long.Base;
			bi = value / radixM;
			chars[j] = Radix256LongData.getCharValue(bi );
			value -= radixM * bi;
		}
	}

	// set block
	// --------------------------------------------------------------
	public void setBlock(Block256Long b) throws Exception
	{
		m_Block = b.get();
	}

	
	// convert Block256Long to byte array
	// --------------------------------------------
	public byte [] toByteArray() throws Exception
	{
		long value = 0;
		ByteBuffer buff = null;
		
		value = intValue();
		// ByteBuffer writes big-endian by default, so the result is always 8 bytes with the most
		// significant byte first.
		buff = ByteBuffer.allocate(8);
		buff.putLong(value);
		return buff.array();		
	}	
	public void dump()
	{
	}
	
	// Block256Long -> long
	// --------------------------------------------------------------
	public long intValue() throws Exception
	{
		int j=0, k=0;
		long radixString = 0;
		long num = 0;
		int count = 0;
		char [] chars = null;

		chars = m_Block.toCharArray();
		// The last character is the ones digit, and each earlier one is multiplied by 256 once
		// more, so at most seven digits stay within the long range.
		for(j=chars.length-1; j>=0; j--)
		{
			num = Radix256LongData.getLongValue(chars[j]);
				
			for(k=0; k<count; k++)
				num = num * Radix256Long.Base;
			radixString += num;
			count++;
		}
		
		return radixString;
	}

	// get string
	// --------------------------------------------------------------
	public String get() throws Exception
	{
		return m_Block;
	}

	// Unit Test
	// --------------------------------------------------------------
	public static void main(String[] args)
	{
	}
}
