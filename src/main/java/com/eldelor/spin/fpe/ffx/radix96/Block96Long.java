/*
 * Holds a block string whose characters are base-96 digits, with tab standing for 0 and printable
 * ASCII 32 to 126 for 1 to 95. setInt writes a long as a fixed-width digit string, and intValue
 * reads it back. toByteArray returns that value as 8 bytes. The hex helpers convert between text
 * in a named encoding and lowercase hex, and their instance forms overwrite the block with the
 * result.
 */
package com.eldelor.spin.fpe.ffx.radix96;

import java.nio.ByteBuffer;

class Block96Long {
	private String m_Block = null;
	
	public Block96Long() {
	}
	
	public void setString(String s) {
		m_Block = s;
	}
	
	public void setBytes(byte[] b, int start, int length) {
		m_Block = new String(b, start, length);
	}
	
	// Encodes value as base-96 digits, most significant first; zero digits become tab (9), others digit + 31
	public void setInt(long value, long radixM) throws Exception {
		byte[] bytes = null;
		// radixM sets the width and should be 96 raised to the digit count, e.g. 96^2 = 9216 gives
		// two digits. The 9-byte buffer caps this at 96^9.
		long r = radixM;
		long bi = 0;
		int i = 0;
		
		bytes = new byte[9];

		i = 0;
		// Example with radixM 9216 and value 100: r becomes 96 and digit 1 is written as space
		// (32), leaving 4. The r == 96 branch then writes 4 as '#', giving " #".
		while (true) {
			if (r == 96L) {
				if (value == 0) {
					bytes[i] = 9;
				} else if (value >= 1 && value <= 95) {
					bytes[i] = (byte)((value + 31) & 0xff);
				} else {
					throw new Exception("Invalid value.");
				}
				
				m_Block = new String(bytes, 0, i + 1);
				break;
			}
			
			r = r / 96L;
			bi = value / r;
			bytes[i] = (byte)bi;
			if (bytes[i] == 0) {
				bytes[i] = 9;
			} else if (bytes[i] >= 1 && bytes[i] <= 95) {		
				bytes[i] = (byte)((bytes[i] + 31) & 0xff);
			} else {
				 throw new Exception("Invalid value.");
			}
			// Removes the digit just written, so the next lower power sees only the remainder.
			value = value - (r * bi);
			i++;
		}
	}
	
	public void setBlock(Block96Long b) throws Exception {
		m_Block = b.get();
	}

	public byte[] toByteArray() throws Exception {
		long value = 0;
		ByteBuffer buff = null;
		
		value = intValue();		
		buff = ByteBuffer.allocate(8);    // Long is always 8byte
		// ByteBuffer is big-endian by default, so the most significant byte comes first.
		buff.putLong(value);
		
		return buff.array();
	}
		
	public void dump() {
		System.out.println(m_Block);
	}
	
	public long intValue() throws Exception {
		int i = 0;
		int j = 0;		
		long r = 0;
		long x = 0;
		int c = 0;
		int n = 0;
		byte[] bytes = null;
		
		bytes = m_Block.getBytes();
		// Walks from the last character and weights the c-th from the right by 96^c through
		// repeated multiplication. " #" gives 4 + 1*96 = 100, inverting setInt.
		for (i = bytes.length-1; i >= 0; i--) {
			n = bytes[i] & 0xff;
			if (n == 9) {
				x = 0;
			} else if (n >= 32 && n <= 126) {
				x = n - 31;
			}
			
			for (j = 0; j < c; j++) {
				x *= 96L;
			}
			
			r += x;
			c++;	
		}
		
		return r;
	}
	
	public String get() throws Exception {
		return m_Block;
	}

	public static String reverseHexString(String s, String encoding) throws Exception {
		byte[] bytes = null;
		int n = 0;
		String tmp = null;
		int i = 0;
		int x = 0;
		int k = 0;
		String input = null;
		
		input = s;
		n = input.length();
		// An odd-length string gets a leading "0" so every byte has two hex digits, e.g. "414" is
		// read as 04 14.
		if (n % 2 == 1) {
			input = "0" + input;
			n++;
		}		
		bytes = new byte[n / 2];
		i = 0;
		k = 0;
		while (i < n) {
			tmp = input.substring(i, i + 2);
			x = Integer.parseInt(tmp, 16);
			bytes[k] = (byte)x;
			i = i + 2;
			k++;
		}
		return new String(bytes, encoding);
	}
	
	public String reverseHexString(String encoding) throws Exception {
		// Replaces the block with the decoded text.
		m_Block = reverseHexString(m_Block, encoding);
		return m_Block;
	}
	
	public static String toHexString(String input, String encoding) throws Exception {
		byte[] bytes = null;
		int i = 0;
		StringBuffer sb = null;
		
		bytes = input.getBytes(encoding);

		sb = new StringBuffer();
		for (i = 0; i < bytes.length; i++) {
			// two hex digits per byte so reverseHexString can read it back
			sb.append(String.format("%02x", bytes[i] & 0xff));
		}
		return sb.toString();
	}
	
	public String toHexString(String encoding) throws Exception {
		// Replaces the block with its hex form.
		m_Block = toHexString(m_Block, encoding);
		return m_Block;
	}
	
	public static void main(String args[]) {
	}
}
