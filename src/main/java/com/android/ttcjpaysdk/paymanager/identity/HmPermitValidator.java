package com.android.ttcjpaysdk.paymanager.identity;

import com.android.ttcjpaysdk.paymanager.bindcard.input.InputHelper;

final class HmPermitValidator implements InputHelper.InputValidator {
    // Invalid unless it starts with 'H' or 'M' followed by digits.
    public final boolean isInvalid(String str) {
        // An empty string passes. Otherwise the first character must be 'H' or 'M'.
        if (str.length() > 0 && str.charAt(0) != 'H' && str.charAt(0) != 'M') {
            return true;
        }
        // Only indexes 1 to 8 are checked. Characters from the tenth onward are never tested.
        for (int i = 1; i < Math.min(str.length(), 9); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return true;
            }
        }
        return false;
    }
}
