/*
 * Known-answer checks for the AES engine, SHA-256 and HMAC classes. Also runs the crypto test
 * main, whose printed blocks must decrypt back to the plain text.
 */
package com.eldelor.spin.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.eldelor.spin.apilib.SpinApiLib;
import com.eldelor.spin.fpe.SpinFFXTest;

import java.util.Base64;
import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;

public class SpinCryptoTest {

	/** FIPS-197 appendix C.1 (AES-128) and C.3 (AES-256), one block each way. */
	@Test
	public void aesKnownAnswers() {
		byte[] plain = Hex.decode("00112233445566778899aabbccddeeff");
		String[][] v = {
			{ "000102030405060708090a0b0c0d0e0f", "69c4e0d86a7b0430d8cdb78070b4c55a" },
			{ "000102030405060708090a0b0c0d0e0f101112131415161718191a1b1c1d1e1f", "8ea2b7ca516745bfeafc49904b496089" } };
		for (String[] kc : v) {
			// The same engine object is initialised for encryption and then for decryption under
			// each key, so re-initialising must switch direction cleanly.
			byte[] c = new byte[16], p = new byte[16];
			AESFastBC aes = new AESFastBC();
			aes.init(true, Hex.decode(kc[0]));
			aes.processBlock(plain, 0, c, 0);
			assertEquals(kc[1], Hex.toHexString(c));
			aes.init(false, Hex.decode(kc[0]));
			aes.processBlock(c, 0, p, 0);
			assertArrayEquals(plain, p);
		}
	}

	/** crypto.test.Test: AES-256 then AES-128, each block decrypts back to "1234567890123456". */
	@Test
	public void testMainGivesThePlainBack() {
		// The plain text as the main prints it, each byte written in 0x form.
		String plain = "0x31 0x32 0x33 0x34 0x35 0x36 0x37 0x38 0x39 0x30 0x31 0x32 0x33 0x34 0x35 0x36";
		String[] parts = SpinFFXTest.run(com.eldelor.spin.crypto.test.Test::main).split("====");
		// Splitting on '====' gives a leading part, then one group of three per key size: plain,
		// cipher, decrypted. That is why i takes the values 1 and 4.
		assertEquals(7, parts.length);
		for (int i = 1; i < 7; i += 3) {
			assertEquals(true, parts[i].contains(plain));
			assertEquals(false, parts[i + 1].contains(plain));
			assertEquals(true, parts[i + 2].contains(plain));
		}
	}

	/** SHA-256("abc") of FIPS 180-2, in Base64; SHA256.main prints the digest length. */
	@Test
	public void sha256() {
		String abc = Base64.getEncoder().encodeToString(Hex.decode("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad"));
		// Both entry points must return the Base64 text of the digest.
		assertEquals(abc, SpinApiLib.sha256("abc"));
		assertEquals(abc, new SHA256().hash("abc"));
		assertEquals("sha256 length\t32", SpinFFXTest.run(SHA256::main).trim());
	}

	/** HMAC-SHA256, RFC 4231 test case 2, in Base64. */
	@Test
	public void hmac() throws Exception {
		// hash takes the message first, then the key bytes, and returns Base64.
		assertEquals(Base64.getEncoder().encodeToString(Hex.decode("5bdcc146bf60754e6a042426089575c75a003f089d2739839dec58b964ec3843")),
				new HMAC().hash("what do ya want for nothing?", "Jefe".getBytes()));
	}
}
