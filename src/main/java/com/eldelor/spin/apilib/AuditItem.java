/*
 * Captures one audit record when it is constructed and renders it as a single "||"-delimited text
 * line. The record holds the sender name, the local date and time, the user, the local IP, the
 * policy and an item count, plus each input string for a decrypt. AuditManager builds one on each
 * add4Enc or add4Dec call and later writes the output of get() one record per line.
 */
package com.eldelor.spin.apilib;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

class AuditItem
{
	private static final String		ENCRYPT			= "ENCRYPT";
	private static final String		DECRYPT			= "DECRYPT";

	// field and data separators
	private static final String		Separator		= "||";
	private static final String		DataSeparator	= ";";

	/**
	 * Internal codes kept in m_EventCode; get() labels Encrypt as ENCRYPT and any other value as
	 * DECRYPT.
	 */
	private class EventCode
	{
		public static final int		Encrypt		= 0;
		public static final int		Decrypt		= 1;
	}
	private String					m_SenderName	= null;
	private String					m_SenderDate	= null;
	private String					m_SenderTime	= null;
	private String					m_UserId		= null;
	private	String					m_UserIp		= null;
	private String					m_PolicyId		= null;
	private int						m_DataCount		= 0;
	private int						m_EventCode;
	/**
	 * Copies of the decrypted inputs; stays null for an encrypt, and get() reads it only when the
	 * event is Decrypt.
	 */
	private ArrayList				m_DecData		= null;


	// pass null to decData when calling for encryption
	public AuditItem( String user, String policyId, int dataCount, boolean isEnc, ArrayList decData )
	throws Exception
	{
		// A single Date feeds both formatters, so the date and the time describe the same instant.
		Date d	= new Date();
		int i	= 0;

		m_SenderName	= SpinApiConf.getSenderName();
		m_SenderDate	= new SimpleDateFormat( "yyyy-MM-dd" ).format( d );
		m_SenderTime	= new SimpleDateFormat( "HH:mm:ss" ).format( d );
		m_UserId		= user;
		m_UserIp		= Connector.LocalIp;
		m_PolicyId		= policyId;

		if ( isEnc )
		{
			m_DataCount = dataCount;
			m_EventCode = EventCode.Encrypt;
		}
		else
		{
			// For a decrypt, dataCount is ignored and the count comes from decData, which must be
			// non-null and hold SpinApiData entries, or size() or the cast throws.
			m_DataCount = decData.size();
			m_EventCode = EventCode.Decrypt;
			m_DecData = new ArrayList();

			for ( i = 0; i < m_DataCount; i++ )
			{
				m_DecData.add( ( ( SpinApiData )decData.get( i ) ).input );
			}
		}

	} // Constructor


	public String get()
	{
		StringBuffer sb	= null;
		int i			= 0;

		sb = new StringBuffer();
		sb.append( m_SenderName	+ Separator	);
		sb.append( m_SenderDate	+ Separator	);
		sb.append( m_SenderTime	+ Separator	);
		sb.append( m_UserId		+ Separator	);
		sb.append( ( ( m_EventCode == EventCode.Encrypt ) ? ENCRYPT : DECRYPT ) + Separator	);
		sb.append( m_UserIp		+ Separator	);
		sb.append( m_PolicyId	+ Separator	);
		sb.append( String.valueOf( m_DataCount ) + Separator );

		// Example: a decrypt of inputs A and B ends "...||2||A;B;||", since every value, the last
		// included, gets a ';' before the final "||"; an encrypt of 5 items ends "...||5||||".
		if ( m_EventCode == EventCode.Decrypt )
		{
			for ( i = 0; i < m_DataCount; i++ )
			{
				sb.append( m_DecData.get( i ) + DataSeparator );
			}
		}

		// trailing separator
		sb.append( Separator );

		return sb.toString();

	} // get

}
