/*
 * Contract for reporting a named, versioned analytics event with JSON parameters.
 */
package com.ss.android.ugc.aweme.sdk.callback;

import org.json.JSONObject;

public interface EventCallback {
    void logEvent(String eventName, int version, JSONObject paramsJson);
}
