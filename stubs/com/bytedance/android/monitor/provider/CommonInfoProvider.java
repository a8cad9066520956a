package com.bytedance.android.monitor.provider;

import org.json.JSONObject;

/** Stand-in for the hybrid monitor SDK: the common info of reports (the app's name). */
public final class CommonInfoProvider {
    private String appName;

    private CommonInfoProvider() {
    }

    public static CommonInfoProvider newCommonInfo() {
        return new CommonInfoProvider();
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("app_name", appName);
        } catch (org.json.JSONException ignored) {
        }
        return json;
    }
}
