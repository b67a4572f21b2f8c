/*
 * The long counterpart of Radix256Big, which stops at 7 digits because 256^7 = 2^56 still fits in
 * a long while 256^8 does not. Radix[i] = 256^i is built by repeated multiplication, and Log = 8
 * bits per digit.
 */
package com.eldelor.spin.fpe.ffx.radix256;

class Radix256Long 
{
	public static final int RadixCount = 7;
	public static final long Base = 256;
	public static long [] Radix = null;
	public static double Log = 0;

	static
	{
		int i = 0;

		// set Radix
		// --------------------------------------------------------------		
		Radix = new long[RadixCount+1];
		Radix[0] = 0;
		Radix[1] = Base;
		for(i=2; i<=RadixCount; i++)
			Radix[i] = Radix[i-1] * Base;

		// set Log
		// --------------------------------------------------------------		
		Log = Math.log(256 ) / Math.log(2);
	}

	public static void main(String [] args)
	{
		for(int i=0; i<=RadixCount; i++)
		{
			System.out.println("[" + i + "]: " + Radix[i]);
		}
		System.out.println(Log);		

	}
}
