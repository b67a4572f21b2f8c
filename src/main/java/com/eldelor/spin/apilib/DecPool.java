/*
 * Keeps a fixed set of Decryptor connections, sized from the configured pool size. acquire hands
 * out the head of the list and polls every second while it is empty; release puts the connection
 * back at the tail. With a size below 1 there is no pool: each acquire creates a new Decryptor and
 * release closes it.
 */
package com.eldelor.spin.apilib;

import java.util.LinkedList;

public class DecPool
{
	private LinkedList				m_Pool		= null;
	private static DecPool			m_Instance	= null;


	private DecPool() throws Exception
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
			m_Pool.add( new Decryptor() );
		}

	} // Constructor


	public static synchronized DecPool getInstance()
	throws Exception
	{
		if ( m_Instance != null ) return m_Instance;

		m_Instance = new DecPool();

		return m_Instance;

	} // getInstance


	public synchronized Decryptor acquire()
	throws Exception {
		Decryptor dec = null;

		if ( m_Pool == null )
		{
			// If pool size set to 0 or not defined, simply create and return
			return new Decryptor();
		}

		// wait releases the monitor so release can add an entry; the timeout rechecks the list
		// even without a notify.
		while ( m_Pool.size() < 1 )
		{
			wait( 1000 );
		}

		dec = ( Decryptor )m_Pool.removeFirst();

		return dec;

	} // acquire


	public synchronized void release( Decryptor dec )
	{
		try {
			if ( m_Pool == null )
			{
				dec.close();
				dec = null;

				return;
			}

			m_Pool.addLast( dec );
		}
		catch ( Exception e )
		{
			if ( dec != null )
			{
				dec.close();
				dec = null;
			}

			return;
		}

	} // release

}
