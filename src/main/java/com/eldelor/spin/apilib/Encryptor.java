/*
 * Encrypts a list of SpinApiData items under one policy. The configured priority picks one of
 * three routes: the exchange inherited from Connector alone, that exchange with local encryption
 * as fallback, or local FFX encryption only. On the local route each item's format is checked on
 * its alphabet characters, the policy's clear prefix is kept, and the rest is ciphered. The
 * stripped characters are then put back. Any item that fails a step gets its input as output.
 */
package com.eldelor.spin.apilib;

import com.eldelor.spin.fpe.OutOfRange;
import com.eldelor.spin.fpe.SpinFPE;
import com.eldelor.spin.fpe.ffx.radix10.SpinFFX10LongMapStrict;
import com.eldelor.spin.fpe.ffx.radix256.SpinFFX256Long;
import com.eldelor.spin.fpe.ffx.radix36uc.SpinFFX36UCLongMapSmall;
import com.eldelor.spin.fpe.ffx.radix62.SpinFFX62Long;
import com.eldelor.spin.fpe.ffx.radix62.SpinFFX62LongHex;

import java.util.ArrayList;

class Encryptor extends Connector {

	public Encryptor()
	{
	} // Constructor


	/**
	 * If exchange reports failure, every item's output is set to its input. The item count is
	 * returned either way.
	 */
	private int encryptRemoteOnly( String policyId, String user, String clientIp, ArrayList data )
	{
		int i = 0;

		if ( !exchange( true, policyId, user, clientIp, data ) )
		{
			for ( i = 0; i < data.size(); i++ )
			{
				( ( SpinApiData )data.get( i ) ).output = ( ( SpinApiData )data.get( i ) ).input;
			}
		}

		return data.size();

	} // encryptRemoteOnly


	/**
	 * Local encryption runs only when exchange returns false.
	 */
	private int encryptRemoteFirst( String policyId, String user, String clientIp, ArrayList data )
	{
		if ( !exchange( true, policyId, user, clientIp, data ) )
		{
			return encryptLocalFirst( policyId, user, clientIp, data );
		}
		else
		{
			return data.size();
		}

	} // encryptRemoteFirst


