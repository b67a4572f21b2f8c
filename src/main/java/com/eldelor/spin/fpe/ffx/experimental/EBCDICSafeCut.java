/*
 * Cuts an EBCDIC byte array that uses SO/SI shift codes to about offset bytes without splitting a
 * double-byte run. Single-byte data is copied until the array ends or a zero byte appears. The
 * limit is only checked when a shifted run would open, and at each pair inside a run. A cut inside
 * a run is closed with SI, so no SO is left unmatched.
 */
package com.eldelor.spin.fpe.ffx.experimental;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public class EBCDICSafeCut
{
	/*
	 * 0E : SO(Shift Out) 
	 * 0F : SI(Shift In) 
	 * */
	public static byte[] safe_1364(byte[] ba, int offset)
	{
		boolean hanFlag = false;		
		ByteArrayOutputStream os = new ByteArrayOutputStream(offset);
		int sOffset = 0;
		
		while (sOffset < ba.length
				&& 0 != ba[sOffset]) {
			
			if (false == hanFlag) {
				// no ShiftOut
				if (0x0E != ba[sOffset]) { // SO
					os.write(ba[sOffset]);
					sOffset++;
					continue;
				}
				
				// Confirmed ShiftOut
				
				// 버퍼유실 방지 :  1  			
				if (offset < sOffset+4){
					break;
				}
				
				hanFlag = true;
				// SO Flag Add
				os.write(ba[sOffset]);
				sOffset++;
				
			}
			else {
				// has ShiftOut
				// Check ShiftIn
				if (0x0F == ba[sOffset]) { // SI
					hanFlag = false;
					// SI Flag Add
					os.write(ba[sOffset]);
					sOffset++;
					continue;
				}
				
				// 버퍼유실 방지 :  2
				if (offset < sOffset+3){
					os.write(0x0F);
					sOffset++;
					break;
				}
				os.write(ba[sOffset]);
				sOffset++;
				os.write(ba[sOffset]);
				sOffset++;
				
			}				
		}
		
		return os.toByteArray();
	}
	public static void main(String[] args)
	{
		try {
			String s = "\ufffd\u0471\ufffd123\ufffd\u05bc\ufffd\ufffd\u05fd\ufffd\u01ae";
			// Encodes the sample text in the Cp1364 charset, cuts it at 13 bytes and decodes the
			// result to print it.
			byte[] ba = safe_1364(s.getBytes("Cp1364"), 13);
			System.out.println(new String(ba, "Cp1364"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}
}
