/*
 * Holds a block as a string of base-256 digit characters, most significant first, and converts it
 * to and from a BigInteger, hex text and bytes. setInt writes the digits of a number, intValue
 * reads them back, and toByteArray goes through intValue. The character for each digit value, and
 * back, comes from Radix256LongData. The hex helpers overwrite the stored string in place, so a
 * call to toHexString followed by reverseHexString restores the original text.
 */
package com.eldelor.spin.fpe.ffx.radix256;

import java.math.BigInteger;

class Block256Big 
{
	/**
	 * Null until one of the setters runs, and intValue, toByteArray and the hex methods read it
	 * without a null check.
	 */
	private String m_Block = null;

	// constructor
	// --------------------------------------------------------------
	public Block256Big()
	{
		m_Block = null;
	}

	// set string
	// --------------------------------------------------------------
	public void setString(String s)
	{
		m_Block = s;
	}

	// set chars
	// --------------------------------------------------------------
	public void setChars(char [] b, int start, int length)
	{
		m_Block = new String(b, start, length);
	}

	// set block
	// --------------------------------------------------------------
	public void setInt(BigInteger value, BigInteger radixM) throws Exception
	{
		// return radix256 block
		// --------------------------------------
		int j = 0;
		char [] chars = null;
		BigInteger valueTmp = null;
		BigInteger radixMTmp = null;
		BigInteger bi = null;
		
		valueTmp = value;
		radixMTmp = radixM;

		// Sized for at most Radix256Big.RadixCount digits, so radixM must be 256^n with n from 1
		// to 30 for the loop to stop inside the buffer and emit exactly n digits.
		chars = new char[Radix256Big.RadixCount];
		for(j=0; ; j++)
		{
			if (radixMTmp.compareTo(Radix256Big.Base) == 0)
			{
				// Once the place value is down to 256, what is left in valueTmp is the last, least
				// significant digit.
				chars[j] = Radix256LongData.getCharValue(valueTmp.longValue());
				m_Block = new String(chars, 0, j+1);
				break;
			}

			// Each step drops the place value by one base-256 digit and takes the quotient as the
			// next digit, for example value 300 with radixM 65536 gives digit 1, leaves 44, then
			// emits 44 as the final digit.
			radixMTmp = radixMTmp.divide(Radix256Big.Base);
			bi = valueTmp.divide(radixMTmp);
			chars[j] = Radix256LongData.getCharValue(bi.longValue());
			bi = radixMTmp.multiply(bi);
			valueTmp = valueTmp.subtract(bi);
		}
	}

	// set block
	// --------------------------------------------------------------
	public void setBlock(Block256Big b) throws Exception
	{
		m_Block = b.get();
	}

	
	// convert Block256Big to byte array
	// --------------------------------------------
	public byte [] toByteArray() throws Exception
	{
		BigInteger value=null;
		
		value = intValue();
		// BigInteger.toByteArray gives the minimal big-endian two's-complement form, so the length
		// varies with the value and can carry a leading zero sign byte.
		return value.toByteArray();		
	}	
	public void dump()
	{
		System.out.println(m_Block);
	}
	
	// Block256Big -> BigInteger
	// --------------------------------------------------------------
	public BigInteger intValue() throws Exception
	{
		int j=0, k=0;
		BigInteger radixString = null;
		BigInteger num = null;
		int count = 0;
		char [] chars = null;
		chars = m_Block.toCharArray();
		radixString = BigInteger.ZERO;
		num = BigInteger.ZERO;
		// Walks from the last character, which counts as the ones digit, and weights each earlier
		// one by another factor of 256, so two digits d0 d1 give d0*256 + d1, the inverse of
		// setInt.
		for(j=chars.length-1; j>=0; j--)
		{
			num = BigInteger.valueOf(Radix256LongData.getLongValue(chars[j]));
				
			for(k=0; k<count; k++)
				num = num.multiply(Radix256Big.Base);
			radixString = radixString.add(num);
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

	// Reverse Hex String
	// --------------------------------------------------------------
	static public String reverseHexString(String s, String encoding) throws Exception
	{
		byte[] bytes = null;
		int length = 0;
		String tmp = null;
		int i=0, k=0;
		int value = 0;
		String input = null;

		input = s;
		length = input.length();
		// An odd count gets a leading "0" so that every byte is read from a full pair of hex
		// digits.
		if (length % 2 == 1)
		{
			input = "0" + input;
			length++;
		}

		bytes = new byte[length/2];

		for(i=0, k=0; i<length; i+=2, k++)
		{
			tmp = input.substring(i, i+2);

			value = Integer.parseInt(tmp, 16);
			bytes[k] = (byte) value;
		}

		return new String(bytes, encoding);
	}

	// Reverse HexString
	// --------------------------------------------------------------
	public String reverseHexString(String encoding) throws Exception
	{
		m_Block = reverseHexString(m_Block, encoding);
		return m_Block;
	}

	// Convert to Hex String
	// --------------------------------------------------------------
	static public String toHexString(String input, String encoding) throws Exception
	{
		byte [] bytes = null;
		int i = 0;
		StringBuffer sb = null;
		String output = null;

		bytes = input.getBytes(encoding);
		sb = new StringBuffer();

		for(i=0; i<bytes.length; i++)
		{
			// always two hex digits per byte
			sb.append(Integer.toHexString((bytes[i] & 0xff) | 0x100).substring(1));
		}

		output = sb.toString();

		return output;
	}

	// to HexString
	// --------------------------------------------------------------
	public String toHexString(String encoding) throws Exception
	{
		m_Block = toHexString(m_Block, encoding);
		return m_Block;
	}

	// Unit Test
	// --------------------------------------------------------------
	public static void main(String[] args)
	{
		try
		{
			String input = "123abc";
			String output = null;
			Block256Big block = null;

			block = new Block256Big();
			block.setString(input);
			output = block.toHexString("US-ASCII");

			System.out.println("'" + input + "'" + " >>hex10>> " + "'" + output + "'");

			input = block.reverseHexString("US-ASCII");
			System.out.println("'" + output + "'" + " <<hex10<< " + "'" + input + "'");
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

}
