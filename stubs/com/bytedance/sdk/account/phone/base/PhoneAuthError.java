/*
 * Both fields are final and set only by the constructor, which accepts nulls without a check.
 */
package com.bytedance.sdk.account.phone.base;

/** Stand-in: a phone auth request's failure. */
public final class PhoneAuthError {
    public final String errorCode;
    public final String errorMessage;

    public PhoneAuthError(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
