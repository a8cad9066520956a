package com.android.ttcjpaysdk.paymanager.bindcard.input;

/**
 * The input rules of CJPay's form fields.
 */
public final class InputHelper {
    /** Checks a field's text as it is typed. */
    public interface InputValidator {
        boolean isInvalid(String text);
    }
}
