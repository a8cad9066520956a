package com.ss.android.download.api.model;

import org.json.JSONObject;

/**
 * Stand-in for the download SDK's event record: one download event with its tag, label and ad.
 */
public class DownloadEventModel {
    public String tag;
    public String label;
    public long adId;
    public boolean isAd;
    public JSONObject extJson;

    public DownloadEventModel(String tag, String label, long adId, boolean isAd, JSONObject extJson) {
        this.tag = tag;
        this.label = label;
        this.adId = adId;
        this.isAd = isAd;
        this.extJson = extJson;
    }

    @Override
    public String toString() {
        return "DownloadEventModel{tag=" + tag + ", label=" + label + ", adId=" + adId + "}";
    }
}
