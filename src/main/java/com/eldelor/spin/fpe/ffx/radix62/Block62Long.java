/*
 * Keeps the same digit string as Block62Big, but the value is a long, so setInt writes at most 8
 * digits and toByteArray always returns 8 bytes. setInt and intValue convert between a value and
 * the '0'-'9', 'A'-'Z', 'a'-'z' digits, most significant first. The hex methods replace the stored
 * text with its hex form or decode it back. All methods read or overwrite the one m_Block string.
 */
package com.eldelor.spin.fpe.ffx.radix62;

import java.nio.ByteBuffer;

class Block62Long {
	private String m_Block	= null;
	
	public Block62Long() {
	}
	
	public void setString(String s) {
		m_Block	= s;
	}
	
	public void setBytes(byte[] b, int start, int length) {
		m_Block	= new String(b, start, length);
	}
	
	/**
	 * radixM must be 62^n with n from 1 to 8, and value must lie in [0, radixM); the result has n
	 * digits. Each pass lowers radixM by a factor of 62, emits value/radixM and keeps the
	 * remainder, and at radixM == 62 the remainder is the final digit. Example: value 3845 with
	 * radixM 238328 (62^3) gives 3845/3844 = 1 with remainder 1, then 1/62 = 0, then 1, so "101".
	 */
	public void setInt(long value, long radixM) throws Exception {
		int j		= 0;
		byte bytes []	= null;
		long bi	= 0;
		
		bytes	= new byte[ 8 ];
		for(j= 0; ; j++) {
			if(radixM == Radix62Long.Base) {
				if(value >= 0 && value <= 9) {
					bytes[j]	= (byte)(value + '0');
				} else if(value >= 10 && value <= 35) {
					bytes[j]	= (byte)(value + 'A' - 10);
				} else if(value >= 36 && value <= 61) {
					bytes[j]	= (byte)(value + 'a' - 36);
				} else {
					throw new Exception("Invalid value.");
				}
				
				break;
			}
			
			radixM	= radixM / Radix62Long.Base;
			bi		= value / radixM;
			bytes[j]= (byte)bi;
			if(bytes[j] >= 0 && bytes[j] <= 9) {
				bytes[j]	+= '0';
			} else if(bytes[j] >= 10 && bytes[j] <= 35) {
				bytes[j]	+= 'A' - 10;
			} else if(bytes[j] >= 36 && bytes[j] <= 61) {
				bytes[j]	+= 'a' - 36;
			} else {
				throw new Exception("Invalid value.");
			}
			
			value	= value - radixM * bi;
		}
		
		m_Block	= new String(bytes, 0, j + 1);
	}
	

	public void setBlock(Block62Long b) throws Exception {
		m_Block		= b.get();
	}
	
	/**
	 * The value is written big-endian into a fixed 8-byte buffer, so small values keep their
	 * leading zero bytes, unlike Block62Big.
	 */
	public byte[] toByteArray() throws Exception {
		long value			= 0;
		ByteBuffer buff	= null;
		
		value	= intValue();
		
		buff	= ByteBuffer.allocate(8);
		buff.putLong(value);
		
		return buff.array();
	}
	
	public void dump() {
		System.out.println(m_Block);
	}
	
	/**
	 * Adds each digit times 62 raised to its place, counting places from the last character, so
	 * "101" gives 1 + 0*62 + 1*3844 = 3845. Empty text gives 0.
	 */
	public long intValue() throws Exception {
		int j		= 0;
		int k		= 0;
		byte [] dgts;
		long radixString			= 0;
		long num	= 0;
		int count	= 0;
		int value	= 0;
		
		dgts	= m_Block.getBytes();
		for(j= dgts.length - 1; j >= 0; j--) {
			value	= dgts[j] & 0xff;
			if(value >= '0' && value <= '9') {
				num	= value - '0';
			} else if(value >= 'A' && value <= 'Z') {
				num	= value - 'A' + 10;
			} else if(value >= 'a' && value <= 'z') {
				num	= value - 'a' + 36;
			}
			
			for(k= 0; k < count; k++) {
				num	= num * Radix62Long.Base;
			}
			
			radixString	+= num;
			count++;
		}
		
		return radixString;
	}

	public String get() throws Exception {
		return m_Block;
	}
	
	/**
	 * Odd-length input is padded with a leading '0' before each pair is parsed as one byte.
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
	 * The stored text is replaced by its decoded form.
	 */
	public String reverseHexString(String encoding) throws Exception {
		m_Block	= reverseHexString(m_Block, encoding);
		return m_Block;
	}
	
	public static String toHexString(String input, String encoding) throws Exception {
		byte bytes[]	= null;
		int i			= 0;
		StringBuffer sb	= null;
		
		bytes		= input.getBytes(encoding);
		sb			= new StringBuffer();
		
		for(i= 0; i < bytes.length; i++) {
			// Each byte is written as exactly two hex digits, as in Block62Big.toHexString, so
			// reverseHexString inverts it for every byte value.
			sb.append(String.format("%02x", bytes[i] & 0xff));
		}
		
		return sb.toString();
	}
	
	/**
	 * Overwrites m_Block with the hex text, so a later intValue would read those hex characters as
	 * base-62 digits.
	 */
	public String toHexString(String encoding) throws Exception {
		m_Block	= toHexString(m_Block, encoding);
		return m_Block;
	}

	public static void main(String[] args) {
	}
}
