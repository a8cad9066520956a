package com.bytedance.framwork.core.monitor;

import android.util.Log;

import org.json.JSONObject;

/**
 * Stand-in for the monitor SDK's event upload (Slardar): each event is written to logcat (tag
 * "MonitorUtils"); nothing is uploaded.
 */
public final class MonitorUtils {
    private MonitorUtils() {
    }

    public static void monitorEvent(String serviceName, JSONObject category, JSONObject metric, JSONObject extra) {
        Log.i("MonitorUtils", serviceName + " category=" + category + " metric=" + metric + " extra=" + extra);
    }
}
