/*
 * Buffers audit records in memory and writes them to a new file in the configured audit directory,
 * from a background thread, about once a minute. add4Enc and add4Dec append under the instance
 * lock, and getAuditItems swaps in a fresh list so the file writing runs outside that lock. A
 * shutdown hook interrupts the thread and waits for it, so the last batch is written on exit.
 * force can either write at once or trigger the same interrupt, and the thread starts only when an
 * audit path is configured.
 */
package com.eldelor.spin.apilib;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

class AuditManager extends Thread
{
	/**
	 * Registered by the constructor; the interrupt makes run write the pending items and return,
	 * and join waits for that before the JVM finishes exiting.
	 */
	class ShutdownHook extends Thread
	{
		public void run()
		{
			this.setName( this.getClass().getName() );
			m_Instance.interrupt();
			try
			{
				m_Instance.join();
			}
			catch ( InterruptedException ie ) {}
		}

	} // ShutdownHook


	private ArrayList			m_AuditItems	= null;
	private static AuditManager	m_Instance		= null;
	private static final String	EXT_TEMP		= ".tmp";
	private static final String	EXT_AUDIT		= ".audit";
	private static final String	LineSeparator	= System.getProperty( "line.separator" );
	private static final String	FileSeparator	= System.getProperty( "file.separator" );


	private AuditManager()
	{
		m_AuditItems = new ArrayList();
		Runtime.getRuntime().addShutdownHook( new ShutdownHook() );

	} // Constructor


	public synchronized void add4Enc( String user, String policyId, int dataCount )
	throws Exception
	{
		AuditItem item = null;

		item = new AuditItem( user, policyId, dataCount, true, null );
		m_AuditItems.add( item );

	} // add4Enc


	public synchronized void add4Dec( String user, String policyId, ArrayList decData )
	throws Exception
	{
		AuditItem item = null;

		item = new AuditItem( user, policyId, decData.size(), false, decData );
		m_AuditItems.add( item );

	} // add4Dec


	/**
	 * Writes each record as one line into a .tmp file, then renames it to the same name with
	 * .audit, so the audit name is applied only after writing and closing finish. Errors are
	 * printed and that batch is dropped; an empty batch still produces an empty file.
	 */
	private void saveAuditItems( ArrayList items )
	{
		File				tempFile		= null;
		File				newFile			= null;
		FileWriter			fw				= null;
		BufferedWriter		bw				= null;
		String				fileName		= null;
		String				tempName		= null;
		String				contents		= null;
		String				newName			= null;
		int					i				= 0;
		int					size			= 0;

		try
		{
			fileName	= String.valueOf( System.currentTimeMillis() );
			tempName	= SpinApiConf.getAuditPath() + FileSeparator + fileName + EXT_TEMP;
			tempFile	= new File( tempName );
			fw			= new FileWriter( tempFile );
			bw			= new BufferedWriter( fw );
			size		= items.size();

			for ( i = 0; i < size; i++ )
			{
				contents	= ( ( AuditItem )items.get( i ) ).get() + LineSeparator;
				bw.write( contents );
			}

			bw.flush();
			bw.close();		bw = null;
			fw.close();		fw = null;

			newName = SpinApiConf.getAuditPath() + FileSeparator + fileName + EXT_AUDIT;
			newFile	= new File( newName );
			tempFile.renameTo( newFile );
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				// Reached with non-null writers only when writing failed before the explicit
				// closes, which null the fields.
				if ( bw != null )	bw.close();
				if ( fw != null )	fw.close();
			}
			catch ( IOException ioe ) {}
		}

	} // saveAuditItems


	/**
	 * Hands the current list to the caller and starts a new one, so items added during a write go
	 * into the next batch.
	 */
	private synchronized ArrayList getAuditItems()
	{
		ArrayList v = null;

		v				= m_AuditItems;
		m_AuditItems	= new ArrayList();

		return v;

	} // getAuditItems


	public static synchronized AuditManager getInstance()
	throws Exception
	{
		if ( m_Instance != null ) return m_Instance;

		m_Instance = new AuditManager();

		// Without an audit path the thread is not started; Decryptor checks isAuditEnabled before
		// adding items.
		if ( SpinApiConf.getAuditPath() != null )
		{
			m_Instance.start();
		}

		return m_Instance;

	} // getInstance


	public static boolean isAuditEnabled()
	throws Exception
	{
		if ( SpinApiConf.getAuditPath() == null )
		{
			return false;
		}

		return true;

	} // isAuditEnabled


	public void force( boolean isTerminate )
	{
		ArrayList items = null;

		// force(false) writes pending items on the calling thread; force(true) interrupts the
		// worker so it writes once more and stops.
		if ( !isTerminate )
		{
			items = getAuditItems();
			saveAuditItems( items );
		}
		else
		{
			this.interrupt();
		}

	} // force


	public void run()
	{
		ArrayList items = null;

		this.setName( this.getClass().getName() );

		while ( true )
		{
			try
			{
				// An interrupt during this 60-second sleep lands in the InterruptedException
				// branch, which writes the remaining items and leaves the loop; other exceptions
				// are printed and the loop continues.
				sleep( 1000 * 60 );
				items = getAuditItems();
				saveAuditItems( items );
			}
			catch ( InterruptedException ie )
			{
				saveAuditItems( getAuditItems() );
				break;
			}
			catch ( Exception e )
			{
				e.printStackTrace();
			}
		}

	} // run

}
