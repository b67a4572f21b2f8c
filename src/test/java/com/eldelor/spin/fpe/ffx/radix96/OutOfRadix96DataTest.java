/*
 * Checks that the Hangul syllable, é and the newline are set aside while letters and the tab are
 * kept, then restored in place around new text.
 */
package com.eldelor.spin.fpe.ffx.radix96;

import static org.junit.Assert.*;

import java.util.ArrayList;

import org.junit.Test;

public class OutOfRadix96DataTest {

    @Test
    public void charsOutsideTheAlphabetAreSetAsideAndPutBack() throws Exception {
        String input = "\uAC00ab\tc\u00e9d\n";
        ArrayList pos = OutOfRadix96Data.findOutOfRadix(input);
        assertEquals(3, pos.size());
        String canonical = OutOfRadix96Data.canonicalize(input, pos);
        assertEquals("ab\tcd", canonical);
        assertEquals("\uAC00XY\tZ\u00e9W\n", OutOfRadix96Data.reassemble("XY\tZW", pos));
    }
}
