/*
 * Holds one block as a string and converts it between decimal or base-62 digits, a big-endian
 * 4-byte integer, and a hex spelling of its bytes in a named charset. Each setter replaces
 * m_Block, intValue parses it back, and toByteArray builds on intValue. The instance hex methods
 * overwrite m_Block with their result, so toHexString followed by reverseHexString restores the
 * original text, as main shows.
 */
package com.eldelor.spin.fpe.ffx.experimental;

import java.nio.ByteBuffer;

class BlockRadix 
{
	private String m_Block = null;
	
	public BlockRadix()
	{
		
	}
	
	public void setString(String s)
	{
		m_Block = s;	
	}
	
	public void setBytes(byte[] b, int offset, int length)
	{
		m_Block = new String(b, offset, length);
	}
		
	/**
	 * Left-pads the decimal form with zeros up to n digits, so v=42 and n=5 give "00042". Longer
	 * values are kept whole.
	 */
	private void setIntRadix10(int v, int n) throws Exception
	{
		int i = 0;
		int len = 0;
		
		m_Block = String.valueOf(v);

		len = m_Block.length();
		for (i=0; i<n-len; i++)
			m_Block = "0"+m_Block;
		
	}
	
	/**
	 * Emits base-62 digits (0-9, A-Z, a-z), most significant first. Here n is the place value one
	 * above the top digit: each pass divides n by 62, writes v / n and keeps the remainder. The
	 * loop stops once n is 62 and writes that last digit. For v=100 and n=3844, n becomes 62 and
	 * digit 1 is written with v=38, then 38 becomes 'c', giving "1c".
	 */
	private void setIntRadix62(int v, int n) throws Exception
	{
		byte[] buff = null;
		int i = 0;
		
		buff = new byte[6];
		
		for (i=0; ; i++) {
			if (n == 62) {
				if (v >= 0 && v <= 9)
					buff[i] = (byte)(v+48);	// == '0' ~
				else if (v >= 10 && v <= 35)
				    buff[i] = (byte)(v+55); // == 'A' ~
				else if (v >= 36 && v <= 61)
				    buff[i] = (byte)(v+61); // == 'a' ~
				else
					throw new Exception("Invalid value.");
				break;
			}
			
			n /= 62;
			buff[i] = (byte)(v / n);
			
			if (buff[i] >= 0 && buff[i] <= 9)
				buff[i] += 48;	// == '0' ~
			else if (buff[i] >= 10 && buff[i] <= 35)
				buff[i] += 55; // == 'A' ~
			else if (buff[i] >= 36 && buff[i] <= 61)
			    buff[i] += 61; // == 'a' ~
			else
				throw new Exception("Invalid value.");

			v -= n * (v / n);
		}
		
		m_Block = new String(buff, 0, i+1);
	}

	/**
	 * For radix 10, n is the padded width. For radix 62, n is ignored and base is the starting
	 * place value.
	 */
	public void setInt(int v, int n, int base, int radix) throws Exception
	{
		if (radix != 10 && radix != 62)
			throw new Exception("Not supported radix(" + radix + ")");
		
		if (radix == 10)
			setIntRadix10(v, n);
		else
			setIntRadix62(v, base);

	}
	
	public void setBlock(BlockRadix block) throws Exception
	{
		m_Block = block.get();
	}
	
	public byte[] toByteArray(int radix) throws Exception
	{
		int v = 0;
		ByteBuffer buff = null;
		
		if (radix != 10 && radix != 62)
			throw new Exception("Not supported radix(" + radix + ")");

		v = intValue(radix);

	    // ByteBuffer is big-endian by default, so the most significant byte comes first.
	    buff = ByteBuffer.allocate(Integer.SIZE/Byte.SIZE);
	    buff.putInt(v);
	    
		return buff.array();
	}
	
	public void dump()
	{
		System.out.println(m_Block);
	}
	
	public int intValue(int radix) throws Exception
	{
		if (radix != 10 && radix != 62)
			throw new Exception("Not supported radix(" + radix + ")");
		
		if (radix == 10)
			return Integer.parseInt(m_Block);
		
		// radix 62
		int i = 0, k = 0, sum = 0;
		int b = 0;
		int num = 0;
		int count = 0;
		byte[] buff = null;
		
		buff = m_Block.getBytes();
		
		// Walks from the last character and multiplies each digit by 62 once per position already
		// seen. "1c" gives 38 + 1*62 = 100.
		for (i=buff.length-1; i>=0; i--) {
			b = 0xFF & buff[i];
			if (b >= 48 && b <= 57) // 0-9
				num = b - 48;
			else if (b >= 65 && b <= 90) // A-Z
				num = b - 55;
			else if (b >= 97 && b <= 122) // a-z
				num = b - 61;
			
			for (k=0; k<count; k++)
				num *= radix;
			sum += num;
			count++;
		}
		
		return sum;
	}
	
	public String get() throws Exception
	{
		return m_Block;
	}
	
	
    public static String reverseHexString(String in, String charset) throws Exception
    {
		byte[] b = null;
		int len = 0;
		String s = null;
		int j = 0, k = 0, v = 0;
		String in2 = null;
    	
		in2 = in;
		
        len = in2.length();
        // An odd length gets a leading '0' so that every byte has two hex digits: "abc" becomes
        // "0abc", giving bytes 0x0a and 0xbc.
        if (len % 2 == 1)
    	{
    		in2 = "0" + in2;
			len++;
    	}
        
		b = new byte[len/2];
		
		for (j=0, k=0; j<len; j+=2, k++) {
			s = in2.substring(j, j+2);
			// A pair that is not hex makes parseInt throw.
			v = Integer.parseInt(s, 16);
			b[k] = (byte)v;
		}
		
	    return new String(b, charset);
    }

	public String reverseHexString(String charset) throws Exception
    {
	    m_Block = reverseHexString(m_Block, charset);
	    return m_Block;
    }
    
    public static String toHexString(String s, String charset) throws Exception
    {
    	byte[] b = null;
    	int i = 0;
    	StringBuffer sb = null;
    	
    	b = s.getBytes(charset);
    	sb = new StringBuffer();
    	
    	// two hex digits per byte, as reverseHexString expects
    	for (i=0; i<b.length; i++)
    		sb.append(String.format("%02x", b[i] & 0xFF));
    	
    	return sb.toString();
    }

    public String toHexString(String charset) throws Exception
    {
    	m_Block = toHexString(m_Block, charset);
    	return m_Block;
    }
	
	public static void main(String[] args) 
	{
		try {			
			// In US-ASCII, "123abc" turns into "313233616263", and reversing that gives back
			// "123abc".
			String s = "123abc", s2 = null;
			BlockRadix b = null;
			
			b = new BlockRadix();
			b.setString(s);
			s2 = b.toHexString("US-ASCII");
			System.out.println("'" + s + "' >>hex10>> '" + s2 + "'");
			
			s = b.reverseHexString("US-ASCII");
			System.out.println("'" + s2 + "' <<hex10<< '" + s + "'");	
		}
		catch (Exception e) {
			e.printStackTrace();
		}	
	}
}
