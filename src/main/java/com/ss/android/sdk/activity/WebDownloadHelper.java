package com.ss.android.sdk.activity;

import android.app.AlertDialog;
import android.content.Context;

import com.ss.android.downloadad.api.download.AdDownloadModel;
import com.ss.android.downloadlib.TTDownloader;

import org.json.JSONException;
import org.json.JSONObject;

/** Downloads that web pages start: their log JSON, and plain (non-ad) downloads. */
public final class WebDownloadHelper {
    private WebDownloadHelper() {
    }

    /** The JSON that a web download logs with: the ad, its log extra, the file and the pages. */
    public static JSONObject buildExtraJson(Context context, long adId, String logExtra, String downloadUrl,
            String referUrl, String currentUrl) {
        JSONObject json = new JSONObject();
        try {
            json.put("ad_id", adId)
                    .put("log_extra", logExtra)
                    .put("download_url", downloadUrl)
                    .put("refer_url", referUrl)
                    .put("current_url", currentUrl);
        } catch (JSONException ignored) {
        }
        return json;
    }

    /** Starts a plain web download, after the user confirms unless the dialog is disabled. */
    public static void startDownload(Context context, String downloadUrl, String openUrl, String logExtra,
            JSONObject extra, boolean disableDialog) {
        if (downloadUrl == null || downloadUrl.isEmpty()) {
            return;
        }
        Runnable start = () -> {
            AdDownloadModel model = new AdDownloadModel.Builder()
                    .setDownloadUrl(downloadUrl)
                    .setLogExtra(logExtra)
                    .setExtra(extra)
                    .build();
            TTDownloader.inst(context).action(downloadUrl, 0, 2, null, null, model);
        };
        if (disableDialog) {
            start.run();
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage(downloadUrl)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> start.run())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
