/*
 * Contract for string-to-string format-preserving encryption, where decrypt takes what encrypt
 * produced and either call may throw.
 */
package com.eldelor.spin.fpe;

public interface SpinFPE 
{
	public abstract String encrypt(String plain) throws Exception;
	public abstract String decrypt(String encrypted) throws Exception;
}
