package com.ss.android.agilelogger;

import android.util.Log;

/**
 * Stand-in for the ALog SDK (the maker's buffered file logger): each line goes straight to logcat,
 * so there is no buffer and a flush has nothing left to write; it counts the flushes asked for.
 */
public final class ALog {
    private static int flushCount;

    private ALog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static synchronized void syncFlush() {
        flushCount++;
    }

    public static synchronized int getFlushCount() {
        return flushCount;
    }
}
