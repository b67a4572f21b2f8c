/*
 * Computes powers of 96 once at class load: Radix[i] is 96^i for i from 1 to 9, and 96^9 still
 * fits in a long. Log holds log2(96), about 6.58 bits per digit.
 */
package com.eldelor.spin.fpe.ffx.radix96;

class Radix96Long {
	public static final int RadixCount = 9;
	public static final long Base = 96L;
	public static long[] Radix = null;
	public static double Log = 0.0;

	static {
		int i = 0;
		
		Radix = new long[Radix96Long.RadixCount + 1];
		
		// Index 0 holds 0, not 96^0.
		Radix[0] = 0;    
		Radix[1] = Radix96Long.Base;

		for (i = 2; i <= Radix96Long.RadixCount; i++) {
			Radix[i] = Radix[i-1] * Radix96Long.Base;
		}
		
		Log = (Math.log(96.0) / Math.log(2.0));
	}
	
	public static void main(String args[]) {
		for (int i = 0; i <= Radix96Long.RadixCount; i++) {
			System.out.println("[" + i + "]: " + Radix[i]);
		}
	}
}
