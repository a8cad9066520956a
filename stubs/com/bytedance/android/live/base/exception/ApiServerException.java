package com.bytedance.android.live.base.exception;

/**
 * Stand-in for the live SDK's server error: the API's status code and its message.
 */
public class ApiServerException extends Exception {
    private final int errorCode;
    private final String errorMsg;

    public ApiServerException(int errorCode, String errorMsg) {
        super(errorMsg);
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
