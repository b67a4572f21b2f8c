/*
 * Keeps a fixed set of Encryptor connections, sized from the configured pool size. Callers take
 * one with acquire, which removes the head and waits in one-second steps while none is free, and
 * return it with release, which appends it. A size below 1 disables pooling, so acquire creates a
 * new Encryptor each time and release closes it.
 */
package com.eldelor.spin.apilib;

import java.util.LinkedList;

public class EncPool
{
	private LinkedList				m_Pool		= null;
	private static EncPool			m_Instance	= null;


	private EncPool() throws Exception
	{
		int i = 0;

		if ( SpinApiConf.getConnPoolSize() < 1 )
		{
			m_Pool = null;
			return;
		}

		m_Pool = new LinkedList();

		for ( i = 0; i < SpinApiConf.getConnPoolSize(); i++ )
		{
			m_Pool.add( new Encryptor() );
		}

	} // Constructor


	public static synchronized EncPool getInstance()
	throws Exception
	{
		if ( m_Instance != null ) return m_Instance;

		m_Instance = new EncPool();

		return m_Instance;

	} // getInstance


	public synchronized Encryptor acquire()
	throws Exception
	{
		Encryptor enc = null;

		if ( m_Pool == null )
		{
			// If pool size set to 0 or not defined, simply create and return
			return new Encryptor();
		}

		// The timed wait gives up the lock so release can return an entry, then rechecks the list.
		while ( m_Pool.size() < 1 )
		{
			wait( 1000 );
		}

		enc = ( Encryptor )m_Pool.removeFirst();

		return enc;

	} // acquire


	public synchronized void release( Encryptor enc )
	{
		try
		{
			if ( m_Pool == null )
			{
				enc.close();
				enc = null;

				return;
			}

			m_Pool.addLast( enc );
		}
		catch ( Exception e )
		{
			if ( enc != null )
			{
				enc.close();
				enc = null;
			}

			return;
		}

	} // release

}
