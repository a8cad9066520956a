/*
 * Holds one settings snapshot: context info, vid info, the settings JSON and the time it was
 * fetched. Its setters are protected, so only this package or subclasses fill it.
 */
package com.bytedance.bdp.appbase.base.settings;

import com.bytedance.bdp.appbase.base.log.BdpLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsModel {
    private String ctxInfo;
    private long lastUpdateTime;
    private JSONObject rawData;
    private JSONObject settings;
    private JSONObject vidInfo;

    public String getCtxInfo() {
        return this.ctxInfo;
    }

    public long getLastUpdateTime() {
        return this.lastUpdateTime;
    }

    /**
     * Builds the object {data:{ctx_infos, vid_info, settings}, message:"success"} once and caches
     * it. Later setter calls do not change it unless setRawData replaces it. JSONObject.put drops
     * a key whose value is null, so null fields are left out of data.
     */
    public JSONObject getRawData() {
        if (this.rawData != null) {
            return this.rawData;
        }
        this.rawData = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            data.put("ctx_infos", this.ctxInfo);
            data.put("vid_info", this.vidInfo);
            data.put("settings", this.settings);
            this.rawData.put("data", data);
            this.rawData.put("message", "success");
        } catch (JSONException e) {
            BdpLogger.e("SettingsModel", "Create SettingsModel JSON object failed.");
        }
        return this.rawData;
    }

    public JSONObject getSettings() {
        return this.settings;
    }

    public JSONObject getVidInfo() {
        return this.vidInfo;
    }

    protected void setCtxInfo(String ctxInfo) {
        this.ctxInfo = ctxInfo;
    }

    protected void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    protected void setRawData(JSONObject rawData) {
        this.rawData = rawData;
    }

    protected void setSettings(JSONObject settings) {
        this.settings = settings;
    }

    protected void setVidInfo(JSONObject vidInfo) {
        this.vidInfo = vidInfo;
    }
}
