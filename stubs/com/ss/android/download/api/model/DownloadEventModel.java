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
    /** What the app handed with the download's event config (its ad), the event's ext value and category. */
    public Object extraObject;
    public long extValue;
    public String category = "umeng";
    public String logExtra;
    /** The v3 form of the event, and the ad's click track URL. */
    public String v3EventName;
    public JSONObject v3EventParams;
    public String clickTrackUrl;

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
