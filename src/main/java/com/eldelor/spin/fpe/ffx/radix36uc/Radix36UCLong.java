/*
 * Precomputes place values for radix-36 numbers. Radix[i] is 36 to the power i for i from 1 to 10,
 * Radix[0] is 0, and Log is log2 of 36 (about 5.17), the number of bits one digit carries.
 */
package com.eldelor.spin.fpe.ffx.radix36uc;

class Radix36UCLong 
{
	//	Constants.
	public final static int RadixCount = 10;
	public final static long Base = 2 + 10 + 24;
	public static long[] Radix = null;
	public static double Log = 0;

	//	Initialize radix.
	static {
		int i = 0;
		Radix = new long[RadixCount+1];
		Radix[0] = 0;
		Radix[1] = 36;
		for (i = 2; i <= RadixCount; i++) {
			Radix[i] = Radix[i-1] * 36;
		}
		
		Log = Math.log(36.0) / Math.log(2.0);
	}
	
	//	Test.
	public static void main(String args[])
	{
		for (int i = 0; i <= RadixCount; i++) {
			System.out.println("[" + i + "]:\t" + Radix[i]);
		}
		
		System.out.println(Log);
	}
}
