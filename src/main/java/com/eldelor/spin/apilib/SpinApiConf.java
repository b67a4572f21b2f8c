/*
 * Holds the process-wide configuration for the API library as a lazily created singleton. The
 * private constructor reads only the block-pin flag, from a classpath properties resource. The
 * other settings come either from a properties file through load or from a connection string
 * through the three-argument initialize. Both paths end by setting m_IsInitialized, and every
 * static getter except isInitialized and isBpOnly throws until then, so callers must obtain the
 * instance and initialize it before reading settings. Endpoints are kept as ConnInfo address/port
 * pairs together with a round-robin or active/standby schedule code.
 */
package com.eldelor.spin.apilib;

import com.eldelor.spin.conf.SpinConfiguration;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Properties;

class SpinApiConf extends SpinConfiguration {
	private static SpinApiConf m_Instance = null;

	/**
	 * Address/port pair for one endpoint. Instances are built only by the two parsing paths and
	 * stored in m_ConnInfos.
	 */
	public class ConnInfo {
		private String m_Ip;
		private int m_Port;
		
		public ConnInfo(String ip, int port) {
			m_Ip = ip;
			m_Port = port;
		}
		
		public String getIp() {
			return m_Ip;
		}
		
		public int getPort() {
			return m_Port;
		}
	};
	
	private String						m_SenderName         		= null;
	private String						m_PolicyFile				= null;
	private String						m_KeyPath					= null;
	private int							m_Level0CacheSize			= 0;
	private String						m_AuditPath					= null;
	private String						m_ClientIp					= null;
	private int							m_ConnPoolSize				= 0;
	private int							m_Priority					= 0;
	
	/**
	 * Raw list of ConnInfo objects. Each initialize or load call rebuilds it from scratch rather
	 * than appending to it.
	 */
	private ArrayList					m_ConnInfos					= null;
	/**
	 * Schedule code, either ConnInfoScheduleRoundRobin or ConnInfoScheduleActiveStandby. Round
	 * robin is the default and the fallback for unrecognised text in a file.
	 */
	private int							m_ConnInfoSchedule			= ConnInfoScheduleRoundRobin;
	
	/**
	 * Set true only at the end of a successful initialize or load; the static getters check it
	 * before returning anything.
	 */
	private boolean						m_IsInitialized				= false;
	
	/**
	 * Comes solely from the classpath resource read in the constructor, so it is available even
	 * before initialization.
	 */
	private boolean						m_IsBpOnly		            = false;
	
	public static final int	ConnInfoScheduleRoundRobin		= 1;
	public static final int ConnInfoScheduleActiveStandby	= 2;
	
	private static final String CONN_INFO_INDEXES			= "conn.info.indexes";
	private static final String CONN_INFO_SCHEDULE			= "conn.info.schedule";
	/**
	 * These are suffixes, not full keys: load prefixes each with an index name from
	 * conn.info.indexes, e.g. index "a" gives keys "a.conn.info.ip" and "a.conn.info.port".
	 */
	private static final String CONN_INFO_IP			    = ".conn.info.ip";
	private static final String CONN_INFO_PORT				= ".conn.info.port";
	private static final String SENDER_NAME					= "sender.name";
	private static final String POLICY_FILE					= "policy.file";
	private static final String KEY_PATH					= "key.path";
	private static final String LEVEL0_CACHE_SIZE			= "level0.cache.size";
	private static final String AUDIT_PATH					= "audit.path";
	private static final String CLIENT_IP					= "client.ip";
	private static final String CONN_POOL					= "conn.pool";
	private static final String PRIORITY                    = "priority";
	
	/**
	 * Numeric priority codes stored in m_Priority, matched from the text values below.
	 */
	public static final int PRIORITY_REMOTE_ONLY		    = 0;
	public static final int PRIORITY_REMOTE		            = 1;
	public static final int PRIORITY_LOCAL		            = 2;
	
	private static String VALUE_PRIORITY_REMOTE_ONLY		= "remote-only";
	private static String VALUE_PRIORITY_REMOTE				= "remote";
	private static String VALUE_PRIORITY_LOCAL				= "local";
	
	private static String CONN_INFO_SCHEDULE_RR			= "RR";
	private static String CONN_INFO_SCHEDULE_AS			    = "AS";
	
