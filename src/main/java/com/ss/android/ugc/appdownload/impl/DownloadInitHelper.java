package com.ss.android.ugc.appdownload.impl;

import android.content.Context;

import com.ss.android.ugc.appdownload.api.callback.AppDownloadController;
import com.ss.android.ugc.appdownload.api.callback.DownloadEventListener;
import com.ss.android.ugc.aweme.download.component_api.config.DownloadHostConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * What the downloader's one-time set-up took from init, read by its adapters; initialized tells
 * whether that set-up has run in this process.
 */
public final class DownloadInitHelper {
    private static final DownloadInitHelper INSTANCE = new DownloadInitHelper();
    public static volatile boolean initialized;
    public Context context;
    public DownloadHostConfig initProvider;
    public AppDownloadController controller;
    public DownloadEventListener eventSender;

    private DownloadInitHelper() {
    }

    public static DownloadInitHelper getInstance() {
        return INSTANCE;
    }

    /** The host's download settings; empty when it gives none or no valid JSON. */
    public JSONObject getSettings() {
        String settings = initProvider == null ? null : initProvider.getSettingString();
        if (settings == null) {
            return new JSONObject();
        }
        try {
            return new JSONObject(settings);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public boolean isUseTTNet() {
        return initProvider != null && initProvider.isUseTTNet();
    }

    /** A pool of count threads named after the kind of work; the given pool when count is not positive. */
    public static ExecutorService createExecutor(int count, String name, ExecutorService fallback) {
        if (count <= 0) {
            return fallback;
        }
        return Executors.newFixedThreadPool(count, r -> new Thread(r, "download-" + name));
    }
}
