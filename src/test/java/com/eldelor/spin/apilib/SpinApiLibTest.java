/*
 * Runs the SPIN client library end to end against a key server running in-process on a loopback
 * port, and against the library's local path, which reads the policy and key files directly. A
 * class-wide temporary folder holds copies of the example policy and key files, and both the
 * server and each generated conf point at them. Before each test the static m_Instance field of
 * six library classes is set to null by reflection, so every test must initialise the library
 * again. The tests compare remote and local outputs and check that decrypting gives the inputs
 * back.
 */
package com.eldelor.spin.apilib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.eldelor.spin.fpe.SpinFFXTest;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import spinserver.SpinKeyServer;

/** The client library against the key server stand-in on 127.0.0.1, and its local path. */
public class SpinApiLibTest {
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The copied policy file and key folder; the server and every conf read these same paths.
	 */
	private static File policy, keys;
	private static SpinKeyServer server;

	/**
	 * Shared inputs: a dashed number, one starting with a Hangul syllable, one with a dot, a
	 * digits-and-letters mix, and a two-character string. The tests expect the last to pass
	 * through unchanged, and under P001 also '1234Visa'.
	 */
	private static final String[] IN = { "123456-7890123", "가23456-7890123", "123456-789.0123", "1234Visa", "12" };

	@BeforeClass
	public static void startServer() throws Exception {
		policy = tmp.newFile("policy.properties");
		keys = tmp.newFolder("keys");
		copy("policy.properties", policy);
		copy("keys/P001.key", new File(keys, "P001.key"));
		copy("keys/P002.key", new File(keys, "P002.key"));
		// Port 0 is passed in, and the port actually used is read back later through getPort. A
		// daemon thread cannot keep the JVM alive if close fails.
		server = new SpinKeyServer(0, policy.getPath(), keys.getPath());
		Thread t = new Thread(server);
		t.setDaemon(true);
		t.start();
	}

	@AfterClass
	public static void stopServer() throws Exception {
		server.close();
	}

