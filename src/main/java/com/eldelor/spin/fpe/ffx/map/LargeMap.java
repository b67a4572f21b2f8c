/*
 * Replaces each decimal digit with an uppercase letter taken from one of eighteen ten-letter rows,
 * choosing the row by the character's position modulo eighteen, and undoes that replacement. A
 * static initializer turns every row into a forward map from digit character to letter and a
 * reverse map from letter to digit, kept at the same index in two parallel lists. map looks up
 * each input character in the forward map for its position, and reverse does the same in the
 * reverse maps. A round trip therefore only works when each character keeps its position between
 * the two calls.
 */
package com.eldelor.spin.fpe.ffx.map;

import java.util.ArrayList;
import java.util.HashMap;

class LargeMap {
	/**
	 * Entry k of a row is the letter for digit character k, so largeAlphabet0[3] = 'G' replaces a
	 * '3' at positions 0, 18, 36 and so on.
	 */
	private static final char[] largeAlphabet0 = { 'J', 'A', 'I', 'G', 'Q', 'Y', 'O', 'N', 'K', 'M' };
	private static final char[] largeAlphabet1 = { 'S', 'P', 'U', 'Z', 'H', 'K', 'W', 'B', 'I', 'F' };
	private static final char[] largeAlphabet2 = { 'K', 'W', 'Y', 'S', 'A', 'B', 'L', 'V', 'Z', 'G' };
	private static final char[] largeAlphabet3 = { 'S', 'U', 'D', 'K', 'G', 'T', 'E', 'F', 'L', 'V' };
	private static final char[] largeAlphabet4 = { 'W', 'L', 'C', 'U', 'J', 'R', 'M', 'O', 'S', 'N' };
	private static final char[] largeAlphabet5 = { 'Y', 'M', 'E', 'W', 'P', 'R', 'K', 'T', 'B', 'A' };
	private static final char[] largeAlphabet6 = { 'R', 'P', 'X', 'V', 'Z', 'E', 'K', 'N', 'C', 'L' };
	private static final char[] largeAlphabet7 = { 'M', 'J', 'B', 'Q', 'O', 'P', 'T', 'V', 'X', 'W' };
	private static final char[] largeAlphabet8 = { 'S', 'H', 'A', 'U', 'Y', 'F', 'W', 'P', 'B', 'G' };
	private static final char[] largeAlphabet9 = { 'U', 'A', 'I', 'B', 'H', 'V', 'L', 'T', 'R', 'G' };
	private static final char[] largeAlphabet10 = { 'E', 'C', 'T', 'Z', 'P', 'X', 'S', 'A', 'B', 'K' };
	private static final char[] largeAlphabet11 = { 'B', 'I', 'G', 'N', 'H', 'C', 'M', 'O', 'X', 'W' };
	private static final char[] largeAlphabet12 = { 'X', 'W', 'G', 'E', 'A', 'C', 'J', 'V', 'R', 'H' };
	private static final char[] largeAlphabet13 = { 'W', 'E', 'C', 'L', 'N', 'V', 'Y', 'M', 'G', 'O' };
	private static final char[] largeAlphabet14 = { 'J', 'P', 'H', 'A', 'V', 'S', 'L', 'I', 'U', 'Z' };
	private static final char[] largeAlphabet15 = { 'T', 'D', 'I', 'V', 'M', 'L', 'Z', 'B', 'S', 'F' };
	private static final char[] largeAlphabet16 = { 'K', 'D', 'E', 'X', 'J', 'S', 'N', 'C', 'O', 'Q' };
	private static final char[] largeAlphabet17 = { 'C', 'R', 'V', 'Q', 'S', 'X', 'K', 'F', 'A', 'O' };
	/**
	 * Row order decides which row serves which position, and the row count sets the cycle length,
	 * so reordering or adding rows changes every encoded output.
	 */
	private static final char[][] MapAll = { largeAlphabet0, largeAlphabet1, largeAlphabet2, largeAlphabet3,
			largeAlphabet4, largeAlphabet5, largeAlphabet6, largeAlphabet7, largeAlphabet8, largeAlphabet9,
			largeAlphabet10, largeAlphabet11, largeAlphabet12, largeAlphabet13, largeAlphabet14, largeAlphabet15,
			largeAlphabet16, largeAlphabet17 };

	/**
	 * One forward HashMap per row of MapAll, in the same order, keyed by digit Character with
	 * letter Character values; built once in the static initializer and only read afterwards.
	 */
	private static ArrayList m_Map = null;
	/**
	 * Parallel to m_Map: index i maps row i's letters back to digit characters.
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
			// The keys are the characters '0' to '9' built from k, not the int k, so a char taken
			// from the input matches them; if a row repeated a letter, the later digit would
			// overwrite the earlier one in rmap.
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
			// Position i uses row i % size: for "12", '1' at position 0 becomes 'A' (row 0), and
			// '2' at position 1 becomes 'U' (row 1), giving "AU".
			value = (Character) ((HashMap) m_Map.get(i % size)).get(new Character(inputChars[i]));
			// Non-digits have no key, so they are copied unchanged; an empty input gives an empty
			// string.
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
			// Lowercase characters are copied back unchanged, since no row holds a lowercase
			// letter.
			if (Character.isLowerCase(inputChars[i])) {
				outputChars[i] = inputChars[i];
			} else {
				// Uses the same position rule as map, so "AU" decodes to "12"; any other
				// character, punctuation included, throws and no partial result is returned.
				value = (Character) ((HashMap) m_RMap.get(i % size)).get(new Character(inputChars[i]));
				if (value == null) {
					throw new Exception("Reverse map fail.");
				}

				outputChars[i] = value.charValue();
			}
		}

		return (new String(outputChars));
	}

	public static void main(String argv[]) {
		// Encodes the sample, prints it, then decodes the encoded text and prints that; any
		// exception is printed as a stack trace.
		String input = "0123456---7890123";
		String output = null;

		try {
			output = LargeMap.map(input);

			System.out.println(input + " >> " + output);

			input = LargeMap.reverse(output);

			System.out.println(output + " >> " + input);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
