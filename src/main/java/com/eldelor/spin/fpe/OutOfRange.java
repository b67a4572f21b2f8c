package com.eldelor.spin.fpe;

import com.eldelor.spin.fpe.ffx.radix256.Radix256LongData;
import com.eldelor.spin.fpe.ffx.radix62.OutOfRadix62Data;

import java.util.ArrayList;

/**
 * The OutOfRadix*Data operations for the alphabet of a SpinFPEMode mode (RADIX10_MAP_*, RADIX62,
 * RADIX62_HEX, RADIX256, RADIX36UC_MAP_SMALL). Entries are OutOfRadix62Data, in ascending position order.
 */
public class OutOfRange
{
	/**
	 * isEnc tells whether input is plain text (true) or cipher text (false) of the mode: the map
	 * modes turn digits into letters, so their cipher text is letters (A-Z, a-z).
	 */
	public static ArrayList findOutOfRange(String input, int mode, boolean isEnc) throws Exception
	{
		ArrayList arr = new ArrayList();
		char[] chars = input.toCharArray();

		for (int i = 0; i < chars.length; i++)
		{
			if (!inRange(chars[i], mode, isEnc))
				arr.add(new OutOfRadix62Data(i, chars[i]));
		}

		return arr;
	}

	private static boolean inRange(char c, int mode, boolean isEnc) throws Exception
	{
		boolean digit = c >= '0' && c <= '9';
		boolean upper = c >= 'A' && c <= 'Z';
		boolean lower = c >= 'a' && c <= 'z';

		switch (mode)
		{
			case SpinFPEMode.RADIX10_MAP_LARGESMALL:
			case SpinFPEMode.RADIX10_MAP_LARGE:
				return isEnc ? digit : (upper || lower);
			case SpinFPEMode.RADIX62:
			case SpinFPEMode.RADIX62_HEX:
				return digit || upper || lower;
			case SpinFPEMode.RADIX256:
				return Radix256LongData.getLongValue(c) != null;
			case SpinFPEMode.RADIX36UC_MAP_SMALL:
				return isEnc ? (digit || upper) : (upper || lower);
		}

		throw new Exception("Unknown mode.");
	}

	public static String canonicalize(String input, ArrayList pos) throws Exception
	{
		return OutOfRadix62Data.canonicalize(input, pos);
	}

	public static String reassemble(String input, ArrayList pos) throws Exception
	{
		return OutOfRadix62Data.reassemble(input, pos);
	}
}
