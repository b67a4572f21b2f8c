/*
 * Static entry point for the library. The initialize overloads hand setup to the SpinApiConf
 * singleton, and sha256 hashes through the Crypto singleton. encrypt and decrypt each borrow a
 * pooled worker for one list of SpinApiData values and return it afterwards. The main methods are
 * demos: they set up, encrypt a list, feed each encrypted output back in as a new input for
 * decryption, and print both passes.
 */
package com.eldelor.spin.apilib;

import com.eldelor.spin.crypto.Crypto;

import java.util.ArrayList;

public class SpinApiLib {
	// ONLY FOR FFX
	// Default value is 10.
	public static final int	DEFAULT_FFX_ROUND = 10;
	
	// Connection Info Schedule - Round Robin
	public static final int	ConnInfoScheduleRoundRobin		= 1;
	// Connection Info Schedule - Active/Standby
	public static final int ConnInfoScheduleActiveStandby	= 2;
	
	/**
	 * Borrows an Encryptor from EncPool and hands it the whole list. The finally block returns the
	 * Encryptor only if acquire succeeded, so a failed acquire releases nothing. Exceptions are
	 * printed and rethrown.
	 */
	public static void encrypt(String policyId,   // policy id
	                           ArrayList input,   // SpinApiData array
	                           String user,       // user id
	                           String clientIp)   // client ip
	throws Exception
	{
		Encryptor enc = null;
		
		try {
			enc = EncPool.getInstance().acquire();
			enc.encrypt(policyId, user, clientIp, input);
		}
		catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		finally {
			if (enc != null) EncPool.getInstance().release(enc);
		}
	}
	
	/**
	 * Mirror of encrypt using DecPool and a Decryptor, with the same acquire, release and error
	 * handling.
	 */
	public static void decrypt(String policyId,   // policy id
	                           ArrayList input,   // SpinApiData array
	                           String user,       // user id
	                           String clientIp)   // client ip
	throws Exception
	{
		Decryptor dec = null;
		
		try {
			dec = DecPool.getInstance().acquire();
			dec.decrypt(policyId, user, clientIp, input);
		}
		catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
		finally {
			if (dec != null) DecPool.getInstance().release(dec);
		}
	}
	
	/**
	 * Schedule values are passed through unchanged; SpinApiConf accepts only 1 and 2, matching the
	 * constants above.
	 */
	public static void initialize(String connInfoValue,			// conn. info value
	                              int connInfoSchedule,			// conn. info schedule
	                              String senderName)			// initiator name
	throws Exception
	{
		SpinApiConf.getInstance().initialize(connInfoValue, connInfoSchedule, senderName);
	}
	
	public static void initialize(String confFile)				// conf file
	throws Exception
	{
		SpinApiConf.getInstance().initialize(confFile);
	}
	
	/**
	 * On any failure the stack trace is printed and the unhashed input is returned, so the return
	 * value alone does not tell a caller that hashing failed.
	 */
	public static String sha256(String input) {
		try {
			return Crypto.getInstance().getHash("SHA256").hash(input);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		return input;
	}

	public static void main2(String[] args) {
		ArrayList output 	= null;
		ArrayList input 	= null;
		int k = 0;

		input = new ArrayList<SpinApiData>();
		output = new ArrayList<SpinApiData>();
		
		try {

			// Uses the configuration file named by the spinapilib.conf system property, with a
			// fixed Windows path as the fallback.
			initialize(System.getProperty("spinapilib.conf", "C:/spinapi/spinapij.conf"));
			
				input.clear();
				output.clear();
				input.add(new SpinApiData("0abcd"));
				input.add(new SpinApiData("123456-7890123"));
				input.add(new SpinApiData("123456-789.0123"));
				// "0abcd" and "1234Visa" contain letters and so fail isValid4BpEnc.
				input.add(new SpinApiData("1234Visa"));
				
				encrypt("P001", input, "J4", null);
				
				for (k = 0; k < input.size(); k++) {
					System.out.println("    [" + k + "] " + ((SpinApiData) input.get(k)).input + " >> " + ((SpinApiData) input.get(k)).output); 
					output.add(new SpinApiData(((SpinApiData) input.get(k)).output));
				}
				
				decrypt("P001", output, "J4", null);
				
				for (k = 0; k < output.size(); k++) {
					System.out.println("    [" + k + "] " + ((SpinApiData) output.get(k)).input + " >> " + ((SpinApiData) output.get(k)).output); 
				}
			
			AuditManager.getInstance().force(true);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void main1(String[] args) {
		String[] policyIds 	= {
			                       "P001"
		};
		ArrayList output 	= null;
		ArrayList input 	= null;
		int i = 0;
		int k = 0;

		input = new ArrayList<SpinApiData>();
		output = new ArrayList<SpinApiData>();
		
		try {

			// Connection-string setup; the default value, with its trailing semicolon, parses to a
			// single endpoint.
			initialize(System.getProperty("spinapilib.conninfo", "10.10.11.155:4905;"), SpinApiLib.ConnInfoScheduleRoundRobin, "J4");
			
			for (i = 0; i < policyIds.length; i++) {
				System.out.println(policyIds[i]);
			
				input.clear();
				output.clear();
				input.add(new SpinApiData("123456-7890123"));
				input.add(new SpinApiData("123456-7890123"));
				// Starts with a non-ASCII character, which both isValid4BpEnc and isValid4BpDec
				// reject.
				input.add(new SpinApiData("가23456-7890123"));
				input.add(new SpinApiData("1234567890123"));
				
				encrypt(policyIds[i], input, "J4", null);
				
				for (k = 0; k < input.size(); k++) {
					System.out.println("    [" + k + "] '" + ((SpinApiData) input.get(k)).input + "' >> '" + ((SpinApiData) input.get(k)).output + "'"); 
					// Each encrypted output becomes the input of a new SpinApiData, so decryption
					// works on the encrypted text while the first list keeps what was printed.
					output.add(new SpinApiData(((SpinApiData) input.get(k)).output));
				}
				
				decrypt(policyIds[i], output, "J4", null);
				
				for (k = 0; k < output.size(); k++) {
					System.out.println("    [" + k + "] '" + ((SpinApiData) output.get(k)).input + "' >> '" + ((SpinApiData) output.get(k)).output + "'"); 
				}
			}
			
			AuditManager.getInstance().force(true);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs the connection-string demo; main2 is not called from here.
	 */
	public static void main(String[] args) {
		main1(args);
	}
}
