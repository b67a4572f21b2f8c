package com.eldelor.spin.apilib;

import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

/**
 * The policies of the conf's policy.file, a java.util.Properties file with these keys for each
 * policy id:
 *   <id>.pin.format   SpinFPEMode.PIN_TYPE_* (8..15)
 *   <id>.format       regular expression the value must match
 *   <id>.length       min-max length of the value
 *   <id>.clear        leading characters of the value left in clear
 * The value is the input without its characters outside 0-9A-Za-z. No policy.file, no policy.
 */
public class PolicyManager
{
	private static final String	PIN_FORMAT	= ".pin.format";

	private static PolicyManager	m_Instance	= null;
	private HashMap					m_Policies	= new HashMap();


	public PolicyManager( String policyFile ) throws Exception
	{
		Properties		props	= new Properties();
		FileInputStream	fis		= null;
		Iterator		iter	= null;
		String			key		= null;
		String			id		= null;

		if ( policyFile == null ) return;

		try
		{
			fis = new FileInputStream( policyFile );
			props.load( fis );
		}
		finally
		{
			if ( fis != null ) fis.close();
		}

		iter = props.keySet().iterator();

		while ( iter.hasNext() )
		{
			key = ( String )iter.next();

			if ( key.endsWith( PIN_FORMAT ) )
			{
				id = key.substring( 0, key.length() - PIN_FORMAT.length() );
				m_Policies.put( id, new Policy( id, props ) );
			}
		}

	} // Constructor


	public static synchronized PolicyManager getInstance() throws Exception
	{
		if ( m_Instance != null ) return m_Instance;

		m_Instance = new PolicyManager( SpinApiConf.getPolicyFile() );

		return m_Instance;

	} // getInstance


	// null for an unknown policy
	public Policy getPolicy( String policyId )
	{
		return ( Policy )m_Policies.get( policyId );
	}

}
