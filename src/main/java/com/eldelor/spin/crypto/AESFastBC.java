package com.eldelor.spin.crypto;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * One AES block (16 bytes) with a 16- or 32-byte key, done by BouncyCastle's AES engine.
 */
public class AESFastBC
{
	private BlockCipher m_Engine = AESEngine.newInstance();

	public void init(boolean forEncryption, byte[] key)
	{
		m_Engine.init(forEncryption, new KeyParameter(key));
	}

	public int processBlock(byte[] in, int inOff, byte[] out, int outOff)
	{
		return m_Engine.processBlock(in, inOff, out, outOff);
	}
}
