package com.ss.android.sdk.activity;

import android.app.Activity;

import org.json.JSONObject;

/** A landing page's own downloads, as the Bullet ad page starts them: WebDownloadHelper's work. */
public final class AdWebDownloadHelper {
    private AdWebDownloadHelper() {
    }

    public static JSONObject buildDownloadExtra(Activity activity, long adId, String logExtra, String downloadUrl,
            String referUrl, String currentUrl) {
        return WebDownloadHelper.buildExtraJson(activity, adId, logExtra, downloadUrl, referUrl, currentUrl);
    }

    /** A plain download of the page (not the ad's app); nothing starts without an activity. */
    public static void startWebDownload(Activity activity, String url, String userAgent, String mimeType,
            JSONObject eventTag, boolean disableDialog) {
        if (activity == null) {
            return;
        }
        WebDownloadHelper.startDownload(activity, url, null, null, eventTag, disableDialog);
    }
}
