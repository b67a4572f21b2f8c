/*
 * Tests the format-preserving encryption classes through their main methods and directly, checking
 * that decryption returns each input and that characters outside a class's alphabet stay where
 * they were. run captures what a main prints and is also used by other test classes.
 * assertRoundTrips reads that output as alternating encrypt and decrypt lines. The direct tests
 * build each cipher from a round count and a shared key and tweak, then encrypt and decrypt.
 */
package com.eldelor.spin.fpe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.eldelor.spin.fpe.ffx.experimental.SpinFFX62;
import com.eldelor.spin.fpe.ffx.experimental.SpinFFX62_EH;
import com.eldelor.spin.fpe.ffx.radix10.SpinFFX10Long;
import com.eldelor.spin.fpe.ffx.radix10.SpinFFX10LongMapStrict;
import com.eldelor.spin.fpe.ffx.radix256.SpinFFX256Long;
import com.eldelor.spin.fpe.ffx.radix36uc.SpinFFX36UCLongMapSmall;
import com.eldelor.spin.fpe.ffx.radix62.SpinFFX62Long;
import com.eldelor.spin.fpe.ffx.radix62.SpinFFX62LongHex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Random;
import java.util.function.Consumer;
import org.junit.Test;

public class SpinFFXTest {
	private static final byte[] KEY = new byte[16];
	private static final byte[] TWEAK = "0192837465".getBytes();

