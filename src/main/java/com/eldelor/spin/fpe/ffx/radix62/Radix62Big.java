/*
 * Precomputes powers of 62 as BigInteger, with Radix[i] = 62^i for i from 1 to 30 and Radix[0] set
 * to zero rather than 1. Log holds the bits carried by one base-62 digit, about 5.95.
 */
package com.eldelor.spin.fpe.ffx.radix62;

import java.math.BigInteger;

class Radix62Big {
	public static final int RadixCount		= 30;
	public static final BigInteger Base		= BigInteger.valueOf(62);
	public static BigInteger Radix[]		= null;
	public static double Log				= 0;
	
	static {
		Radix	= new BigInteger [RadixCount + 1];
		
		Radix[0]	= BigInteger.ZERO;
		
		for(int i= 1; i <= RadixCount; i++) {
			Radix[i]	= Base.pow(i);
		}
		
		Log		= Math.log(Base.intValue()) / Math.log(2);		// log2(62) = ln62 / ln2
	}
	
	public static void main(String args[]) {
		for(int i= 0; i <= RadixCount; i++) {
			System.out.println(Radix[i]);
		}
	}
}
