package com.bytedance.bdp.appbase.pkgloader.ttapkg.exception;

/** A package could not be read: its error number and message. */
public class PkgLoadException extends Exception {
    private final int errno;

    public PkgLoadException(int errno, String message) {
        super(message);
        this.errno = errno;
    }

    public int getErrno() {
        return errno;
    }
}
