/*
 * Holds a number as a string of base-62 digits, most significant first, and converts it with
 * BigInteger: '0'-'9' are 0-9, 'A'-'Z' are 10-35 and 'a'-'z' are 36-61. setInt writes the digits
 * from a value and a power of 62, and intValue reads them back. toHexString and reverseHexString
 * swap the stored text for its hex form and back. Every setter and converter overwrites the single
 * m_Block string, so what a call sees depends on the calls made before it.
 */
package com.eldelor.spin.fpe.ffx.radix62;

import java.math.BigInteger;

class Block62Big {
	private String m_Block	= null;
	
	public Block62Big() {
	}
	
	public void setString(String s) {
		m_Block	= s;
	}
	
	public void setBytes(byte[] b, int start, int length) {
		m_Block	= new String(b, start, length);
	}
	
	/**
	 * radixM must be 62^n with n from 1 to 30, since the buffer holds 30 digits, and value must
	 * lie in [0, radixM); the result is exactly n digits with leading zeros kept. Each pass
	 * divides radixM by 62, takes value/radixM as the next digit and subtracts it out. Once radixM
	 * has come down to 62, the remainder is the last digit. Example: value 100 with radixM 3844
	 * gives the digit 100/62 = 1 and remainder 38, which is 'a'+2, so the result is "1c".
	 */
	public void setInt(BigInteger value, BigInteger radixM) throws Exception {
		int j		= 0;
		byte bytes [];
		BigInteger valueTmp;
		BigInteger radixMTmp;
		int tmp;
		BigInteger bi	= null;
		valueTmp= value;
		radixMTmp		= radixM;
		
		bytes	= new byte[ 30 ];
		for(j= 0; ; j++) {
			if(radixMTmp.compareTo(Radix62Big.Base) == 0) {
				tmp	= valueTmp.intValue();
				if(tmp >= 0 && tmp <= 9) {
					bytes[j]	= (byte)(tmp + '0');
				} else if(tmp >= 10 && tmp <= 35) {
					bytes[j]	= (byte)(tmp + 'A' - 10);
				} else if(tmp >= 36 && tmp <= 61) {
					bytes[j]	= (byte)(tmp + 'a' - 36);
				} else {
					throw new Exception("Invalid value.");
				}
				
				break;
			}
			
			radixMTmp	= radixMTmp.divide(Radix62Big.Base);
			bi		= valueTmp.divide(radixMTmp);
			bytes[j]= bi.byteValue();
			if(bytes[j] >= 0 && bytes[j] <= 9) {
				bytes[j]	+= '0';
			} else if(bytes[j] >= 10 && bytes[j] <= 35) {
				bytes[j]	+= 'A' - 10;
			} else if(bytes[j] >= 36 && bytes[j] <= 61) {
				bytes[j]	+= 'a' - 36;
			} else {
				throw new Exception("Invalid value.");
			}
			
			bi			= radixMTmp.multiply(bi);
			valueTmp	= valueTmp.subtract(bi);
		}
		
		// j is the index of the last digit written, so the length is j + 1.
		m_Block	= new String(bytes, 0, j + 1);
	}

	public void setBlock(Block62Big b) throws Exception {
		m_Block		= b.get();
	}
	
	/**
	 * BigInteger.toByteArray gives the minimal big-endian two's-complement bytes, so the length
	 * varies with the value and may include a leading zero sign byte.
	 */
	public byte[] toByteArray() throws Exception {
		BigInteger value		= null;
		
		value	= intValue();
		return value.toByteArray();
	}
	
	public void dump() {
		System.out.println(m_Block);
	}
	
	/**
	 * Walks the digits from the last one and multiplies each by 62 once for every place already
	 * read, so "1c" gives 38 + 1*62 = 100; an empty string gives zero. getBytes uses the platform
	 * default charset.
	 */
	public BigInteger intValue() throws Exception {
		int j		= 0;
		int k		= 0;
		byte [] dgts;
		BigInteger radixString			= null;
		BigInteger num	= null;
		int count	= 0;
		int value	= 0;
		
		dgts	= m_Block.getBytes();
		radixString	= BigInteger.ZERO;
		num		= BigInteger.ZERO;
		for(j= dgts.length - 1; j >= 0; j--) {
			value	= dgts[j] & 0xff;
			if(value >= '0' && value <= '9') {
				num	= BigInteger.valueOf(value - '0');
			} else if(value >= 'A' && value <= 'Z') {
				num	= BigInteger.valueOf(value - 'A' + 10);
			} else if(value >= 'a' && value <= 'z') {
				num	= BigInteger.valueOf(value - 'a' + 36);
			}
			
			for(k= 0; k < count; k++) {
				num	= num.multiply(Radix62Big.Base);
			}
			
			radixString	= radixString.add(num);
			count++;
		}
		
		return radixString;
	}

	public String get() throws Exception {
		return m_Block;
	}
	
	/**
	 * Odd-length input gets a leading '0' so the pairs line up, e.g. "abc" is read as 0x0a, 0xbc.
	 * The bytes are then decoded with the given encoding.
	 */
	public static String reverseHexString(String s, String encoding) throws Exception {
		byte bytes[];
		int length	= 0;
		String tmp	= null;
		int i		= 0;
		int value	= 0;
		int k		= 0;
		String input	= null;
		
		input		= s;
		length		= input.length();
		if(length % 2 == 1) {
			input	= "0" + input;
			length++;
		}
		bytes		= new byte[ length / 2 ];
		
		for(i= 0, k= 0; i < length; i += 2, k++) {
			tmp	= input.substring(i, i + 2);
			value	= Integer.parseInt(tmp, 16);
			bytes[k]	= (byte)value;
		}
		
		return new String(bytes, encoding);
	}
	
	/**
	 * Replaces m_Block with the decoded text and returns it.
	 */
	public String reverseHexString(String encoding) throws Exception {
		m_Block	= reverseHexString(m_Block, encoding);
		return m_Block;
	}
	
	public static String toHexString(String input, String encoding) throws Exception {
		byte bytes[];
		int i		= 0;
		StringBuffer sb	= null;
		
		bytes		= input.getBytes(encoding);
		sb			= new StringBuffer();
		
		for(i= 0; i < bytes.length; i++) {
			// Each byte is written as exactly two hex digits.
			// reverseHexString inverts this for every byte value.
			sb.append(String.format("%02x", bytes[i] & 0xff));
		}
		
		return sb.toString();
	}
	
	public String toHexString(String encoding) throws Exception {
		m_Block	= toHexString(m_Block, encoding);
		return m_Block;
	}

	/**
	 * Round trip: "123abc" in US-ASCII becomes "313233616263" and decodes back to "123abc".
	 */
	public static void main(String[] args) {
		try {
			String input	= "123abc";
			String output	= null;
			Block62Big block	= null;
			
			block	= new Block62Big();
			block.setString(input);
			output	= block.toHexString("US-ASCII");
			System.out.println("'" + input + "' >>hex10>> '" + output + "'");
			
			input	= block.reverseHexString("US-ASCII");
			System.out.println("'" + output + "' <<hex10<< '" + input + "'");
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
}
