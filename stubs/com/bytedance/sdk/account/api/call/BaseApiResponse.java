package com.bytedance.sdk.account.api.call;

/** Stand-in for the account SDK's API answer: whether the call succeeded, and its error. */
public class BaseApiResponse {
    public boolean success;
    public int error;
    public String errorMsg;

    public BaseApiResponse(boolean success, int error, String errorMsg) {
        this.success = success;
        this.error = error;
        this.errorMsg = errorMsg;
    }
}
