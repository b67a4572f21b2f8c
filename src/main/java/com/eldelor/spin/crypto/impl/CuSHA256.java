package com.eldelor.spin.crypto.impl;

import org.bouncycastle.crypto.digests.SHA256Digest;

/**
 * SHA-256 of a byte array (32 bytes), done by BouncyCastle.
 */
public class CuSHA256
{
	public byte[] hash(byte[] in) throws Exception
	{
		SHA256Digest d = new SHA256Digest();
		byte[] out = new byte[d.getDigestSize()];

		d.update(in, 0, in.length);
		d.doFinal(out, 0);

		return out;
	}
}
