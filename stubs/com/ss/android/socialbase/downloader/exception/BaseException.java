package com.ss.android.socialbase.downloader.exception;

/**
 * Stand-in for the socialbase downloader SDK's failure: a code and a message.
 */
public class BaseException extends Exception {
    private final int errorCode;
    private final String errorMessage;

    public BaseException(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