	/** Runs a main and returns what it printed. */
	public static String run(Consumer<String[]> main, String... args) {
		// System.out is global, so the old stream is restored in finally even when main throws.
		// The PrintStream and toString both use the default charset, so the captured text reads
		// back unchanged.
		PrintStream old = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			main.accept(args);
		} finally {
			System.setOut(old);
		}
		return buf.toString();
	}

	/** Lines "a >> b" then "b >> a": each pair must give its input back. */
	private static void assertRoundTrips(String out, int pairs) {
		// Each 'a >> b' line is followed by its 'b >> a' line, each with an optional leading
		// '[...]' label removed. The count check reports the whole output on failure.
		String[] lines = out.trim().split("\\R");
		assertEquals(out, 2 * pairs, lines.length);
		for (int i = 0; i < lines.length; i += 2) {
			String[] enc = lines[i].replaceFirst("^\\[[^]]*\\]", "").split(" >> ");
			String[] dec = lines[i + 1].replaceFirst("^\\[[^]]*\\]", "").split(" >> ");
			assertEquals(enc[1], dec[0]);
			assertEquals(enc[0], dec[1]);
			assertNotEquals(enc[0], enc[1]);
		}
	}

	private static String digits(int n, Random r, String alphabet) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++) sb.append(alphabet.charAt(r.nextInt(alphabet.length())));
		return sb.toString();
	}

	@Test
	public void radix10SingleRoundTripsAndKeepsTheDash() {
		String out = run(SpinFFX10Long::main, "10", "single");
		assertRoundTrips(out, 2);
		// "000-000" keeps its '-' in place
		assertEquals('-', out.trim().split("\\R")[2].split(" >> ")[1].charAt(3));
	}

	@Test
	public void mapStrictSingleMapsDigitsToLettersAndPassesOtherInput() throws Exception {
		String[] lines = run(SpinFFX10LongMapStrict::main).trim().split("\\R");
		assertEquals("000000", lines[1].split(" >> ")[1]);
		assertEquals(true, lines[0].split(" >> ")[1].matches("[A-Za-z]{6}"));
		// not all digits: returned unchanged
		assertEquals("000-000 >> 000-000", lines[2]);
	}

	@Test
	public void radix62MainsRoundTrip() {
		// This main prints one line 'plain >> cipher >> plain' split by tabs, so fields 0 and 2
		// are the same input.
		String[] f = run(SpinFFX62Long::main).trim().split("\t>>\t");
		assertEquals("123VISA", f[0]);
		assertEquals("123VISA", f[2]);
		assertRoundTrips(run(SpinFFX62LongHex::main), 1);
	}

	@Test
	public void experimentalSingleRoundTrips() {
		assertRoundTrips(run(SpinFFX62::main, "10", "single"), 9);
		// an odd round count leaves the longer half first: "000" and "eldelor" still round-trip
		assertRoundTrips(run(SpinFFX62::main, "9", "single"), 9);
	}

	@Test
	public void oddRoundCountRoundTripsOddLengths() throws Exception {
		// An odd round count with a five-character input. The class name in the message shows
		// which cipher failed.
		for (SpinFPE f : new SpinFPE[] { new SpinFFX10Long(9, KEY, TWEAK), new SpinFFX62Long(9, KEY, TWEAK),
				new SpinFFX256Long(9, KEY, TWEAK), new SpinFFX36UCLongMapSmall(9, KEY, TWEAK) }) {
			assertEquals(f.getClass().getSimpleName(), "12345", f.decrypt(f.encrypt("12345")));
		}
	}

	@Test
	public void ebcdicHexRoundTripsAndCutsWholeCharacters() throws Exception {
		SpinFFX62_EH ffx = new SpinFFX62_EH(10, KEY, TWEAK);
		String in = "ABC가나123";
		// The uncut string must round-trip before the cut form is checked.
		assertEquals(in, ffx.decrypt(ffx.encrypt(in)));
		// cut to 8 bytes, without splitting a double-byte character: "ABC" SO "가" SI
		assertEquals("ABC가", ffx.decrypt(ffx.encrypt(in, 16)));
	}

	@Test
	public void radix256RoundTripsAndKeepsCharsAbove0xFF() throws Exception {
		SpinFFX256Long ffx = new SpinFFX256Long(10, KEY, TWEAK);
		// Characters above 0xFF pass through: the two Hangul syllables stay first, and the whole
		// string, including é, comes back.
		String enc = ffx.encrypt("가나123-Visa\u00e9");
		assertEquals("가나", enc.substring(0, 2));
		assertEquals("가나123-Visa\u00e9", ffx.decrypt(enc));
	}

	@Test
	public void radix36UCMapSmallGivesLettersAndKeepsOtherChars() throws Exception {
		SpinFFX36UCLongMapSmall ffx = new SpinFFX36UCLongMapSmall(10, KEY, TWEAK);
		String enc = ffx.encrypt("AB12-CD34.5");
		// Digits and capitals become letters, while '-' and '.' keep their positions.
		assertEquals(true, enc.matches("[A-Za-z]{4}-[A-Za-z]{4}\\.[A-Za-z]"));
		assertEquals("AB12-CD34.5", ffx.decrypt(enc));
	}

	/** Every accepted length round-trips, those with a last segment of one character included. */
	@Test
	public void everyLengthRoundTrips() throws Exception {
		// A fixed seed gives the same strings on every run. Radix 10 is checked up to length 255,
		// and the experimental and radix-256 ciphers up to 1031. One base-62 string per length
		// feeds three ciphers, so changing a range shifts every later random string.
		Random r = new Random(1);
		String d = "0123456789", a62 = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
		SpinFPE f10 = new SpinFFX10Long(4, KEY, TWEAK);
		SpinFPE f62 = new SpinFFX62Long(4, KEY, TWEAK);
		SpinFPE fx = new SpinFFX62(4, KEY, TWEAK);
		SpinFPE f256 = new SpinFFX256Long(4, KEY, TWEAK);
		for (int n = 2; n <= 1375; n++) {
			String s;
			if (n <= 255) {
				s = digits(n, r, d);
				assertEquals("radix 10, length " + n, s, f10.decrypt(f10.encrypt(s)));
			}
			s = digits(n, r, a62);
			assertEquals("radix 62, length " + n, s, f62.decrypt(f62.encrypt(s)));
			if (n <= 1031) {
				assertEquals("experimental, length " + n, s, fx.decrypt(fx.encrypt(s)));
				assertEquals("radix 256, length " + n, s, f256.decrypt(f256.encrypt(s)));
			}
		}
	}
}
