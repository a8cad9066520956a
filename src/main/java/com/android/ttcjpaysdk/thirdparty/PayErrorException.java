package com.android.ttcjpaysdk.thirdparty;

/**
 * Carries a string resource id. PayRequest shows it as a toast only when the id is positive.
 */
public final class PayErrorException extends Exception {
    private static final long serialVersionUID = 2553530176596096710L;
    private int mErrResId;

    public PayErrorException(int errResId) {
        this.mErrResId = errResId;
    }

    public final int getErrResId() {
        return this.mErrResId;
    }
}
