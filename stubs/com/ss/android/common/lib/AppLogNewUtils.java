package com.ss.android.common.lib;

import android.util.Log;

import org.json.JSONObject;

/** Stand-in for the analytics SDK's v3 event call with a JSON body: written to logcat (tag AppLog). */
public final class AppLogNewUtils {
    private AppLogNewUtils() {
    }

    public static void onEventV3(String event, JSONObject params) {
        Log.i("AppLog", event + " " + params);
    }
}
