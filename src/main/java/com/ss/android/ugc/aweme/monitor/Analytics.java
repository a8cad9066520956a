package com.ss.android.ugc.aweme.monitor;

import android.util.Log;

/** Marks the start, success and failure of the app's loads in the log (tag Analytics). */
public final class Analytics {
    private Analytics() {
    }

    public static void logStart(String... keys) {
        Log.d("Analytics", "start " + String.join("/", keys));
    }

    public static void logSuccess(String... keys) {
        Log.d("Analytics", "success " + String.join("/", keys));
    }

    public static void logFailure(String key, Throwable error) {
        Log.d("Analytics", "failure " + key + ": " + error);
    }

    public static void logFailure(String key, String sub, Throwable error) {
        Log.d("Analytics", "failure " + key + "/" + sub + ": " + error);
    }

    /** Marks a request of a kind by its query type. */
    public static void logRequest(String key, int queryType) {
        Log.d("Analytics", "request " + key + " " + queryType);
    }

    /** Marks a load of a kind by its source number. */
    public static void record(String key, int source) {
        Log.d("Analytics", "record " + key + " " + source);
    }
}
