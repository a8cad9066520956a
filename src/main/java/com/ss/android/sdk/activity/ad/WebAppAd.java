package com.ss.android.sdk.activity.ad;

import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.model.DeepLink;
import com.ss.android.downloadad.api.download.AdDownloadController;
import com.ss.android.downloadad.api.download.AdDownloadModel;
import com.ss.android.ugc.aweme.app.download.ad.JsAppAd;

import org.json.JSONObject;

/** An app ad that a web page offers for download: the ad's app, and how its download runs and logs. */
public class WebAppAd {
    public long id;
    public String idString;
    public long extraValue;
    public String logExtra;
    public String appIcon;
    public String downloadUrl;
    public String appName;
    public int appEventType;
    /** The event tag that the download's clicks log under (resolveAppEvent of appEventType). */
    public String appEvent;
    public String quickAppUrl;
    public int linkMode;
    public boolean autoOpen;
    public JSONObject extra;
    public String packageName;
    public int downloadMode;
    public DeepLink deepLink;

    private static long parseId(String id) {
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /** The download model of the ad's app; a creative id that is no number gives 0. */
    public static AdDownloadModel createDownloadModel(String creativeId, String groupId, String logExtra, String downloadUrl,
            String packageName, String appName, String openUrl, String quickAppUrl) {
        JSONObject extra = new JSONObject();
        try {
            extra.put("group_id", groupId).put("open_url", openUrl == null ? "" : openUrl)
                    .put("quick_app_url", quickAppUrl == null ? "" : quickAppUrl);
        } catch (org.json.JSONException ignored) {
        }
        return new AdDownloadModel.Builder()
                .setIsAd(true)
                .setAdId(parseId(creativeId))
                .setLogExtra(logExtra)
                .setDownloadUrl(downloadUrl)
                .setPackageName(packageName)
                .setAppName(appName)
                .setExtra(extra)
                .build();
    }

    /** The download model of this web page's app ad. */
    public static AdDownloadModel createDownloadModel(WebAppAd ad) {
        return createDownloadModel(ad.idString, "", ad.logExtra, ad.downloadUrl, ad.packageName, ad.appName,
                ad.deepLink != null ? ad.deepLink.getOpenUrl() : null, ad.quickAppUrl);
    }

    /** The model of a download that the page itself starts (the web view's download listener). */
    public static DownloadModel createWebDownloadModel(String idString, Long extraValue, String logExtra, String appName,
            String url, String userAgent, String mimeType, JSONObject eventTag, String packageName) {
        JSONObject extra = eventTag != null ? eventTag : new JSONObject();
        try {
            extra.put("ext_value", extraValue == null ? 0L : extraValue).put("user_agent", userAgent);
        } catch (org.json.JSONException ignored) {
        }
        return new AdDownloadModel.Builder()
                .setIsAd(true)
                .setAdId(parseId(idString))
                .setLogExtra(logExtra)
                .setAppName(appName)
                .setDownloadUrl(url)
                .setMimeType(mimeType)
                .setPackageName(packageName)
                .setExtra(extra)
                .build();
    }

    /** The click event tag of an app event type: 1 is the page's own download button, any other the landing page. */
    public static String resolveAppEvent(int appEventType) {
        return appEventType == 1 ? "landing_h5_download_ad_button" : "landing_ad";
    }

    public static DownloadController createDownloadController(WebAppAd ad) {
        return new AdDownloadController.Builder()
                .setLinkMode(ad.linkMode)
                .setDownloadMode(ad.downloadMode)
                .setIsEnableBackDialog(true)
                .build();
    }

    public static DownloadEventConfig createDownloadEvent(String appEvent) {
        return JsAppAd.createDetailDownloadEventConfig(appEvent == null ? "landing_ad" : appEvent, null);
    }

    /** A comment ad's download logs under its own tag, with the ad's extra data. */
    public static DownloadEventConfig createAdCommentDownloadEvent(WebAppAd ad) {
        return JsAppAd.createDetailDownloadEventConfig("comment_ad", ad.extra);
    }
}
