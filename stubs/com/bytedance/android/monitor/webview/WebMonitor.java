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
}
