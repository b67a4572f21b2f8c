/*
 * Lets characters outside the base-96 alphabet, meaning anything but tab and ASCII 32 to 126, be
 * set aside and later restored. findOutOfRadix records each such character with its index in
 * ascending order. canonicalize strips those characters, and reassemble puts them back at the
 * recorded indices, so both calls need the same list.
 */
package com.eldelor.spin.fpe.ffx.radix96;

import java.util.ArrayList;
import java.util.LinkedList;

public class OutOfRadix96Data {
	private int m_Pos = 0;
	private char m_Data = 0;

	public OutOfRadix96Data(int pos, char value) {
		m_Pos = pos;
		m_Data = value;
	}
	
	public int getPosition() {
		return m_Pos;
	}
	
	public char getData() {
		return m_Data;
	}
	
	public static ArrayList findOutOfRadix(String input) throws Exception {
		int i = 0;
		int j = 0;
		char[] chars = null;
		ArrayList arr = null;
		OutOfRadix96Data oord = null;
		
		arr = new ArrayList();
		
		chars = input.toCharArray();
		for (i = 0; i < chars.length; i++) {
			j = (int)chars[i] & 0xffff;
			if (!(j == 9 || (j >= 32 && j <= 126))) {
				oord = new OutOfRadix96Data(i, chars[i]);
				arr.add(oord);
			}
		}
		
		return arr;
	}

	public static String canonicalize(String input, ArrayList pos) throws Exception {
		LinkedList list = null;
		char[] chars = null;
		int i = 0;
		StringBuffer sb = null;
		
		// An empty list leaves the input unchanged.
		if (pos.size() < 1) {
			return input;
		}
		
		chars = input.toCharArray();
		list = new LinkedList();
		for (i = 0; i < chars.length; i++) {
			list.add(new Character(chars[i]));
		}
		
		for (i = 0; i < pos.size(); i++) {
			// Subtracting i makes up for the shift left caused by the i earlier removals. This
			// depends on positions being ascending, as findOutOfRadix yields them.
			list.remove(((OutOfRadix96Data)pos.get(i)).getPosition()-i);
		}
	
		sb = new StringBuffer();
		for (i = 0; i < list.size(); i++) {
			sb.append(list.get(i));
		}
		
		return sb.toString();
	}
	
	public static String reassemble(String input, ArrayList pos) throws Exception {
		LinkedList temp = null;
		int i = 0;
		StringBuffer sb = null;
	
		temp = new LinkedList();
		for (i = 0; i < input.length(); i++) {
			temp.add(new Character(input.charAt(i)));
		}		
		for (i = 0; i < pos.size(); i++) {
			// Ascending inserts land each character at its original index, since every earlier
			// slot is already refilled; e.g. "ab" with (1, é) becomes "aéb".
			temp.add(((OutOfRadix96Data)pos.get(i)).getPosition(), new Character(((OutOfRadix96Data)pos.get(i)).getData()));
		}
	
		sb = new StringBuffer();
		for (i = 0; i < temp.size(); i++) {
			sb.append(temp.get(i));
		}
		
		return sb.toString();
	}
}
