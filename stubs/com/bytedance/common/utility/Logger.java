package com.bytedance.common.utility;

import android.util.Log;

/** Stand-in for the common utility library's logger: throwException logs the throwable, it never throws. */
public final class Logger {
    private Logger() {
    }

    public static void throwException(Throwable t) {
        Log.e("Logger", "exception", t);
    }
}
