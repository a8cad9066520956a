package com.ss.android.common.applog;

import android.util.Log;

import com.service.middleware.applog.AppLogCallback;

import java.util.Map;

import org.json.JSONObject;

/** Stand-in for the analytics SDK (AppLog): each event is written to logcat (tag AppLog), nothing is uploaded. */
public final class AppLog {
    public static final String TAG = "AppLog";

    private AppLog() {
    }

    private static AppLogCallback headerCallback;

    /** The device id that registration handed out (TeaAgent's); "" before. */
    public static String getServerDeviceId() {
        return TeaAgent.getServerDeviceId();
    }

    public static void onEventV3(String event, Map<String, String> params) {
        Log.i(TAG, event + " " + params + " " + header());
    }

    /** The callback may amend the header that each event is sent with (e.g. its ab_sdk_version). */
    public static void setHeaderCallback(AppLogCallback callback) {
        headerCallback = callback;
    }

    public static JSONObject header() {
        JSONObject header = new JSONObject();
        try {
            header.put("ab_sdk_version", "");
        } catch (org.json.JSONException ignored) {
        }
        if (headerCallback != null) {
            headerCallback.handle(header);
        }
        return header;
    }
}
