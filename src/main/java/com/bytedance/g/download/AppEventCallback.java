package com.bytedance.g.download;

import org.json.JSONObject;

/**
 * Receives the download events of the H5 game page ("app_ad_event" with its status JSON).
 */
public interface AppEventCallback {
    void onEvent(String eventName, JSONObject data);
}
