/*
 * Sends a batch of strings to a remote server for encryption or decryption and writes each answer
 * back into the matching SpinApiData. exchange filters the inputs and groups duplicates by input
 * text, so each distinct value is sent once. It then builds a SPINPacket and frames it as a 4-byte
 * length followed by the document bytes, and the reply uses the same framing. The socket and
 * streams are opened on the first exchange and kept for reuse until close runs. A static block
 * records the local IP, which is the default client IP and appears in audit records.
 */
package com.eldelor.spin.apilib;

import com.eldelor.spin.packet.SPINItem;
import com.eldelor.spin.packet.SPINPacket;
import com.eldelor.spin.packet.SpinPacketDocument;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

class Connector
{
	protected Socket			m_Socket	= null;
	protected DataInputStream	m_DIS		= null;
	protected DataOutputStream	m_DOS		= null;

	public static String		LocalIp		= null;

	protected static byte[]		Tweak		= null;


	public Connector()
	{
	} // Constructor


	/**
	 * Nulling the fields makes the next exchange open a new socket through ConnectionScheduler.
	 */
	public void close()
	{
		try
		{
			if ( m_DIS != null )
			{
				m_DIS.close();	m_DIS = null;
			}
			if ( m_DOS != null )
			{
				m_DOS.close();	m_DOS = null;
			}
			if ( m_Socket != null )
			{
				m_Socket.close();	m_Socket = null;
			}
		}
		catch ( IOException ioe ){}

	} // close


	public boolean exchange( boolean isEnc, String policyId, String user, String clientIp, ArrayList data )
	{
		SPINPacket			packet		= null;
		SPINPacket			recv		= null;
		SPINItem			item		= null;
		int					i			= 0;
		int					size		= 0;
		SpinPacketDocument	spd			= null;
		byte[]				spdBytes	= null;
		int					spdLength	= 0;
		SpinApiData			apiData		= null;
		HashMap				map			= null;
		boolean				isValid		= false;
		ArrayList			list		= null;
		Set					set			= null;
		Iterator			iter		= null;
		String				input		= null;
		int					k			= 0;
		int					listSize	= 0;

		try
		{
			map = new HashMap();

			size = data.size();

			for ( i = 0; i < size; i++ )
			{
				apiData = ( SpinApiData )data.get( i );

				// In BP-only mode the check depends on direction; otherwise any input of at least
				// four characters is accepted. Rejected items are not sent and keep whatever
				// output they already had.
				if ( SpinApiConf.isBpOnly() )
				{
					if ( isEnc )
						isValid = apiData.isValid4BpEnc();
					else
						isValid = apiData.isValid4BpDec();
				}
				else
				{
					if ( apiData.input == null || apiData.input.length() < 4 )
						isValid = false;
					else
						isValid = true;
				}

				if ( isValid )
				{
					// Keyed by input text: three items with inputs X, Y and X give two keys, and
					// X's list holds both items so one reply fills both.
					list = ( ArrayList )map.get( apiData.input );

					if ( list == null )
					{
						list = new ArrayList();
						map.put( apiData.input, list );
					}

					list.add( apiData );
				}

			}

			packet					= new SPINPacket();
			packet.policyId			= policyId;
			packet.senderName		= SpinApiConf.getSenderName();
			packet.userId	= user;
			packet.clientIp	= ( clientIp == null ) ? LocalIp : clientIp;

			size = map.size();
			packet.data = new SPINItem[ size ];
			set = map.keySet();
			iter= set.iterator();

			// Item order follows HashMap iteration; replies are matched back by input text, not by
			// position.
			for ( i = 0; iter.hasNext(); i++ )
			{
				input = ( String )iter.next();

				item			= new SPINItem();
				item.policyID	= policyId;
				item.input		= input;
				item.output		= "";

				packet.data[ i ] = item;
			}

			packet.canonicalize();

			// Only the first call, or the first after close, asks the scheduler; a null socket
			// means no server was reachable, and no streams are created.
			if ( m_Socket == null )
			{
				m_Socket = ConnectionScheduler.getInstance().getSocket();

				if ( m_Socket == null ) return false;

				m_DOS	= new DataOutputStream( m_Socket.getOutputStream()	);
				m_DIS	= new DataInputStream(	m_Socket.getInputStream()	);
			}

			if ( isEnc ) {
				((SPINPacket) packet).opCode = 'E';
			} else {
				((SPINPacket) packet).opCode = 'D';
			}
			((SPINPacket) packet).coFlag = '0';
			
			spd		= new SpinPacketDocument();
			spdBytes= spd.toSpd( packet );

			// writeInt sends the byte count as four big-endian bytes, then the payload follows;
			// the reply is read with the same layout.
			m_DOS.writeInt( spdBytes.length );
			m_DOS.write( spdBytes );
			m_DOS.flush();

			spdLength	= m_DIS.readInt();
			spdBytes	= readPacket( spdLength );
			recv		= spd.fromSpd( spdBytes );
			recv.canonicalize();

			size = recv.data.length;

			for ( i = 0; i < size; i++ )
			{
				// Reply items whose input was not sent are ignored; sent inputs missing from the
				// reply keep their previous output.
				list = ( ArrayList )map.get( recv.data[ i ].input );

				if ( list != null )
				{
					listSize = list.size();

					for ( k = 0; k < listSize; k++ )
					{
						apiData = ( SpinApiData )list.get( k );
						apiData.output = recv.data[ i ].output;
					}
				}
			}
		}
		catch ( Exception e )
		{
			// Any failure drops the connection so the next call reconnects, and the caller gets
			// false.
			close();
			e.printStackTrace();
			return false;
		}

		return true;

	} // exchange


