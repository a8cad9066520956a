/*
 * Pins down the identity-number validators, where isInvalid answering false means the text passes;
 * empty text passes both validators tested with it.
 */
package com.android.ttcjpaysdk.paymanager.identity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValidatorsTest {
    @Test
    public void mainlandIdTakesEighteenCharactersWithXOnlyLast() {
        IdNumberValidator v = new IdNumberValidator();
        assertFalse(v.isInvalid(""));
        // Spaces are ignored: without them this is 18 characters with X last.
        assertFalse(v.isInvalid("1101 0119 9001 0112 3X"));
        assertTrue(v.isInvalid("11010119900101123X1"));
        assertTrue(v.isInvalid("1101011990010112x"));
        assertTrue(v.isInvalid("X"));
    }

    @Test
    public void hongKongMacauPermitIsHOrMThenDigits() {
        HmPermitValidator v = new HmPermitValidator();
        assertFalse(v.isInvalid(""));
        assertFalse(v.isInvalid("H1234567"));
        assertFalse(v.isInvalid("M12345678"));
        // A prefix other than H or M fails.
        assertTrue(v.isInvalid("A1234"));
        assertTrue(v.isInvalid("H12a"));
    }

    @Test
    public void eightDigitNumberChecksOnlyItsFirstEight() {
        EightDigitValidator v = new EightDigitValidator();
        assertFalse(v.isInvalid("12345678"));
        // Only the first eight characters are checked, so a trailing suffix passes.
        assertFalse(v.isInvalid("12345678abc"));
        assertTrue(v.isInvalid("1234a"));
    }
}
