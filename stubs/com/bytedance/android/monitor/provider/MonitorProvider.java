package com.bytedance.android.monitor.provider;

import android.util.Log;

import com.bytedance.android.monitor.base.MonitorConfig;

import org.json.JSONObject;

/**
 * Stand-in for the hybrid monitor SDK's shared monitor: it keeps the configuration last set and
 * writes each custom report, with the config's common info, to logcat (tag HybridMonitor); nothing
 * is uploaded.
 */
public final class MonitorProvider {
    private static final MonitorProvider MONITOR = new MonitorProvider();
    private MonitorConfig config;

    public static MonitorProvider getMonitor() {
        return MONITOR;
    }

    public synchronized void setConfig(MonitorConfig.Builder builder) {
        config = builder.build();
    }

    public synchronized MonitorConfig getConfig() {
        return config;
    }

    public void customReport(String url, String eventName, JSONObject params, JSONObject extras, JSONObject commons) {
        Object common = config == null ? null : config.commonInfo;
        Log.i("HybridMonitor", eventName + " url=" + url + " params=" + params + " extras=" + extras
                + " commons=" + commons + " info=" + (common instanceof CommonInfoProvider ? ((CommonInfoProvider) common).toJson() : common));
    }
}
