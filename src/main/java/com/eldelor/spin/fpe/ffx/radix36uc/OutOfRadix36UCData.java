/*
 * Lets text containing characters outside 0-9 and A-Z go through radix-36 processing.
 * findOutOfRadix records each such character with its index, canonicalize removes them, and
 * reassemble puts them back. The other two methods rely on findOutOfRadix listing positions in
 * ascending order, which its forward scan guarantees.
 */
package com.eldelor.spin.fpe.ffx.radix36uc;

import java.util.ArrayList;
import java.util.LinkedList;

public class OutOfRadix36UCData 
{
	//	Instance variables.
	private int m_Pos;
	private char m_Data;
	
	//	Constructor.
	public OutOfRadix36UCData(int pos, char value) {
		m_Pos = pos;
		m_Data = value;
	}
	
	public int getPosition() {
		return m_Pos;
	}
	
	public char getData() {
		return m_Data;
	}
	
	//	Create array of OutOfRadix36UCData and return.
	public static ArrayList findOutOfRadix(String input) throws Exception {
		int i = 0;
		int value = 0;
		char[] chars = null;
		ArrayList arr = null;
		OutOfRadix36UCData oord = null;
		
		arr = new ArrayList();
		chars = input.toCharArray();
		for (i = 0; i < chars.length; i++) {
			value = chars[i] & 0xFFFF;
			if ((value >= 48 && value <= 57) || (value >= 65 && value <= 90)) {
				continue;
			} else {
				oord = new OutOfRadix36UCData(i, chars[i]);
				arr.add(oord);
			}
		}
		
		return arr;
	}
	
	//	Delete out-of-range characters.
	public static String canonicalize(String input, ArrayList pos) throws Exception {
		LinkedList list = null;
		char[] chars = null;
		int i = 0;
		StringBuffer sb = null;
		
		// With nothing recorded, the input is returned unchanged.
		if (pos.size() < 1) {
			return input;
		}
		
		chars = input.toCharArray();
		list = new LinkedList();
		for (i = 0; i < chars.length; i++) {
			list.add(new Character(chars[i]));
		}
		
		for (i = 0; i < pos.size(); i++) {	
			// Each earlier removal shifts later indexes left by one, so the i-th recorded position
			// is reduced by i. For "AB-C_D" with positions 2 and 4, removing index 2 and then
			// index 3 leaves "ABCD".
			list.remove(((OutOfRadix36UCData)pos.get(i)).getPosition() - i);
		}
		
		sb = new StringBuffer();
		for (i = 0; i < list.size(); i++) {
			sb.append(list.get(i));
		}
		
		return sb.toString();
	}
	
	//	Add out-of-range characters.
	public static String reassemble(String input, ArrayList pos) throws Exception 
	{
		int i = 0;
		LinkedList temp = null;
		StringBuffer sb = null;
		
		temp = new LinkedList();
		for (i = 0; i < input.length(); i++) {
			temp.add(new Character(input.charAt(i)));
		}
		
		// Inserting in ascending order puts each character back at its original index, because
		// everything before it is already restored: "ABCD" becomes "AB-CD" and then "AB-C_D".
		for (i = 0; i < pos.size(); i++) {
			temp.add((((OutOfRadix36UCData)pos.get(i)).getPosition()), 
					 new Character(((OutOfRadix36UCData)pos.get(i)).getData()));
		}
		
		sb = new StringBuffer();
		for (i = 0; i < temp.size(); i++) {
			sb.append(temp.get(i));
		}
		
		return sb.toString();
	}
}