	// constructor
	private SpinApiConf()
	{
        Properties  props = null;
        String      s     = null;

        ClassLoader cl = null;
        InputStream is = null;
        
		// The resource is looked up through this class's loader, so env.properties must be on the
		// classpath under com/eldelor/spin/apilib. An IOException while reading it ends the JVM
		// with status 1 rather than leaving a partly built singleton.
		try {
			props = new Properties();

            // load the environment properties from the classpath
			cl = this.getClass().getClassLoader();
			is = cl.getResourceAsStream("com/eldelor/spin/apilib/env.properties");
			
			props.load(is);
			
            s = props.getProperty("spin.blockpin.only");
            // Only the text "true", in any letter case, turns the flag on; a missing key or any
            // other value leaves it false.
            if (s == null || s.compareToIgnoreCase("true") != 0) {
                m_IsBpOnly = false;
            }
            else {
                m_IsBpOnly = true;
            }
		}
		catch (IOException e) {
			e.printStackTrace();
			System.exit(1);
		}
		finally {
			// is stays null if the lookup itself yields nothing, hence the null check before
			// closing.
			if (is != null) {
				try {is.close();} catch (IOException ie) {}
			}
		}
		
		// A freshly built instance is not yet usable by the getters.
		m_IsInitialized = false;
	}

	// get instance
	public synchronized static SpinApiConf getInstance() {
		// Synchronized lazy creation: the first caller builds the instance, and every later caller
		// receives the same one.
		if (m_Instance != null) {
			return m_Instance;
		}
		
		m_Instance = new SpinApiConf();
		
		return m_Instance;
	}
	
	/**
	 * File-based setup: load fills the fields, and only after it succeeds are PolicyManager and
	 * KeyManager obtained. If load throws, neither is reached.
	 */
	public void initialize(String confFile) throws Exception {
		load(confFile);
		
		PolicyManager.getInstance();
		KeyManager.getInstance();
	}
	
	/**
	 * Connection-string setup that needs no file: it fills endpoints, schedule and sender name,
	 * and resets the file-only settings to their defaults.
	 */
	public void initialize(String connInfoValue, int schedule, String senderName) throws Exception {
		String[] connIndexes = null;
		String[] info = null;
		String connInfoIp = null;
		int	connInfoPort = 0;
		int	i = 0;
		ConnInfo connInfo = null;
		
		connIndexes = connInfoValue.split(";");
		if (connIndexes.length < 1) {
			throw new Exception("Invalid conn. info value.");
		}
		else {
			m_ConnInfos = new ArrayList();
			for (i = 0; i < connIndexes.length; i++) {
				info = connIndexes[i].split(":");
				
				connInfoIp = info[0];
				connInfoPort = Integer.parseInt(info[1]);
				
				connInfo = new ConnInfo(connInfoIp, connInfoPort);
				m_ConnInfos.add(connInfo);
			}
		}
		
		// Any schedule code other than 1 or 2 is rejected here, after m_ConnInfos has already been
		// replaced.
		if (schedule != ConnInfoScheduleRoundRobin && schedule != ConnInfoScheduleActiveStandby) {
			throw new Exception("Invalid conn. info schedule.");
		}
		else {
			m_ConnInfoSchedule = schedule;
		}
		
		// Sender names longer than five characters are cut to their first five, e.g. "ABCDEFG"
		// becomes "ABCDE".
		if (senderName.length() > 5) m_SenderName = senderName.substring(0, 5);
		else                         m_SenderName = senderName;
		
		// Settings this path has no source for go back to null or zero, so values from an earlier
		// file-based load do not survive. Priority 0 is PRIORITY_REMOTE_ONLY.
		m_PolicyFile = null;
		m_KeyPath = null;
		m_Level0CacheSize = 0;
		m_AuditPath = null;
		m_ConnPoolSize = 0;
		m_ClientIp = null;
		m_Priority = 0;
		
		m_IsInitialized = true;
	}
	
