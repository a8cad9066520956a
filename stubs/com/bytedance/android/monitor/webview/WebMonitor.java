package com.bytedance.android.monitor.webview;

import android.util.Log;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the monitor SDK's upload: each record is written to logcat (tag WebMonitor) and
 * kept in the order sent; nothing is uploaded.
 */
public class WebMonitor {
    private final List<JSONObject> sent = new ArrayList<>();

    public synchronized void send(JSONObject record) {
        Log.i("WebMonitor", record.toString());
        sent.add(record);
    }

    public synchronized List<JSONObject> getSent() {
        return new ArrayList<>(sent);
    }

    /** A report of a web page's monitor (app id, status code, contexts), sent as one record. */
    public void report(String appId, int code, JSONObject contexts, JSONObject monitorContextObj) {
        JSONObject record = new JSONObject();
        try {
            record.put("app_id", appId).put("code", code).put("contexts", contexts).put("monitor_context", monitorContextObj);
        } catch (org.json.JSONException ignored) {
        }
        send(record);
    }
}
