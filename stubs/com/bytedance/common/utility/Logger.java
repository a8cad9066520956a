package com.bytedance.common.utility;

import android.util.Log;

/** Stand-in for the common utility library's logger: throwException logs the throwable, it never throws. */
public final class Logger {
    private Logger() {
    }

    /** Whether debug logging is on: off in this build. */
    public static boolean debug() {
        return false;
    }

    public static void throwException(Throwable t) {
        Log.e("Logger", "exception", t);
    }
}
