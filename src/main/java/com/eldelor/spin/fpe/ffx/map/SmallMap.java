/*
 * Replaces each decimal digit with a lowercase letter taken from one of eighteen ten-letter rows,
 * choosing the row by the character's position modulo eighteen, and undoes the replacement. A
 * static initializer builds, for every row, a forward map from digit character to letter and a
 * reverse map from letter to digit, held at matching indexes in two lists. map looks each
 * character up in the forward map for its position, and reverse does the same in the reverse maps.
 * Decoding is correct only if characters keep their positions between the two calls.
 */
package com.eldelor.spin.fpe.ffx.map;

import java.util.ArrayList;
import java.util.HashMap;

class SmallMap {
	/**
	 * Entry k is the letter for digit character k, so smallAlphabet0[0] = 'j' replaces a '0' at
	 * positions 0, 18, 36 and so on.
	 */
	private static final char[] smallAlphabet0 = { 'j', 'a', 'i', 'g', 'q', 'y', 'o', 'n', 'k', 'm' };
	private static final char[] smallAlphabet1 = { 's', 'p', 'u', 'z', 'h', 'k', 'w', 'b', 'i', 'f' };
	private static final char[] smallAlphabet2 = { 'k', 'w', 'y', 's', 'a', 'b', 'l', 'v', 'z', 'g' };
	private static final char[] smallAlphabet3 = { 's', 'u', 'd', 'k', 'g', 't', 'e', 'f', 'l', 'v' };
	private static final char[] smallAlphabet4 = { 'w', 'l', 'c', 'u', 'j', 'r', 'm', 'o', 's', 'n' };
	private static final char[] smallAlphabet5 = { 'y', 'm', 'e', 'w', 'p', 'r', 'k', 't', 'b', 'a' };
	private static final char[] smallAlphabet6 = { 'r', 'p', 'x', 'v', 'z', 'e', 'k', 'n', 'c', 'l' };
	private static final char[] smallAlphabet7 = { 'm', 'j', 'b', 'q', 'o', 'p', 't', 'v', 'x', 'w' };
	private static final char[] smallAlphabet8 = { 's', 'h', 'a', 'u', 'y', 'f', 'w', 'p', 'b', 'g' };
	private static final char[] smallAlphabet9 = { 'u', 'a', 'i', 'b', 'h', 'v', 'l', 't', 'r', 'g' };
	private static final char[] smallAlphabet10 = { 'e', 'c', 't', 'z', 'p', 'x', 's', 'a', 'b', 'k' };
	private static final char[] smallAlphabet11 = { 'b', 'i', 'g', 'n', 'h', 'c', 'm', 'o', 'x', 'w' };
	private static final char[] smallAlphabet12 = { 'x', 'w', 'g', 'e', 'a', 'c', 'j', 'v', 'r', 'h' };
	private static final char[] smallAlphabet13 = { 'w', 'e', 'c', 'l', 'n', 'v', 'y', 'm', 'g', 'o' };
	private static final char[] smallAlphabet14 = { 'j', 'p', 'h', 'a', 'v', 's', 'l', 'i', 'u', 'z' };
	private static final char[] smallAlphabet15 = { 't', 'd', 'i', 'v', 'm', 'l', 'z', 'b', 's', 'f' };
	private static final char[] smallAlphabet16 = { 'k', 'd', 'e', 'x', 'j', 's', 'n', 'c', 'o', 'q' };
	private static final char[] smallAlphabet17 = { 'c', 'r', 'v', 'q', 's', 'x', 'k', 'f', 'a', 'o' };
	/**
	 * The row order sets which position uses which row, and the row count, eighteen, is the cycle
	 * length; changing either changes all encoded output.
	 */
	private static final char[][] MapAll = { smallAlphabet0, smallAlphabet1, smallAlphabet2, smallAlphabet3,
			smallAlphabet4, smallAlphabet5, smallAlphabet6, smallAlphabet7, smallAlphabet8, smallAlphabet9,
			smallAlphabet10, smallAlphabet11, smallAlphabet12, smallAlphabet13, smallAlphabet14, smallAlphabet15,
			smallAlphabet16, smallAlphabet17 };

	/**
	 * Forward maps, one HashMap per row in MapAll order, from digit Character to letter Character;
	 * built once in the static initializer.
	 */
	private static ArrayList m_Map = null;
	/**
	 * Reverse maps at the same indexes as m_Map, from letter back to digit character.
	 */
	private static ArrayList m_RMap = null;

	static {
		int i = 0;
		int k = 0;
		HashMap map = null;
		HashMap rmap = null;
		Character value = null;

		m_Map = new ArrayList();
		m_RMap = new ArrayList();

		for (i = 0; i < MapAll.length; i++) {
			map = new HashMap();
			rmap = new HashMap();

			m_Map.add(map);
			m_RMap.add(rmap);
			// Keys are the chars '0' to '9' made from k, so lookups with input chars match; a
			// repeated letter in a row would leave only the later digit in rmap.
			for (k = 0; k < 10; k++) {
				value = new Character(String.valueOf(k).charAt(0));
				map.put(value, new Character(MapAll[i][k]));

				rmap.put(new Character(MapAll[i][k]), value);
			}
		}
	}

	public static String map(String input) throws Exception {
		char[] inputChars = null;
		int i = 0;
		char[] outputChars = null;
		Character value = null;
		int size = 0;

		inputChars = input.toCharArray();
		outputChars = new char[inputChars.length];

		size = m_Map.size();

		for (i = 0; i < inputChars.length; i++) {
			// Position i uses row i % size: "00" becomes 'j' from row 0, then 's' from row 1,
			// giving "js".
			value = (Character) ((HashMap) m_Map.get(i % size)).get(new Character(inputChars[i]));
			// Non-digits are copied unchanged, and the Character found otherwise is auto-unboxed
			// into the char array.
			if (value == null) {
				outputChars[i] = inputChars[i];
			} else {
				outputChars[i] = value;
			}
		}

		return (new String(outputChars));
	}

	public static String reverse(String input) throws Exception {
		char[] inputChars = null;
		int i = 0;
		char[] outputChars = null;
		Character value = null;
		int size = 0;

		inputChars = input.toCharArray();
		outputChars = new char[inputChars.length];

		size = m_RMap.size();

		for (i = 0; i < inputChars.length; i++) {
			// Uppercase characters are copied unchanged, since no row holds an uppercase letter.
			if (Character.isUpperCase(inputChars[i])) {
				outputChars[i] = inputChars[i];
			} else {
				// Same position rule as map, so "js" decodes to "00"; a lowercase letter that is
				// not in that position's row, or any other character such as a digit or
				// punctuation, throws.
				value = (Character) ((HashMap) m_RMap.get(i % size)).get(new Character(inputChars[i]));
				if (value == null) {
					throw new Exception("Reverse map fail.");
				}

				outputChars[i] = value;
			}
		}

		return (new String(outputChars));
	}

	public static void main(String argv[]) {
		// Encodes the digit sample, prints it, then decodes the encoded text and prints the
		// result, printing a stack trace on any exception.
		String input = "01234567890123";
		String output = null;

		try {
			output = SmallMap.map(input);

			System.out.println(input + " >> " + output);

			input = SmallMap.reverse(output);

			System.out.println(output + " >> " + input);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
