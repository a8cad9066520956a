package com.ss.android.ugc.aweme.framework.log;

import android.util.Log;

public final class EggLogger {
    private EggLogger() {
    }

    public static void log(String message) {
        Log.d("EggLogger", message);
    }

    public static void logException(Throwable throwable) {
        Log.w("EggLogger", throwable);
    }

    public static void log(Throwable throwable) {
        logException(throwable);
    }
}