	/**
	 * Loops because one read may return fewer bytes than requested; it fills buff completely or
	 * throws EOFException if the stream ends early.
	 */
	private void read( byte[] buff )
	throws Exception
	{
		int total	= 0;
		int offset	= 0;
		int nread	= 0;

		try
		{
			total	= buff.length;
			offset	= 0;

			while ( total > 0 )
			{
				nread	= m_DIS.read( buff, offset, total );
				if ( nread < 0 )
				{
					throw new EOFException( "connection closed before packet was complete" );
				}
				total	-= nread;
				offset	+= nread;
			}
		}
		catch ( Exception e )
		{
			throw e;
		}

	} // read


	/**
	 * Reads exactly length bytes in pieces of at most 8192, so memory grows only with the data
	 * actually received, not with the announced length. For example, 20000 bytes are read as 8192,
	 * 8192 and then a new 3616-byte chunk. A negative length is rejected, and zero gives an empty
	 * array.
	 */
	private byte[] readPacket( int length )
	throws Exception
	{
		ByteArrayOutputStream	bos			= null;
		byte[]					chunk		= null;
		int						remaining	= 0;
		int						n			= 0;

		if ( length < 0 )
		{
			throw new IOException( "invalid packet length: " + length );
		}

		bos			= new ByteArrayOutputStream( Math.min( length, 8192 ) );
		chunk		= new byte[ Math.min( length, 8192 ) ];
		remaining	= length;

		while ( remaining > 0 )
		{
			n = Math.min( remaining, chunk.length );
			if ( n < chunk.length )
			{
				chunk = new byte[ n ];
			}
			read( chunk );
			bos.write( chunk, 0, n );
			remaining -= n;
		}

		return bos.toByteArray();

	} // readPacket


	static
	{
		try
		{
			// fixed FFX tweak
			Tweak = "0192837465".getBytes();

			InetAddress addr = InetAddress.getLocalHost();
			LocalIp = addr.getHostAddress();
		}
		catch ( Exception e )
		{
			// Used when the local host address cannot be resolved.
			LocalIp = "127.0.0.1";
		}
	}

}
