package com.ss.android.socialbase.downloader.setting;

import org.json.JSONObject;

/**
 * Stand-in for the download SDK's settings: bug-fix switches read from the global settings JSON,
 * each with its given default until set.
 */
public final class DownloadSetting {
    private static final DownloadSetting GLOBAL = new DownloadSetting();
    private final JSONObject bugFix = new JSONObject();

    private DownloadSetting() {
    }

    public static DownloadSetting obtainGlobal() {
        return GLOBAL;
    }

    public boolean optBugFix(String key, boolean defaultValue) {
        return bugFix.optBoolean(key, defaultValue);
    }

    public void setBugFix(String key, boolean value) {
        try {
            bugFix.put(key, value);
        } catch (org.json.JSONException ignored) {
        }
    }
}
