/*
 * Checks that each Map table type turns a digit string into letters of the same length, that
 * reverse gives the digits back, and that type 3 throws.
 */
package com.eldelor.spin.fpe.ffx.map;

import static org.junit.Assert.*;

import org.junit.Test;

public class MapTest {

    @Test
    public void eachTableMapsDigitsToLettersAndBack() throws Exception {
        String digits = "01234567890123";
        // Covers every int from LargeSmall to Small, so any type in between is tested too.
        for (int type = Map.MapType.LargeSmall; type <= Map.MapType.Small; type++) {
            String letters = Map.map(digits, type);
            assertEquals(digits.length(), letters.length());
            assertTrue(letters, letters.chars().allMatch(Character::isLetter));
            assertEquals(digits, Map.reverse(letters, type));
        }
    }

    @Test(expected = Exception.class)
    public void unknownTypeFails() throws Exception {
        Map.map("0123", 3);
    }
}
