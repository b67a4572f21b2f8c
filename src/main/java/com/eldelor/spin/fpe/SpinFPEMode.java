/*
 * Integer constants that choose a pin type, the default FFX round count and a character map. Pin
 * types take the values 8 to 15 and maps take 0 to 5, so the two groups never share a value.
 */
package com.eldelor.spin.fpe;

public final class SpinFPEMode 
{
	public static final int PIN_TYPE_RADIX10_LARGESMALL	= 8;
	public static final int PIN_TYPE_RADIX10_LARGE		= 9;
	
	public static final int PIN_TYPE_RADIX62			= 10;
	public static final int PIN_TYPE_RADIX62_HEX		= 11;
	public static final int PIN_TYPE_RADIX256			= 12;
	public static final int PIN_TYPE_RADIX36UC_SMALL	= 13;
	
    public static final int PIN_TYPE_BLOCK				= 14;
    public static final int PIN_TYPE_BLOCK_UPPER		= 15;
    
    public static final int DEFAULT_FFX_ROUND			= 10;
    
    public static final int RADIX10_MAP_LARGESMALL		= 0;
    public static final int RADIX10_MAP_LARGE			= 1;
    public static final int RADIX62						= 2;
    public static final int RADIX62_HEX					= 3;
    public static final int RADIX256					= 4;
    public static final int RADIX36UC_MAP_SMALL			= 5;
}
