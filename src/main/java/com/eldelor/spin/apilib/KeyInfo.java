package com.eldelor.spin.apilib;

/**
 * The FFX key (AES, 16 or 32 bytes) of one policy.
 */
public class KeyInfo
{
	private byte[] m_Key = null;


	KeyInfo( byte[] key )
	{
		m_Key = key;
	}


	public byte[] getKey()
	{
		return m_Key;
	}

}
