package com.android.ttcjpaysdk.paymanager.identity;

import com.android.ttcjpaysdk.paymanager.bindcard.input.InputHelper;

final class HmPermitValidator implements InputHelper.InputValidator {
    // Invalid unless it starts with 'H' or 'M' followed by digits.
    public final boolean isInvalid(String input) {
        // An empty string passes. Otherwise the first character must be 'H' or 'M'.
        if (input.length() > 0 && input.charAt(0) != 'H' && input.charAt(0) != 'M') {
            return true;
        }
        // Only indexes 1 to 8 are checked. Characters from the tenth onward are never tested.
        for (int i = 1; i < Math.min(input.length(), 9); i++) {
            if (!Character.isDigit(input.charAt(i))) {
                return true;
            }
        }
        return false;
    }
}