	/**
	 * conn.info.indexes, conn.info.schedule, sender.name and client.ip are read without a local
	 * catch, so an exception from getValue for any of them aborts the load. The other keys fall
	 * back to null, zero or a default code. Fields assigned before a failure keep their new
	 * values, but m_IsInitialized is set only at the end.
	 */
	private void load(String fileName) throws Exception {
		Properties props = null;
		FileInputStream fis = null;
		
		String value = null;
		String[] connIndexes = null;
		ConnInfo connInfo = null;
		int i = 0;
		String connInfoIp = null;
		int	connInfoPort = 0;
		
		try {
			fis = new FileInputStream(fileName);
			props = new Properties();
			props.load(fis); 
			
			// conn. info indexes 
			value = this.getValue(props, CONN_INFO_INDEXES);
			// Each ';'-separated index name selects one endpoint. For example, "a;b" reads
			// a.conn.info.ip/port and then b.conn.info.ip/port, and m_ConnInfos keeps that order.
			connIndexes = value.split(";");
			
			m_ConnInfos = new ArrayList();
			for (i = 0; i < connIndexes.length; i++) {
				connInfoIp = this.getValue(props, connIndexes[i] + CONN_INFO_IP);
				connInfoPort = this.getInt(props, connIndexes[i] + CONN_INFO_PORT);
				
				connInfo = new ConnInfo(connInfoIp, connInfoPort);
				m_ConnInfos.add(connInfo);
			}
			
			// conn. info schedule
			value = this.getValue(props, CONN_INFO_SCHEDULE);
			if (value.compareToIgnoreCase(CONN_INFO_SCHEDULE_RR) == 0) {
				m_ConnInfoSchedule = ConnInfoScheduleRoundRobin; 
			}
			else if (value.compareToIgnoreCase(CONN_INFO_SCHEDULE_AS) == 0) {
				m_ConnInfoSchedule = ConnInfoScheduleActiveStandby;
			}
			else {
				m_ConnInfoSchedule = ConnInfoScheduleRoundRobin;
			}
			
			// sender name
			m_SenderName = this.getValue(props, SENDER_NAME);
			// Same five-character limit as the connection-string path.
			if (m_SenderName.length() > 5) m_SenderName = m_Instance.m_SenderName.substring(0, 5);
			
			// policy file
			try {
				m_PolicyFile = this.getValue(props, POLICY_FILE);
			}
			catch (Exception e) {
				m_PolicyFile = null;
			}
			
			// key path
			try {
				m_KeyPath = this.getValue(props, KEY_PATH);
			}
			catch (Exception e) {
				m_KeyPath = null;
			}
			
			// Level0 cache size
			try {
				m_Level0CacheSize = this.getInt(props, LEVEL0_CACHE_SIZE);
			}
			catch (Exception e) {
				m_Level0CacheSize = 0;
			}
			// A negative cache size from the file is clamped to zero, the same value used when the
			// key is absent or not an integer.
			if (m_Level0CacheSize < 0) m_Level0CacheSize = 0;
			
			// audit path
			try {
				m_AuditPath = this.getValue(props, AUDIT_PATH);
			}
			catch (Exception e) {
				m_AuditPath = null;
			}
			
			// client ip
			m_ClientIp = this.getValue(props, CLIENT_IP);
			
			// conn. pool size
			try {
				m_ConnPoolSize = this.getInt(props, CONN_POOL);
			}
			catch (Exception e) {
				m_ConnPoolSize = 0;
			}
			
			// priority
			try {
				// "remote-only", "remote" and "local" map to codes 0, 1 and 2 in any letter case.
				// Unknown text or a read failure gives remote-only.
				value = this.getValue(props, PRIORITY);
				if (value.compareToIgnoreCase(VALUE_PRIORITY_REMOTE_ONLY) == 0) {
					m_Priority = PRIORITY_REMOTE_ONLY;
				}
				else if (value.compareToIgnoreCase(VALUE_PRIORITY_REMOTE) == 0) {
					m_Priority = PRIORITY_REMOTE;
				}
				else if (value.compareToIgnoreCase(VALUE_PRIORITY_LOCAL) == 0) {
					m_Priority = PRIORITY_LOCAL;
				}
				else {
					m_Priority = PRIORITY_REMOTE_ONLY;
				}
			}
			catch (Exception e) {
				m_Priority = PRIORITY_REMOTE_ONLY;
			}
			
			// On success the stream is closed and nulled here, so the finally block does not close
			// it a second time.
			fis.close();
			fis = null;
			
			m_IsInitialized = true;
		}
		catch (Exception e) {
			// Failures are printed and rethrown unchanged, so the caller still sees the original
			// exception.
			e.printStackTrace();
			throw e;
		}
		finally {
			if (fis != null) {
				try {fis.close();} catch (IOException ie) {}
			}
		}
	}
	
