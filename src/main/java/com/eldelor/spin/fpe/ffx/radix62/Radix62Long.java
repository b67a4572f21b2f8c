/*
 * Long counterpart of Radix62Big: Radix[i] holds 62^i for i from 1 to 8 (62^8 = 218340105584896
 * fits a long), Radix[0] is zero, and Log is log2 of 62. main prints the table and Log.
 */
package com.eldelor.spin.fpe.ffx.radix62;

class Radix62Long {
	public static final int RadixCount		= 8;
	public static final long Base			= 62;
	public static long Radix[]				= null;
	public static double Log				= 0;
	
	static {
		Radix	= new long [RadixCount + 1];
		
		Radix[0]	= 0;
		Radix[1]	= Base;
		
		for(int i= 2; i <= RadixCount; i++) {
			Radix[i]	= Radix[i - 1] * Base;
		}
		
		Log		= Math.log(Base) / Math.log(2);		// log2(62) = ln62 / ln2
	}
	
	public static void main(String args[]) {
		for(int i= 0; i <= RadixCount; i++) {
			System.out.println("[" + i + "]: " + Radix[i]);
		}
		
		System.out.println(Log);
	}
}
