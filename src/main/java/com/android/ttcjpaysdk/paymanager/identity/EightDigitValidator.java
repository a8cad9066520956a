package com.android.ttcjpaysdk.paymanager.identity;

import com.android.ttcjpaysdk.paymanager.bindcard.input.InputHelper;

final class EightDigitValidator implements InputHelper.InputValidator {
    /**
     * Only the first eight characters must be digits. Longer input is not rejected here.
     */
    public final boolean isInvalid(String input) {
        for (int i = 0; i < Math.min(input.length(), 8); i++) {
            if (!Character.isDigit(input.charAt(i))) {
                return true;
            }
        }
        return false;
    }
}
