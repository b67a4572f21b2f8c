/*
 * Selects one of three position-dependent digit-to-letter substitutions by an integer code and
 * forwards encoding or decoding to it.
 */
package com.eldelor.spin.fpe.ffx.map;

public class Map {

	/**
	 * Codes accepted by map and reverse: LargeSmall for mixed-case letters, Large for uppercase
	 * and Small for lowercase.
	 */
	public static class MapType {
		public static final int LargeSmall = 0;
		public static final int Large = 1;
		public static final int Small = 2;
	}

	public static String map(String input, int type) throws Exception {
		switch (type) {
		case MapType.LargeSmall:
			return (LargeSmallMap.map(input));
		case MapType.Large:
			return (LargeMap.map(input));
		case MapType.Small:
			return (SmallMap.map(input));
		}

		// Reached for any code other than 0, 1 or 2, so an invalid type fails instead of returning
		// the input.
		throw new Exception("Unknown type.");
	}

	/**
	 * Callers must pass the same type they used with map; another type decodes against other rows
	 * and gives a different result or throws.
	 */
	public static String reverse(String input, int type) throws Exception {
		switch (type) {
		case MapType.LargeSmall:
			return (LargeSmallMap.reverse(input));
		case MapType.Large:
			return (LargeMap.reverse(input));
		case MapType.Small:
			return (SmallMap.reverse(input));
		}

		throw new Exception("Unknown type.");
	}

	public static void main(String argv[]) {
		String input = "01234567890123";
		String output = null;

		try {
			output = Map.map(input, MapType.LargeSmall);

			System.out.println(input + " >> " + output);

			input = Map.reverse(output, MapType.LargeSmall);

			System.out.println(output + " >> " + input);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
