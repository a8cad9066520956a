/*
 * Static helpers that write debug messages and exceptions to Android's log under the "EggLogger"
 * tag, or a message at a caller's priority and tag.
 */
package com.ss.android.ugc.aweme.framework.log;

import android.util.Log;

public final class EggLogger {
    private EggLogger() {
    }

    public static void log(String message) {
        Log.d("EggLogger", message);
    }

    /** A message at a log priority (android.util.Log's 2..7) under the given tag. */
    public static void log(int priority, String tag, String message) {
        Log.println(priority, tag, message);
    }

    public static void logException(Throwable throwable) {
        // Logged at warning level, with the throwable's stack trace.
        Log.w("EggLogger", throwable);
    }

    public static void log(Throwable throwable) {
        logException(throwable);
    }
}
