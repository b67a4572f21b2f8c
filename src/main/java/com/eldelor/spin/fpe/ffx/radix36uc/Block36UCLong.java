/*
 * Holds one block of radix-36 text (digits 0-9, then A-Z) as a String and converts it to and from
 * a long. setInt writes the number of digits set by the power of 36 passed in. intValue reads the
 * held string back as a number. toByteArray builds on intValue to give eight big-endian bytes. The
 * setters replace the held string.
 */
package com.eldelor.spin.fpe.ffx.radix36uc;

import java.nio.ByteBuffer;

class Block36UCLong 
{
	private String m_Block;
	
	//	Constructor.
	public Block36UCLong() {
		m_Block = null;
	}
	
	//	Set string.
	public void setString(String s) {
		m_Block = s;
	}
	
	//	Set byte[].
	public void setBytes(byte[] b, int start, int length) {
		m_Block = new String(b, start, length);
	}
	
	//	Set integer. (value < radixM)
	//	Writes value as radix-36 digits (0-9, A-Z), most significant first;
	//	radixM is the modulus, a power of 36, and sets the number of digits.
	public void setInt(long value, long radixM) throws Exception {
		long bi = 0;
		byte[] bytes = null;
		
		// Ten bytes limit radixM to at most 36^10. Each pass divides radixM by 36 to get the next
		// place value and emits value / place; at place 36 the remainder becomes the last digit.
		// Example: value 100 with radixM 1296 gives 100/36 = 2 ('2'), then remainder 28 gives 'S',
		// so the result is "2S".
		bytes = new byte[10];
		for (int j = 0; ; j++) {
			if (radixM == 36) {
				if (value >= 0 && value <= 9) {
					bytes[j] = (byte) (value + 48);
				} else if (value >= 10 && value <= 35) {
					bytes[j] = (byte) (value + 55);
				} else {
					throw new Exception("Invalid value.");
				}
				m_Block = new String(bytes, 0, j+1);
				break;
			}
			radixM /= 36;
			bi = value / radixM;
			bytes[j] = (byte) bi;
			if (bytes[j] >= 0 && bytes[j] <= 9) {
				bytes[j] = (byte) (bytes[j] + 48);
			} else if (bytes[j] >= 10 && bytes[j] <= 35) {
				bytes[j] = (byte) (bytes[j] + 55);
			} else {
				throw new Exception("Invalid value.");
			}
			value -= radixM * bi;
		}
	}
	
	public void setBlock(Block36UCLong b) throws Exception {
		m_Block = b.get();
	}
	
	//	Convert to big-endian byte[].
	public byte[] toByteArray() throws Exception {
		long value = 0;
		ByteBuffer buff = null;
		
		value = intValue();
		buff = ByteBuffer.allocate(Long.SIZE/8);
		buff.putLong(value);
		return buff.array();
	}
	
	//	Print block.
	public void dump() {
		System.out.println(m_Block);
	}
	
	//	Convert to integer.
	public long intValue() throws Exception {
		long radixString = 0;
		long num = 0;
		int count = 0;
		int value = 0;
		byte[] bytes = null;
		
		bytes = m_Block.getBytes();
		// Reads from the last character and multiplies each digit by 36 once per place already
		// read, so "2S" gives 28 + 2*36 = 100.
		for (int j = (bytes.length - 1); j >= 0; j--) {
			value = bytes[j] & 0xFF;
			if (value >= 48 && value <= 57) {
				num = value - 48;
			} else if (value >= 65 && value <= 90) {
				num = value - 55;
			}
			
			for (int k = 0; k < count; k++) {
				num *= 36;
			}
			radixString += num;
			count++;
		}
		return radixString;
	}
	
	//	Get private value.
	public String get() throws Exception {
		return m_Block;
	}
	
	public static void main(String args[])
	{
		
	}
}