	private int encryptLocalFirst( String policyId, String user, String clientIp, ArrayList data )
	{
		PolicyManager	pm				= null;
		KeyManager		km				= null;
		Policy			policy			= null;
		KeyInfo			ki				= null;
		String			ffxOut			= null;
		SpinFPE			ffx				= null;
		int				i				= 0;
		int				size			= 0;
		ArrayList		outArr			= null;
		ArrayList		splited			= null;
		ArrayList		pos				= null;
		String			canonicalized	= null;

		try
		{
			pm		= PolicyManager.getInstance();
			km		= KeyManager.getInstance();
			outArr	= new ArrayList();
			size	= data.size();

			for ( i = 0; i < size; i++ )
			{
				policy = pm.getPolicy( policyId );

				// Each rejection below copies input to output and still appends the item, so
				// outArr keeps one entry per input item, in order.
				if ( policy == null )
				{
					( ( SpinApiData )data.get( i ) ).output = ( ( SpinApiData )data.get( i ) ).input;
					outArr.add( data.get( i ) );
					continue;
				}

				// check any out of range character
				pos = OutOfRange.findOutOfRange( ( ( SpinApiData )data.get( i ) ).input, 2, true );
				// canonicalize
				canonicalized	= OutOfRange.canonicalize( ( ( SpinApiData )data.get( i ) ).input, pos );
				if ( !policy.validateFormat( canonicalized ) )
				{
					( ( SpinApiData )data.get( i ) ).output = ( ( SpinApiData )data.get( i ) ).input;
					outArr.add( data.get( i ) );
					continue;
				}

				// format 11 skips the length check
				if ( policy.getPinFormat() != 11 && !policy.validateLegnth( canonicalized ) )
				{
					( ( SpinApiData )data.get( i ) ).output = ( ( SpinApiData )data.get( i ) ).input;
					outArr.add( data.get( i ) );
					continue;
				}

				ki = km.get( policyId );

				if ( ki == null )
				{
					( ( SpinApiData )data.get( i ) ).output = ( ( SpinApiData )data.get( i ) ).input;
					outArr.add( data.get( i ) );
					continue;
				}

				// With clear set to 4, "1234567890123456" becomes "1234" and "567890123456". A
				// clear count above the length leaves the second part empty.
				splited = policy.splitInput( canonicalized );

				try
				{
					// Each branch builds a fresh cipher from 10 rounds, the policy key and the
					// inherited Tweak, and ciphers only the part after the clear prefix.
					switch ( policy.getPinFormat() )
					{
						case 8:
							ffx = new SpinFFX10LongMapStrict( 10, ki.getKey(), Tweak, 0 );
							ffxOut = ffx.encrypt( ( String )splited.get( 1 ) );
							break;

						case 9:
							ffx = new SpinFFX10LongMapStrict( 10, ki.getKey(), Tweak, 1 );
							ffxOut = ffx.encrypt( ( String )splited.get( 1 ) );
							break;

						case 10:
							ffx = new SpinFFX62Long( 10, ki.getKey(), Tweak );
							ffxOut = ffx.encrypt( ( String )splited.get( 1 ) );
							break;

						case 11:
							ffx = new SpinFFX62LongHex( 10, ki.getKey(), Tweak );
							ffxOut = ffx.encrypt( ( String )splited.get( 1 ) );
							break;

						case 12:
							ffx = new SpinFFX256Long( 10, ki.getKey(), Tweak );
							ffxOut = ffx.encrypt( ( String )splited.get( 1 ) );
							break;

						case 13:
							ffx = new SpinFFX36UCLongMapSmall( 10, ki.getKey(), Tweak );
							ffxOut = ffx.encrypt( ( String )splited.get( 1 ) );
							break;

						default :
							// unsupported format, pass through
							ffxOut = ( String )splited.get( 1 );
							break;
					}
				}
				catch ( Exception ffxe )
				{
					// Any failure inside a cipher leaves just that part in clear instead of ending
					// the batch. For example, SpinFFX256Long throws on fewer than 2 characters or
					// on a tweak over 20 bytes.
					ffxOut = ( String )splited.get( 1 );
				}

				// After joining prefix and cipher text, reassemble uses the positions recorded by
				// findOutOfRange to reinsert the removed characters.
				canonicalized = new StringBuffer().append( splited.get( 0 ) ).append( ffxOut ).toString();
				canonicalized =	OutOfRange.reassemble( canonicalized, pos );
				( ( SpinApiData )data.get( i ) ).output = canonicalized;

				outArr.add( data.get( i ) );

			} // for loop

			data = outArr;

			// outArr holds one entry per input item, so the audited count equals the input size,
			// pass-through items included.
			if ( AuditManager.isAuditEnabled() )
				AuditManager.getInstance().add4Enc( user, policyId, data.size() );

			return data.size();
		}
		catch ( Exception e )
		{
			// On a manager lookup or audit failure, every output is reset to its input and -1 is
			// returned.
			e.printStackTrace();
			for ( i = 0; i < data.size(); i++ )
			{
				( ( SpinApiData )data.get( i ) ).output = ( ( SpinApiData )data.get( i ) ).input;
			}

			return -1;
		}

	} // encryptLocalFirst


	public int encrypt( String policyId, String user, String clientIp, ArrayList data )
	throws Exception {
		int ret = 0;

		// An unknown priority returns -1 without touching any output.
		switch ( SpinApiConf.getPriority() )
		{
			// remote only
			case 0:
				ret = encryptRemoteOnly( policyId, user, clientIp, data );
				break;

			// remote first
			case 1:
				ret = encryptRemoteFirst( policyId, user, clientIp, data );
				break;

			// local first
			case 2:
				ret = encryptLocalFirst( policyId, user, clientIp, data );
				break;

			default:
				ret = -1;
				break;
		}

		return ret;

	} // encrypt

}
