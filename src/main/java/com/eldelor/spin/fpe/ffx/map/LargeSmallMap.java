/*
 * Replaces each decimal digit with an uppercase or lowercase letter taken from one of eighteen
 * ten-letter rows, choosing the row by the character's position modulo eighteen, and undoes the
 * replacement. A static initializer builds, for every row, a forward map from digit character to
 * letter and a reverse map from letter to digit, stored at matching indexes in two lists. map and
 * reverse walk the string position by position and look up the table for that position. The output
 * letters cover both cases, so reverse cannot let any character through unchanged, and every
 * character it receives must be a letter from its position's row.
 */
package com.eldelor.spin.fpe.ffx.map;

import java.util.ArrayList;
import java.util.HashMap;

class LargeSmallMap {
	/**
	 * Entry k is the letter for digit character k at positions using this row, so
	 * largeSmallAlphabet0[0] = 'k' replaces a '0' at position 0.
	 */
	private static final char[] largeSmallAlphabet0 = { 'k', 'm', 'g', 'S', 'D', 'L', 'a', 'l', 'w', 'M' };
	private static final char[] largeSmallAlphabet1 = { 'c', 'X', 'U', 'L', 't', 'z', 's', 'K', 'j', 'a' };
	private static final char[] largeSmallAlphabet2 = { 'C', 'e', 'z', 'j', 'L', 'Z', 'i', 'f', 'Q', 'k' };
	private static final char[] largeSmallAlphabet3 = { 't', 'h', 'l', 'N', 'V', 'y', 'e', 'r', 'B', 'R' };
	private static final char[] largeSmallAlphabet4 = { 'k', 'S', 'b', 'u', 'c', 'z', 'l', 'F', 'N', 'e' };
	private static final char[] largeSmallAlphabet5 = { 'Z', 'q', 'M', 'C', 'L', 'x', 'J', 'o', 'd', 'Y' };
	private static final char[] largeSmallAlphabet6 = { 'Y', 'S', 't', 'w', 'Q', 'y', 'I', 'J', 'N', 'U' };
	private static final char[] largeSmallAlphabet7 = { 'S', 'j', 'd', 'D', 'C', 'T', 'J', 'N', 'L', 'o' };
	private static final char[] largeSmallAlphabet8 = { 'P', 'D', 'u', 'a', 'Z', 'r', 't', 'G', 'X', 'Q' };
	private static final char[] largeSmallAlphabet9 = { 'O', 'M', 'T', 'r', 'h', 'K', 'u', 'z', 'b', 'Z' };
	private static final char[] largeSmallAlphabet10 = { 'M', 'v', 'p', 'T', 'l', 'P', 'G', 'm', 'W', 'R' };
	private static final char[] largeSmallAlphabet11 = { 'X', 'b', 'z', 'e', 'K', 'c', 'Y', 'B', 'w', 'i' };
	private static final char[] largeSmallAlphabet12 = { 'R', 'O', 'o', 'h', 'l', 'T', 'n', 'v', 'Y', 'p' };
	private static final char[] largeSmallAlphabet13 = { 'C', 'a', 'O', 'A', 'X', 'q', 's', 'b', 'u', 'r' };
	private static final char[] largeSmallAlphabet14 = { 'd', 'f', 'v', 'P', 'l', 't', 'X', 'm', 'b', 'S' };
	private static final char[] largeSmallAlphabet15 = { 'E', 'S', 'R', 'U', 'K', 'c', 'G', 'W', 'O', 'v' };
	private static final char[] largeSmallAlphabet16 = { 'R', 'Z', 'A', 't', 'G', 'K', 'a', 'H', 'V', 'O' };
	private static final char[] largeSmallAlphabet17 = { 'I', 'R', 'f', 'l', 'T', 'S', 'a', 'B', 'K', 'F' };
	/**
	 * The number of rows, eighteen, is the period after which positions reuse a row; changing
	 * order or count changes every encoded value.
	 */
	private static final char[][] MapAll = { largeSmallAlphabet0, largeSmallAlphabet1, largeSmallAlphabet2,
			largeSmallAlphabet3, largeSmallAlphabet4, largeSmallAlphabet5, largeSmallAlphabet6, largeSmallAlphabet7,
			largeSmallAlphabet8, largeSmallAlphabet9, largeSmallAlphabet10, largeSmallAlphabet11, largeSmallAlphabet12,
			largeSmallAlphabet13, largeSmallAlphabet14, largeSmallAlphabet15, largeSmallAlphabet16,
			largeSmallAlphabet17 };

	/**
	 * Forward maps, one per row in MapAll order, from digit Character to letter Character; filled
	 * once by the static initializer.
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
			// Keys are the chars '0' to '9', matching input characters rather than ints; a letter
			// repeated within a row would keep only the later digit in rmap.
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
			// Row i % size serves position i: "01" maps '0' at position 0 to 'k' and '1' at
			// position 1 to 'X', giving "kX".
			value = (Character) ((HashMap) m_Map.get(i % size)).get(new Character(inputChars[i]));
			// Characters without a key, such as '-', are copied unchanged; empty input yields an
			// empty string.
			if (value == null) {
				outputChars[i] = inputChars[i];
			} else {
				outputChars[i] = value.charValue();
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
			// No character is let through here: each one, including any non-digit that map copied,
			// must be a key in its position's reverse map, or the call throws and returns nothing.
			value = (Character) ((HashMap) m_RMap.get(i % size)).get(new Character(inputChars[i]));
			if (value == null) {
				throw new Exception("Reverse map fail.");
			}

			outputChars[i] = value.charValue();
		}

		return (new String(outputChars));
	}

	public static void main(String argv[]) {
		// Exercises map followed by reverse on a sample that also holds non-digit characters, and
		// checks whether the decoded text matches the original.
		String input = "012345---67890123";
		String output = null;
		String reverted = null;

		try {

			output = LargeSmallMap.map(input);

			System.out.println(input + " >> " + output);

			reverted = LargeSmallMap.reverse(output);

			// The run counts as failed when the reverted text differs from the original input.
			if (input.compareTo(reverted) != 0) {
				System.out.println("reverse fail.");
			} else {
				System.out.println(output + " >> " + reverted);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
