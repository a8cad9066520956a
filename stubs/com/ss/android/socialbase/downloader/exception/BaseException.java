package com.ss.android.socialbase.downloader.exception;

/** Stand-in for the downloader library's failure (part of the small downloader in stubs/). */
public class BaseException extends Exception {
    public BaseException(String message) {
        super(message);
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
