package com.eldelor.spin.fpe.ffx.radix10;

class Radix10Long {
	public static final int RadixCount		= 8;
	public static final long Base			= 10;
	public static long Radix[]				= null;
	public static double Log				= 0;
	
	static {
		Radix	= new long [RadixCount + 1];
		
		// Radix[0] is zero, as in the other radix tables.
		Radix[0]	= 0;
		Radix[1]	= Base;
		
		for(int i= 2; i <= RadixCount; i++) {
			Radix[i]	= Radix[i - 1] * Base;
		}
		
		Log		= Math.log(Base) / Math.log(2);		// log2(10)
	}
}
