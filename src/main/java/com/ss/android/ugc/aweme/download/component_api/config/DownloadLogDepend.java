package com.ss.android.ugc.aweme.download.component_api.config;

import org.json.JSONObject;

/** Sends the download module's monitor events. */
public interface DownloadLogDepend {
    void sendMonitorLog(String eventName, JSONObject monitorLogJson);
}
