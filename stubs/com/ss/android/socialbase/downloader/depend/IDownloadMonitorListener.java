package com.ss.android.socialbase.downloader.depend;

import org.json.JSONObject;

/** Stand-in for the downloader's monitor event receiver. */
public interface IDownloadMonitorListener {
    void monitorEvent(String event, JSONObject data);
}
