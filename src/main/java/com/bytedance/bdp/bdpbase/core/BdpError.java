package com.bytedance.bdp.bdpbase.core;

/** Why a mini-app could not be opened or launched: an error code, its message and its cause. */
public class BdpError {
    private final int code;
    private final String msg;
    private final Throwable cause;

    public BdpError(int code, String msg, Throwable cause) {
        this.code = code;
        this.msg = msg;
        this.cause = cause;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Throwable getCause() {
        return cause;
    }

    @Override
    public String toString() {
        return "BdpError{code=" + code + ", msg='" + msg + "'}";
    }
}
