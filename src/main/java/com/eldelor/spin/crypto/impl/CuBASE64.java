package com.eldelor.spin.crypto.impl;

import org.bouncycastle.util.encoders.Base64;

/**
 * Standard Base64 (with padding), done by BouncyCastle.
 */
public class CuBASE64
{
	public static byte[] encode(byte[] in)
	{
		return Base64.encode(in);
	}

	public static byte[] decode(byte[] in)
	{
		return Base64.decode(in);
	}
}
