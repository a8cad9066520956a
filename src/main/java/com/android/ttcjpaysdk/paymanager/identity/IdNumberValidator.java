package com.android.ttcjpaysdk.paymanager.identity;

import com.android.ttcjpaysdk.paymanager.bindcard.input.InputHelper;

final class IdNumberValidator implements InputHelper.InputValidator {
    // Invalid when longer than 18 characters or containing anything but digits and a final 'X'.
    public final boolean isInvalid(String input) {
        // Spaces are stripped first, so "1234 5678" is checked as eight characters.
        String number = input.replaceAll(" ", "");
        if (number.length() > 18) {
            return true;
        }
        for (int i = 0; i < number.length(); i++) {
            char ch = number.charAt(i);
            // 'X' passes only at index 17, the eighteenth character. Lowercase 'x' always fails.
            // Short input is not invalid, so partial entries pass.
            if ((ch != 'X' && !Character.isDigit(ch)) || (ch == 'X' && i != 17)) {
                return true;
            }
        }
        return false;
    }
}
