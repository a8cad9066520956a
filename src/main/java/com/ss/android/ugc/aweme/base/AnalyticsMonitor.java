package com.ss.android.ugc.aweme.base;

import com.ss.android.common.applog.AppLog;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** The app's monitor events, sent through the analytics SDK with their version and fields. */
public final class AnalyticsMonitor {
    private AnalyticsMonitor() {
    }

    public static void monitorEvent(String eventName, int version, JSONObject params) {
        Map<String, String> map = toMap(params);
        map.put("version", String.valueOf(version));
        AppLog.onEventV3(eventName, map);
    }

    /** A service's status report (the pay SDK's page visits and errors): the status and its fields. */
    public static void monitorStatus(String serviceName, int status, JSONObject params) {
        Map<String, String> map = toMap(params);
        map.put("status", String.valueOf(status));
        AppLog.onEventV3(serviceName, map);
    }

    private static Map<String, String> toMap(JSONObject params) {
        Map<String, String> map = new HashMap<>();
        if (params != null) {
            for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, String.valueOf(params.opt(key)));
            }
        }
        return map;
    }

    /** A monitor event of the first version. */
    public static void log(String eventName, JSONObject params) {
        monitorEvent(eventName, 0, params);
    }
}
