/*
 * Holds a string of decimal digits and converts it to and from a long. setInt writes fixed-width
 * digits, intValue parses them back, and toByteArray gives the 8-byte form.
 */
package com.eldelor.spin.fpe.ffx.radix10;

import java.nio.ByteBuffer;

/**
 * Radix-10 counterpart of radix62.Block62Long: a string of digits '0'-'9' and its long value.
 */
class Block10Long {
	private String m_Block	= null;
	
	public Block10Long() {
	}
	
	public void setBytes(byte[] b, int start, int length) {
		// The bytes are decoded with the platform default charset.
		m_Block	= new String(b, start, length);
	}
	
	/**
	 * Writes value as exactly log10(radixM) digits, leading zeros included.
	 */
	public void setInt(long value, long radixM) throws Exception {
		int j		= 0;
		byte bytes []	= null;
		long bi	= 0;
		
		bytes	= new byte[ Radix10Long.RadixCount ];
		// Example: value 42 with radixM 1000. radixM becomes 100 and the digit is 0, then radixM
		// becomes 10 and the digit is 4. Reaching 10 writes the last digit, 2, giving "042".
		for(j= 0; ; j++) {
			if(radixM == Radix10Long.Base) {
				if(value < 0 || value > 9) {
					throw new Exception("Invalid value.");
				}
				bytes[j]	= (byte)(value + '0');
				break;
			}
			
			radixM	= radixM / Radix10Long.Base;
			bi		= value / radixM;
			if(bi < 0 || bi > 9) {
				throw new Exception("Invalid value.");
			}
			bytes[j]= (byte)(bi + '0');
			value	= value - radixM * bi;
		}
		
		m_Block	= new String(bytes, 0, j + 1);
	}

	public void setBlock(Block10Long b) throws Exception {
		m_Block		= b.get();
	}
	
	/**
	 * Always returns 8 bytes, big-endian.
	 */
	public byte[] toByteArray() throws Exception {
		ByteBuffer buff	= ByteBuffer.allocate(8);
		
		buff.putLong(intValue());
		
		return buff.array();
	}
	
	public long intValue() throws Exception {
		return Long.parseLong(m_Block);
	}

	public String get() throws Exception {
		return m_Block;
	}
}
