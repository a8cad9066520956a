package com.ss.android.ugc.aweme.common;

import com.ss.android.common.applog.AppLog;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app's event log: hands each event with its parameters to the analytics SDK (AppLog). */
public final class EventLogger {
    private EventLogger() {
    }

    public static void onEvent(String event, Map<String, String> params) {
        AppLog.onEventV3(event, params == null ? new HashMap<String, String>() : params);
    }

    /** An event in the older form: its label and value join its JSON parameters. */
    public static void onEventV3(String event, Map<String, String> params) {
        onEvent(event, params);
    }

    public static void onEvent(MobClick event) {
        Map<String, String> params = new HashMap<>();
        if (event.getLabelName() != null) {
            params.put("label", event.getLabelName());
        }
        if (event.getValue() != null) {
            params.put("value", event.getValue());
        }
        JSONObject json = event.getJsonObject();
        if (json != null) {
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.put(key, json.optString(key));
            }
        }
        onEvent(event.getEventName(), params);
    }

    public static void logEvent(String event, Map<String, String> params) {
        onEvent(event, params);
    }

    public static void log(String event, Map<String, String> params) {
        onEvent(event, params);
    }

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    /** The thread that callers hand their event building and logging to. */
    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }

    public static ExecutorService getLogExecutor() {
        return EXECUTOR;
    }

    /** The same, with the parameters given as a JSON object (each value as its text). */
    public static void logEvent(String event, org.json.JSONObject params) {
        Map<String, String> map = new HashMap<>();
        if (params != null) {
            java.util.Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, String.valueOf(params.opt(key)));
            }
        }
        onEvent(event, map);
    }

    /** An event with its label, value and id (ext_value) joining its JSON parameters. */
    public static void logEvent(android.content.Context context, String event, String label, String value, long id,
            JSONObject extra) {
        Map<String, String> params = new HashMap<>();
        params.put("label", label);
        params.put("value", value);
        params.put("ext_value", String.valueOf(id));
        if (extra != null) {
            for (Iterator<String> keys = extra.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.put(key, extra.optString(key));
            }
        }
        onEvent(event, params);
    }

    /** An event of the given category (its tag is the event); the category joins the parameters. */
    public static void logCategoryEvent(String category, String tag, String label, String value, long extValue,
            JSONObject extra) {
        if (extra == null) {
            extra = new JSONObject();
        }
        try {
            extra.put("category", category);
        } catch (org.json.JSONException ignored) {
        }
        logEvent(null, tag, label, value, extValue, extra);
    }
}
