/*
 * Keeps one lazily created Crypto behind a synchronized getter. It returns a new SHA256 for
 * "SHA256", matched in any case, and throws for any other name.
 */
package com.eldelor.spin.crypto;

/**
 * Hands out the hash implementations by name ("SHA256").
 */
public class Crypto
{
	private static Crypto m_Instance = null;

	public static synchronized Crypto getInstance()
	{
		if ( m_Instance == null ) m_Instance = new Crypto();

		return m_Instance;
	}

	public Hash getHash(String name) throws Exception
	{
		if ( "SHA256".equalsIgnoreCase(name) ) return new SHA256();

		throw new Exception("Unknown hash: " + name);
	}
}
