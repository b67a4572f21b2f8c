package com.eldelor.spin.fpe.ffx.radix256;

/**
 * The radix-256 alphabet: digit d is the character U+0000 + d, so the alphabet is U+0000-U+00FF
 * (ISO-8859-1). Any other character is outside it.
 */
public class Radix256LongData
{
	public static char getCharValue(long digit)
	{
		return (char)digit;
	}

	// null for a character outside the alphabet
	public static Long getLongValue(char c)
	{
		if (c > 0xFF) return null;

		return Long.valueOf(c);
	}
}
