package com.ss.android.sdk.activity.download;

import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.model.DeepLink;
import com.ss.android.downloadad.api.download.AdDownloadController;
import com.ss.android.downloadad.api.download.AdDownloadEventConfig;
import com.ss.android.downloadad.api.download.AdDownloadModel;

import org.json.JSONObject;

/**
 * An app ad's download as its landing page was opened with it, and the download SDK's model,
 * controller and event config built from it.
 */
public class AppDownloadParams {
    public String creativeId;
    public String groupId;
    public String logExtra;
    public String packageName;
    public String downloadUrl;
    public String appName;
    /** Where the ad was shown (see getEventTag). */
    public int adFrom;
    public String appExtra;
    public int downloadMode;
    public boolean supportMultipleDownload;
    public JSONObject jsonExtra;
    public String quickAppUrl;
    public int linkMode;
    public DeepLink deepLink;
    public String eventTag;
    public long adId;

    /** The event tag of a download by where its ad was shown: 1 feed, 2 video detail, else landing page. */
    public static String getEventTag(int adFrom) {
        switch (adFrom) {
            case 1:
                return "feed_download_ad";
            case 2:
                return "detail_download_ad";
            default:
                return "landing_h5_download_ad_button";
        }
    }

    public static AdDownloadController buildController(AppDownloadParams params) {
        return new AdDownloadController.Builder()
                .setLinkMode(params.linkMode)
                .setDownloadMode(params.downloadMode)
                .setIsEnableBackDialog(true)
                .setIsEnableMultipleDownload(params.supportMultipleDownload)
                .build();
    }

    public static AdDownloadEventConfig buildEventConfig(String eventTag) {
        return new AdDownloadEventConfig.Builder()
                .setClickButtonTag(eventTag)
                .setClickItemTag(eventTag)
                .setIsEnableClickEvent(true)
                .build();
    }

    /** The ad's own event config: its events go out as v3 events under the landing page's tag. */
    public static AdDownloadEventConfig buildAdEventConfig(AppDownloadParams params) {
        return new AdDownloadEventConfig.Builder()
                .setClickButtonTag(params.eventTag)
                .setClickItemTag(params.eventTag)
                .setIsEnableClickEvent(true)
                .setIsEnableV3Event(true)
                .build();
    }

    public static AdDownloadModel buildModel(AppDownloadParams params) {
        return new AdDownloadModel.Builder()
                .setIsAd(true)
                .setAdId(params.adId)
                .setLogExtra(params.logExtra)
                .setDownloadUrl(params.downloadUrl)
                .setPackageName(params.packageName)
                .setAppName(params.appName)
                .setExtra(params.jsonExtra)
                .build();
    }

    /**
     * The model of a download that an ad's web page started: its id is the ad's (the extra JSON's
     * ad_id), its url the one the page asked for, else the ad's own.
     */
    public static DownloadModel buildWebDownloadModel(int linkMode, int adFrom, String logExtra, String adDownloadUrl,
            String downloadUrl, String openUrl, String webLogExtra, JSONObject extra, String trackEvents) {
        JSONObject modelExtra = extra != null ? extra : new JSONObject();
        try {
            modelExtra.put("link_mode", linkMode).put("ad_from", adFrom).put("open_url", openUrl).put("track_events", trackEvents);
        } catch (org.json.JSONException ignored) {
        }
        return new AdDownloadModel.Builder()
                .setIsAd(true)
                .setAdId(modelExtra.optLong("ad_id"))
                .setLogExtra(webLogExtra != null ? webLogExtra : logExtra)
                .setDownloadUrl(downloadUrl != null && !downloadUrl.isEmpty() ? downloadUrl : adDownloadUrl)
                .setExtra(modelExtra)
                .build();
    }
}
