/*
 * Computes HMAC-SHA256 with a fresh BouncyCastle HMac per call and returns the 32-byte tag.
 * doEncode gives Base64 bytes through CuBASE64.
 */
package com.eldelor.spin.crypto.impl;

import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.macs.HMac;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * HMAC-SHA256 and its Base64 text, for crypto.HMAC.
 */
public class CryptoImpl
{
	public static byte[] doHMACDigest(byte[] data, byte[] key) throws Exception
	{
		HMac mac = new HMac(new SHA256Digest());
		byte[] out = new byte[mac.getMacSize()];

		mac.init(new KeyParameter(key));
		mac.update(data, 0, data.length);
		mac.doFinal(out, 0);

		return out;
	}

	public static byte[] doEncode(byte[] in)
	{
		return CuBASE64.encode(in);
	}
}
