/*
 * Constants for base-256 digits held as BigInteger. Radix[i] is 256^i for i from 1 to 30, with
 * Radix[0] set to zero, and Log is the bit count of one digit, log2(256) = 8.
 */
package com.eldelor.spin.fpe.ffx.radix256;

import java.math.BigInteger;

class Radix256Big 
{
	public static final int RadixCount = 30;
	public static final BigInteger Base = BigInteger.valueOf(256);
	public static BigInteger [] Radix = null;
	public static double Log = 0;

	static
	{
		int i = 0;

		// set Radix
		// --------------------------------------------------------------		
		Radix = new BigInteger[RadixCount+1];
		Radix[0] = BigInteger.ZERO;
		for(i=1; i<=RadixCount; i++)
			Radix[i] = Base.pow(i);

		// set Log
		// --------------------------------------------------------------		
		Log = Math.log(Base.intValue()) / Math.log(2);
	}

	public static void main(String [] args)
	{
		for(int i=0; i<=RadixCount; i++)
		{
			System.out.println(Radix[i]);
		}

	}
}
