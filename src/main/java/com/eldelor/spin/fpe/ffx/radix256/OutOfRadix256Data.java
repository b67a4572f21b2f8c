/*
 * Records each character that Radix256LongData cannot map to a digit, along with its index, so
 * those characters can be taken out before the digits are processed and put back afterwards.
 * findOutOfRadix builds the list in ascending order of position, canonicalize removes the listed
 * characters, and reassemble inserts them again at their old indices. Both of those methods rely
 * on that ascending order.
 */
package com.eldelor.spin.fpe.ffx.radix256;

import java.util.ArrayList;
import java.util.LinkedList;

public class OutOfRadix256Data 
{
	private int m_Pos = 0;
	private char m_Data = 0;

	// constructor
	// --------------------------------------------------------------
	public OutOfRadix256Data(int pos, char value)
	{
		m_Pos = pos;
		m_Data = value;
	}

	// get position
	// --------------------------------------------------------------
	public int getPosition()
	{
		return m_Pos;
	}

	// get data
	// --------------------------------------------------------------
	public char getData()
	{
		return m_Data;
	}

	// Find Out Of Radix
	// --------------------------------------------------------------
	static public ArrayList findOutOfRadix(String input) throws Exception
	{
		int i = 0;
		Long value = null;
		char [] chars = null;
		ArrayList arr = null;
		OutOfRadix256Data oord = null;

		arr = new ArrayList();
		chars = input.toCharArray();

		for(i=0; i<chars.length; i++)
		{
			value = Radix256LongData.getLongValue(chars[i]);
			// A null from getLongValue is what marks a character as outside the digit set.
			if (value == null)
			{
				oord = new OutOfRadix256Data(i, chars[i]);
				arr.add(oord);
			}
		}

		return arr;
	}

	// remove out of radix
	// --------------------------------------------------------------
	static public String canonicalize(String input, ArrayList pos) throws Exception
	{
		LinkedList list = null;
		char [] chars = null;
		int i = 0;
		StringBuffer sb = null;
		
		// An empty list returns the input itself unchanged.
		if (pos.size() < 1) return input;

		chars = input.toCharArray();
		list = new LinkedList();
		for(i=0; i<chars.length; i++)
			list.add(new Character(chars[i]));
		// Each earlier removal shifts later characters left by one, so the i-th recorded position
		// is reduced by i: in "ab-cd-e" the positions 2 and 5 become removals at 2 and then 4. The
		// int argument selects LinkedList.remove by index, not by object.
		for(i=0; i<pos.size(); i++)
			list.remove(((OutOfRadix256Data)pos.get(i)).getPosition()-i);

		sb = new StringBuffer();
		for(i=0; i<list.size(); i++) sb.append(list.get(i));

		return sb.toString();
	}

	// insert out of radix
	// --------------------------------------------------------------
	static public String reassemble(String input, ArrayList pos) throws Exception
	{
		LinkedList temp = null;
		int i = 0;
		StringBuffer sb = null;

		temp = new LinkedList();

		for(i=0; i<input.length(); i++)
			temp.add(new Character(input.charAt(i)));

		// Inserting in ascending order puts each character back at its original index, because
		// every earlier one has already been restored, which undoes canonicalize.
		for(i=0; i<pos.size(); i++)
			temp.add(((OutOfRadix256Data)pos.get(i)).getPosition(), new Character(((OutOfRadix256Data)pos.get(i)).getData()));

		sb = new StringBuffer();
		for(i=0; i<temp.size(); i++)
			sb.append(temp.get(i));
		return sb.toString();
	}

}
