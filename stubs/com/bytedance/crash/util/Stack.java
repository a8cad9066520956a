package com.bytedance.crash.util;

/**
 * Stand-in for the npth crash SDK's stack helper.
 */
public final class Stack {
    private Stack() {
    }

    /** The throwable's stack trace as text; null for null. */
    public static String getExceptionStack(Throwable t) {
        return t == null ? null : u.a(t);
    }
}
