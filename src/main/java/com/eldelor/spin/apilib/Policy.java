package com.eldelor.spin.apilib;

import com.eldelor.spin.conf.SpinConfiguration;

import java.util.ArrayList;
import java.util.Properties;
import java.util.regex.Pattern;

/**
 * One policy of the policy file (see PolicyManager): how a value is checked, split and ciphered.
 * The values given here have the characters outside 0-9A-Za-z already removed.
 */
public class Policy
{
	private int		m_PinFormat	= 0;
	private Pattern	m_Format	= null;
	private int		m_MinLength	= 0;
	private int		m_MaxLength	= 0;
	private int		m_Clear		= 0;


	Policy( String id, Properties props ) throws Exception
	{
		String[] length = SpinConfiguration.getValue( props, id + ".length" ).split( "-" );

		m_PinFormat	= SpinConfiguration.getInt( props, id + ".pin.format" );
		m_Format	= Pattern.compile( SpinConfiguration.getValue( props, id + ".format" ) );
		m_MinLength	= Integer.parseInt( length[ 0 ].trim() );
		m_MaxLength	= Integer.parseInt( length[ length.length - 1 ].trim() );
		m_Clear		= SpinConfiguration.getInt( props, id + ".clear" );
	}


	// SpinFPEMode.PIN_TYPE_* (8..15)
	public int getPinFormat()
	{
		return m_PinFormat;
	}


	// the whole value matches the policy's regular expression
	public boolean validateFormat( String data )
	{
		return m_Format.matcher( data ).matches();
	}


	public boolean validateLegnth( String data )
	{
		return data.length() >= m_MinLength && data.length() <= m_MaxLength;
	}


	// [0] the leading characters kept in clear, [1] the rest, to be ciphered
	public ArrayList splitInput( String data )
	{
		ArrayList	splited	= new ArrayList();
		int			clear	= Math.min( m_Clear, data.length() );

		splited.add( data.substring( 0, clear ) );
		splited.add( data.substring( clear ) );

		return splited;
	}

}
