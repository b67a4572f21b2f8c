/*
 * Pulls every character that is not an ASCII letter or digit out of a string and puts it back
 * later. findOutOfRadix records each such character with its index, canonicalize deletes them to
 * leave only base-62 digits, and reassemble reinserts them. The list from findOutOfRadix is in
 * ascending index order, and both other methods depend on that order.
 */
package com.eldelor.spin.fpe.ffx.radix62;

import java.util.ArrayList;
import java.util.LinkedList;

public class OutOfRadix62Data {
	private int m_Pos	= 0;
	private char m_Data	= '\0';
	
	public OutOfRadix62Data(int pos, char value) {
		m_Pos	= pos;
		m_Data	= value;
	}
	
	public int getPosition() {
		return m_Pos;
	}
	
	public char getData() {
		return m_Data;
	}
	
	/**
	 * Checks each UTF-16 char, so letters outside ASCII also count as out of radix. The result is
	 * an empty list when there are none.
	 */
	public static ArrayList findOutOfRadix(String input) throws Exception {
		int i		= 0;
		int value	= 0;
		char[] chars	= null;
		ArrayList arr	= null;
		OutOfRadix62Data oord	= null;
		
		arr		= new ArrayList();
		chars	= input.toCharArray();
		
		for(i= 0; i < chars.length; i++) {
			value	= chars[i] & 0xffff;
			if( !(	(value >= '0' && value <= '9')
						|| (value >= 'A' && value <= 'Z')
						|| (value >= 'a' && value <= 'z')
					)
				) {
				// if invalid alpha is found
				oord	= new OutOfRadix62Data(i, chars[i]);
				
				arr.add(oord);
			}
		}
		
		return arr;
	}
	
	public static String canonicalize(String input, ArrayList pos) throws Exception {
		LinkedList list	= null;
		char[] chars	= null;
		int i			= 0;
		StringBuffer sb	= null;

		if(pos.size() < 1) {
			return input;
		}
		
		chars	= input.toCharArray();
		list	= new LinkedList();
		for(i= 0; i < chars.length; i++) {
			list.add(new Character(chars[i]));
		}
		
		for(i= 0; i < pos.size(); i++) {
			// pos 들은 오름차순 정렬이 되어 있어야 한다. (앞서 제거된 개수만큼 위치를 보정)
			list.remove(   ((OutOfRadix62Data)pos.get(i)).getPosition() - i);	// for오름차순정렬
		}
		
		sb	= new StringBuffer();
		for(i= 0; i < list.size(); i++) {
			sb.append(list.get(i));
		}
		
		return sb.toString();
	}
	
	public static String reassemble(String input, ArrayList pos) throws Exception {
		LinkedList temp	= null;
		int i			= 0;
		StringBuffer sb	= null;
		
		temp	= new LinkedList();

		for(i= 0; i < input.length(); i++) {
			temp.add(new Character(input.charAt(i)));
		}

		// Inserting in ascending order puts each character back at its original index, because
		// every earlier one is already restored; "abcd" becomes "ab-cd" and then "ab-c.d".
		for(i= 0; i < pos.size(); i++) {
			temp.add(((OutOfRadix62Data)pos.get(i)).getPosition(), new Character(((OutOfRadix62Data)pos.get(i)).getData()));
		}
		
		sb	= new StringBuffer();
		for(i= 0; i < temp.size(); i++) {
			sb.append(temp.get(i));
		}
		
		return sb.toString();
	}
}
