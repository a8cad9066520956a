package com.ss.android.downloadlib.event;

import android.util.Log;

import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the download SDK's ad event sender: each event is written to logcat and kept in
 * order as "tag label extra"; nothing is uploaded.
 */
public final class AdEventHandler {
    private static final AdEventHandler INSTANCE = new AdEventHandler();
    public final List<String> sent = new ArrayList<>();

    private AdEventHandler() {
    }

    public static AdEventHandler getInstance() {
        return INSTANCE;
    }

    public synchronized void sendEvent(String tag, String label, JSONObject extra, DownloadModel model,
                                       DownloadEventConfig config, Object controller) {
        Log.i("AdEventHandler", tag + " " + label + " " + extra);
        sent.add(tag + " " + label + " " + extra);
    }
}
