package com.android.ttcjpaysdk.ttcjpayapi;

import org.json.JSONObject;

/** Receives the pay SDK's monitor events. */
public interface TTCJPayMonitor {
    void monitorEvent(String serviceName, JSONObject category, JSONObject metric, JSONObject extra);
}