	private static void copy(String example, File to) throws Exception {
		// A resource path without a leading slash resolves under this class's package.
		// REPLACE_EXISTING is needed because newFile has already created the policy target, and
		// Files.copy would otherwise throw FileAlreadyExistsException.
		try (InputStream in = SpinApiLibTest.class.getResourceAsStream("example/" + example)) {
			Files.copy(in, to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		}
	}

	/** Each test starts with no configuration, as in a new JVM. */
	@Before
	public void reset() throws Exception {
		// Nulling each static m_Instance drops state left by the previous test. f.set(null, ...)
		// works only on static fields. If any listed class lacked the field, getDeclaredField
		// would throw and every test would fail.
		for (Class<?> c : new Class<?>[] { SpinApiConf.class, ConnectionScheduler.class, EncPool.class, DecPool.class,
				PolicyManager.class, KeyManager.class }) {
			Field f = c.getDeclaredField("m_Instance");
			f.setAccessible(true);
			f.set(null, null);
		}
	}

	private static String conf(String priority, int port, String... more) throws Exception {
		File f = tmp.newFile();
		StringBuilder sb = new StringBuilder("conn.info.indexes=s1\ns1.conn.info.ip=127.0.0.1\ns1.conn.info.port=" + port
				+ "\nconn.info.schedule=RR\nsender.name=J4\nclient.ip=127.0.0.1\npriority=" + priority + "\n");
		sb.append("policy.file=").append(policy.getPath().replace('\\', '/')).append('\n');
		sb.append("key.path=").append(keys.getPath().replace('\\', '/')).append('\n');
		for (String m : more) sb.append(m).append('\n');
		// Written as ISO-8859-1, the same charset confMissingARequiredKey uses to read and rewrite
		// the file.
		Files.write(f.toPath(), sb.toString().getBytes("ISO-8859-1"));
		return f.getPath();
	}

	/**
	 * Wraps each input in a SpinApiData and runs encrypt or decrypt on the list as J4. It then
	 * collects each item's output field in input order, so out[i] answers in[i].
	 */
	private static String[] run(boolean enc, String policyId, String... in) throws Exception {
		ArrayList<SpinApiData> list = new ArrayList<>();
		for (String s : in) list.add(new SpinApiData(s));
		if (enc) SpinApiLib.encrypt(policyId, list, "J4", null);
		else SpinApiLib.decrypt(policyId, list, "J4", null);
		String[] out = new String[in.length];
		for (int i = 0; i < out.length; i++) out[i] = list.get(i).output;
		return out;
	}

	/** "    [k] 'in' >> 'out'" or "    [k] in >> out" */
	private static String[] pair(String line) {
		// Strips the leading '[k] ' and an optional quote, then a trailing quote, and splits on '
		// >> ' with optional quotes around it. For example, "    [1] 'ab' >> 'cd'" gives {"ab",
		// "cd"}.
		return line.replaceFirst("^\\s*\\[\\d+\\] '?", "").replaceFirst("'$", "").split("'? >> '?");
	}

	/**
	 * Binding port 0 lets the OS pick a free port, and closing the socket frees it again. Confs
	 * pointed there normally find nothing listening.
	 */
	private static int freePort() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	/** SpinApiLib.main: encrypt and decrypt through the stand-in give the inputs back. */
	@Test
	public void mainAgainstStandIn() throws Exception {
		// Points main at the running server through the spinapilib.conninfo property, in the form
		// 'ip:port;'.
		System.setProperty("spinapilib.conninfo", "127.0.0.1:" + server.getPort() + ";");
		String[] lines = SpinFFXTest.run(SpinApiLib::main).trim().split("\\R");
		assertEquals("P001", lines[0]);
		// The expected output is the policy id line, four encrypt lines, then four decrypt lines.
		// Line k+4 decrypts line k, so each decrypt pair is its encrypt pair reversed.
		assertEquals(9, lines.length);
		for (int k = 1; k <= 4; k++) {
			String[] enc = pair(lines[k]), dec = pair(lines[k + 4]);
			assertEquals(enc[1], dec[0]);
			assertEquals(enc[0], dec[1]);
			assertNotEquals(enc[0], enc[1]);
		}
		// inputs under 4 characters are not sent and pass through
		assertEquals("12", run(true, "P001", "12")[0]);
	}

	/** priority=local gives what the server gives, and decrypts it, for formats 8 and 10. */
	@Test
	public void localGivesTheServersOutputs() throws Exception {
		// The remote path, set up from a conninfo string, gives the reference outputs for both
		// policies.
		SpinApiLib.initialize("127.0.0.1:" + server.getPort() + ";", SpinApiLib.ConnInfoScheduleRoundRobin, "J4");
		String[] remote1 = run(true, "P001", IN), remote2 = run(true, "P002", IN);

		// Clearing the instances lets initialize read a fresh conf with priority=local. Because
		// nothing listens on its port, equal outputs show the local path reproduces the server's
		// results.
		reset();
		SpinApiLib.initialize(conf("local", freePort()));
		assertArrayEquals(remote1, run(true, "P001", IN));
		assertArrayEquals(remote2, run(true, "P002", IN));
		assertArrayEquals(IN, run(false, "P001", remote1));
		assertArrayEquals(IN, run(false, "P002", remote2));
		// Index 6 of the first input is its dash, and both policies keep it. P001 leaves
		// '1234Visa' as is while P002 changes it, and '12' comes back unchanged.
		assertEquals('-', remote1[0].charAt(6));
		assertEquals('-', remote2[0].charAt(6));
		assertEquals("1234Visa", remote1[3]);
		assertNotEquals("1234Visa", remote2[3]);
		assertEquals("12", remote1[4]);
	}

	/** main2 reads its conf from spinapilib.conf; here priority=local, with no server. */
	@Test
	public void main2Local() throws Exception {
		System.setProperty("spinapilib.conf", conf("local", freePort()));
		String[] lines = SpinFFXTest.run(SpinApiLib::main2).trim().split("\\R");
		// Eight lines: four encryptions, then their four decryptions in the same order.
		assertEquals(8, lines.length);
		for (int k = 0; k < 4; k++) {
			String[] enc = pair(lines[k]), dec = pair(lines[k + 4]);
			assertEquals(enc[1], dec[0]);
			assertEquals(enc[0], dec[1]);
		}
		// "0abcd" and "1234Visa" do not match P001's format and stay as they are
		assertArrayEquals(new String[] { "0abcd", "0abcd" }, pair(lines[0]));
		// The second pair must actually change its input.
		assertNotEquals("123456-7890123", pair(lines[1])[1]);
	}

	/** priority=remote goes local when no server answers. */
	@Test
	public void remoteFallsBackToLocal() throws Exception {
		// remote-only at the live server gives the reference. The next conf is remote with a port
		// nothing serves, so matching outputs show the fallback to local.
		SpinApiLib.initialize(conf("remote-only", server.getPort()));
		String[] remote = run(true, "P001", IN);
		assertNotEquals(IN[0], remote[0]);

		reset();
		SpinApiLib.initialize(conf("remote", freePort()));
		assertArrayEquals(remote, run(true, "P001", IN));
		assertArrayEquals(IN, run(false, "P001", remote));
	}

	/** The local path writes its audit lines to a file under audit.path. */
	@Test
	public void auditFile() throws Exception {
		File dir = tmp.newFolder("audit");
		SpinApiLib.initialize(conf("local", freePort(), "audit.path=" + dir.getPath().replace('\\', '/')));
		String[] enc = run(true, "P001", IN[0], IN[1]);
		run(false, "P001", enc);
		AuditManager.getInstance().force(false);

		// One encrypt call and one decrypt call must leave exactly one .audit file.
		File[] files = dir.listFiles((d, n) -> n.endsWith(".audit"));
		assertEquals(1, files.length);
		String text = new String(Files.readAllBytes(files[0].toPath()), "UTF-8");
		// Each record is split by '||': J4, a ten-character date of digits and dashes, an
		// eight-character time, J4 again, the operation, a field without '|', P001 and the count
		// 2. The last field is empty for ENCRYPT, and for DECRYPT it holds each decrypted input
		// followed by ';'. (?s) lets .* cross line ends.
		assertTrue(text, text.matches("(?s)J4\\|\\|[-0-9]{10}\\|\\|[:0-9]{8}\\|\\|J4\\|\\|ENCRYPT\\|\\|[^|]*\\|\\|P001\\|\\|2\\|\\|\\|\\|\\R"
				+ "J4\\|\\|.*\\|\\|DECRYPT\\|\\|.*\\|\\|P001\\|\\|2\\|\\|" + enc[0] + ";" + enc[1] + ";\\|\\|\\R"));
		AuditManager.getInstance().force(true);
	}

	/** A conf without sender.name leaves the API uninitialised: encrypt and decrypt throw. */
	@Test
	public void confMissingARequiredKey() throws Exception {
		String c = conf("local", freePort());
		// Drops the sender.name line, reading and writing with the charset conf used.
		Files.write(new File(c).toPath(), new String(Files.readAllBytes(new File(c).toPath()), "ISO-8859-1")
				.replace("sender.name=J4\n", "").getBytes("ISO-8859-1"));
		// initialize may throw or return; either way the API must then report itself
		// uninitialised.
		try {
			SpinApiLib.initialize(c);
		} catch (Exception e) {
			// no policy without a conf
		}
		assertFalse(SpinApiConf.isInitialized());
		for (boolean enc : new boolean[] { true, false }) {
			try {
				run(enc, "P001", IN);
				fail();
			} catch (Exception e) {
				// Both encrypt and decrypt must throw with exactly this message.
				assertEquals("SpinApi does not initialized.", e.getMessage());
			}
		}
	}
}
