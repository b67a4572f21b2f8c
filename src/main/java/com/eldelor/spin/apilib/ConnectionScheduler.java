/*
 * Picks a server from the configured list and opens a TCP socket to it. It either tries the
 * servers in list order on every call or rotates the starting server across calls. getSocket is
 * synchronized, so the shared rotation position advances one call at a time, and it returns null
 * when no server accepts.
 */
package com.eldelor.spin.apilib;

import java.net.Socket;
import java.util.ArrayList;

public class ConnectionScheduler
{
	private static ConnectionScheduler	m_Instance		= null;
	private ArrayList					m_ConnInfos		= null;
	private	int							m_Schedule		= 0;
	private int							m_Pos			= 0;


	public static synchronized ConnectionScheduler getInstance()
	throws Exception
	{
		if ( m_Instance != null ) return m_Instance;

		m_Instance = new ConnectionScheduler();

		m_Instance.m_ConnInfos	= SpinApiConf.getConnInfos();
		m_Instance.m_Schedule	= SpinApiConf.getConnInfoSchedule();

		return m_Instance;

	} // getInstance


	public synchronized Socket getSocket()
	{
		try
		{
			switch ( m_Schedule )
			{
				// active-standby
				case 2:
					return connectActiveStandby();

				default:
					return connectRoundRobin();
			}
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}

		return null;

	} // getSocket


	private Socket connectActiveStandby()
	{
		int		size	= 0;
		int		i		= 0;
		Socket	s		= null;

		size = m_ConnInfos.size();

		for ( i = 0; i < size; i++ )
		{
			s = connect( i );

			if ( s != null )
			{
				return s;
			}
		}

		return null;

	} // connectActiveStandby


	/**
	 * m_Pos persists between calls and advances on every attempt; with three servers, a call that
	 * connects to 0 leaves the next call starting at 1, and if 1 then fails it goes on to 2.
	 */
	private Socket connectRoundRobin()
	{
		int		size	= 0;
		int		i		= 0;
		Socket	s		= null;

		size = m_ConnInfos.size();

		for ( i = 0; i < size; i++ )
		{
			s = connect( m_Pos++ % size );

			if ( s != null )
			{
				return s;
			}
		}

		return null;

	} // connectRoundRobin


	/**
	 * Any failure, including a bad index or a refused connection, is printed and becomes null so
	 * the callers move on to the next server.
	 */
	private Socket connect( int pos )
	{
		Socket	s		= null;
		String	ip		= null;
		int		port	= 0;

		try
		{
			ip		= ( ( SpinApiConf.ConnInfo )m_ConnInfos.get( pos ) ).getIp();
			port	= ( ( SpinApiConf.ConnInfo )m_ConnInfos.get( pos ) ).getPort();
			s		= new Socket( ip, port );
		}
		catch ( Exception e )
		{
			e.printStackTrace();
			return null;
		}

		return s;

	} // connect

}