	/**
	 * Loads from the file named by the spinapilib.conf system property, or from ./spinapi.spd in
	 * the working directory when that property is unset. It then obtains the two managers just as
	 * the file-based initialize does.
	 */
	public void load() throws Exception {
		String fileName = null;
				
		// get the configuration file from system property
		fileName = System.getProperty("spinapilib.conf");
		if (fileName == null) {
			fileName = "./spinapi.spd";
		}
		
		load(fileName);
		
		PolicyManager.getInstance();
		KeyManager.getInstance();
	}
	
	public static String getSenderName() throws Exception {
		// Each static getter below follows this pattern: it throws if the singleton was never
		// created, or was created but not yet initialized, and otherwise returns the stored field.
		if (m_Instance == null) {
			throw new Exception("SpinApi does not initialized.");
		}
		
		if (!m_Instance.m_IsInitialized) {
			throw new Exception("SpinApi does not initialized.");
		}
		
		return m_Instance.m_SenderName;
	}
	
	public static String getKeyPath() throws Exception {
		if (m_Instance == null) {
			throw new Exception("SpinApi does not initialized.");
		}
		
		if (!m_Instance.m_IsInitialized) {
			throw new Exception("SpinApi does not initialized.");
		}
		
		return m_Instance.m_KeyPath;
	}
	
	public static String getPolicyFile() throws Exception {
		if (m_Instance == null) {
			throw new Exception("SpinApi does not initialized.");
		}
		
		if (!m_Instance.m_IsInitialized) {
			throw new Exception("SpinApi does not initialized.");
		}
		
		return m_Instance.m_PolicyFile;
	}
	
	public static int getLevel0CacheSize() throws Exception {
		if (m_Instance == null) {
			throw new Exception("SpinApi does not initialized.");
		}
		
		if (!m_Instance.m_IsInitialized) {
			throw new Exception("SpinApi does not initialized.");
		}
		
		return m_Instance.m_Level0CacheSize;
	}
	
	public static String getAuditPath() throws Exception {
		if (m_Instance == null) {
			throw new Exception("SpinApi does not initialized.");
		}
		
		if (!m_Instance.m_IsInitialized) {
			throw new Exception("SpinApi does not initialized.");
		}
		
		return m_Instance.m_AuditPath;
	}
	
	public static String getClientIp() throws Exception {
		if (m_Instance == null) {
			throw new Exception("SpinApi does not initialized.");
		}
		
		if (!m_Instance.m_IsInitialized) {
			throw new Exception("SpinApi does not initialized.");
		}
		
		return m_Instance.m_ClientIp;
	}
	
	public static int getConnPoolSize() throws Exception {
		if (m_Instance == null) {
			throw new Exception("SpinApi does not initialized.");
		}
		
		if (!m_Instance.m_IsInitialized) {
			throw new Exception("SpinApi does not initialized.");
		}
		
		return m_Instance.m_ConnPoolSize;
	}
	
	public static int getPriority() throws Exception {
		if (m_Instance == null) {
			throw new Exception("SpinApi does not initialized.");
		}
		
		if (!m_Instance.m_IsInitialized) {
			throw new Exception("SpinApi does not initialized.");
		}
		
		return m_Instance.m_Priority;
	}
	
	public static int getConnInfoSchedule() throws Exception {
		if (m_Instance == null) {
			throw new Exception("SpinApi does not initialized.");
		}
		
		if (!m_Instance.m_IsInitialized) {
			throw new Exception("SpinApi does not initialized.");
		}
		
		return m_Instance.m_ConnInfoSchedule;
	}
	
	/**
	 * Returns the list object held by the singleton itself, so the caller and this class share it.
	 */
	public static ArrayList getConnInfos() throws Exception {
		if (m_Instance == null) {
			throw new Exception("SpinApi does not initialized.");
		}
		
		if (!m_Instance.m_IsInitialized) {
			throw new Exception("SpinApi does not initialized.");
		}
		
		return m_Instance.m_ConnInfos;
	}
	
	/**
	 * Unlike the getters, reports a missing or uninitialized instance as false instead of
	 * throwing.
	 */
	public static boolean isInitialized() throws Exception {
		if (m_Instance == null) return false;
		return m_Instance.m_IsInitialized;
	}
	
	/**
	 * Returns false when getInstance has never been called, whatever the resource says.
	 */
	public static boolean isBpOnly() {
        if (m_Instance == null) return false;
		return m_Instance.m_IsBpOnly;
	}
}
