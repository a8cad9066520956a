package com.bytedance.article.common.monitor.stack;

import android.util.Log;

/**
 * Stand-in for the monitor SDK's exception reporter (the report upload can't be had): each
 * "should not be reached" report is written to logcat (tag ExceptionMonitor).
 */
public final class ExceptionMonitor {
    private ExceptionMonitor() {
    }

    public static void ensureNotReachHere(String message) {
        Log.w("ExceptionMonitor", "ensureNotReachHere: " + message);
    }

    public static void ensureNotReachHere(Throwable throwable) {
        Log.w("ExceptionMonitor", "ensureNotReachHere", throwable);
    }
}
