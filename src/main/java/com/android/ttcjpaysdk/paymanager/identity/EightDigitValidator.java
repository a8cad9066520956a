package com.android.ttcjpaysdk.paymanager.identity;

import com.android.ttcjpaysdk.paymanager.bindcard.input.InputHelper;

final class EightDigitValidator implements InputHelper.InputValidator {
    /**
     * Only the first eight characters must be digits. Longer input is not rejected here.
     */
    public final boolean isInvalid(String str) {
        for (int i = 0; i < Math.min(str.length(), 8); i++) {
            if (!Character.isDigit(str.charAt(i))) {
                return true;
            }
        }
        return false;
    }
}
