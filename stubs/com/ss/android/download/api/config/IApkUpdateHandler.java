package com.ss.android.download.api.config;

import org.json.JSONObject;

/**
 * Stand-in for the download SDK's host hook that gives a package's update config.
 */
public interface IApkUpdateHandler {
    JSONObject getApkUpdateConfig(String packageName);
}
