package com.eldelor.spin.apilib;

import org.bouncycastle.util.encoders.Hex;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

/**
 * The policy keys under the conf's key.path: a folder with one file <policy id>.key per policy,
 * holding the AES key in hex (32 or 64 digits). A missing file means no key.
 */
public class KeyManager
{
	private static KeyManager	m_Instance	= null;
	private String				m_KeyPath	= null;
	private HashMap				m_Keys		= new HashMap();


	public KeyManager( String keyPath )
	{
		m_KeyPath = keyPath;
	}


	public static synchronized KeyManager getInstance() throws Exception
	{
		if ( m_Instance != null ) return m_Instance;

		m_Instance = new KeyManager( SpinApiConf.getKeyPath() );

		return m_Instance;

	} // getInstance


	// null when the policy has no key file
	public synchronized KeyInfo get( String policyId ) throws Exception
	{
		KeyInfo	ki		= ( KeyInfo )m_Keys.get( policyId );
		File	file	= null;

		if ( ki != null || m_KeyPath == null ) return ki;

		file = new File( m_KeyPath, policyId + ".key" );
		if ( !file.isFile() ) return null;

		ki = new KeyInfo( Hex.decode( new String( Files.readAllBytes( file.toPath() ), "US-ASCII" ).trim() ) );
		m_Keys.put( policyId, ki );

		return ki;

	} // get

}
