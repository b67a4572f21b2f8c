/*
 * Checks that findOutOfRadix records characters other than digits and capitals, canonicalize drops
 * them, and reassemble restores them in place around new digits and capitals.
 */
package com.eldelor.spin.fpe.ffx.radix36uc;

import static org.junit.Assert.*;

import java.util.ArrayList;

import org.junit.Test;

public class OutOfRadix36UCDataTest {

    @Test
    public void onlyDigitsAndCapitalsStay() throws Exception {
        String input = "-AB12cd-Z";
        ArrayList pos = OutOfRadix36UCData.findOutOfRadix(input);
        // '-', 'c', 'd' and '-' fall outside, giving four positions.
        assertEquals(4, pos.size());
        assertEquals("AB12Z", OutOfRadix36UCData.canonicalize(input, pos));
        assertEquals("-QR34cd-Y", OutOfRadix36UCData.reassemble("QR34Y", pos));
    }

    @Test
    public void nothingOutsideLeavesTheInputAsItIs() throws Exception {
        ArrayList pos = OutOfRadix36UCData.findOutOfRadix("AZ09");
        assertTrue(pos.isEmpty());
        assertEquals("AZ09", OutOfRadix36UCData.canonicalize("AZ09", pos));
    }
}
