package com.ss.android.common.applog;

import android.util.Log;

import java.util.Map;

/** Stand-in for the analytics SDK (AppLog): each event is written to logcat (tag AppLog), nothing is uploaded. */
public final class AppLog {
    public static final String TAG = "AppLog";

    private AppLog() {
    }

    public static void onEventV3(String event, Map<String, String> params) {
        Log.i(TAG, event + " " + params);
    }
}
