/*
 * Checks that safe_1364 shortens Cp1364 bytes to a limit without splitting a double-byte
 * character, ends an open double-byte run with SI, and stops single-byte input at a zero byte.
 */
package com.eldelor.spin.fpe.ffx.experimental;

import static org.junit.Assert.*;

import org.junit.Test;

public class EBCDICSafeCutTest {

    private static final byte SO = 0x0E, SI = 0x0F;

    @Test
    public void cutNeverSplitsADoubleBytePairAndClosesTheRun() throws Exception {
        String s = "12\uAC00\uAC01\uAC02\uAC03";
        byte[] all = s.getBytes("Cp1364");
        assertEquals(SO, all[2]);
        byte[] cut = EBCDICSafeCut.safe_1364(all, 9);
        assertEquals(SI, cut[cut.length - 1]);
        // With limit 9, two pairs fit: 2 digits + SO + 4 + SI = 8 bytes.
        assertEquals(0, (cut.length - 4) % 2);
        assertTrue(cut.length <= 9);
        String back = new String(cut, "Cp1364");
        assertTrue(back, s.startsWith(back));
        assertEquals("12\uAC00\uAC01", back);
    }

    @Test
    public void singleByteTextStopsAtAZeroByte() {
        assertArrayEquals(new byte[] { 1, 2 }, EBCDICSafeCut.safe_1364(new byte[] { 1, 2, 0, 3 }, 10));
    }
}
