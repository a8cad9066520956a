package com.ss.android.ugc.aweme.app.download.model;

import android.content.Context;

import com.ss.android.downloadad.api.download.AdDownloadModel;
import com.ss.android.ugc.aweme.common.MobClick;
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd;

/** Builds the download SDK's models for the app's downloads. */
public final class DownloadModelFactory {
    private DownloadModelFactory() {
    }

    /** A plain app download (not an ad) of the url; the event's label names the app. */
    public static AdDownloadModel createDownloadModel(String downloadUrl, MobClick mobClick) {
        return new AdDownloadModel.Builder()
                .setIsAd(false)
                .setDownloadUrl(downloadUrl)
                .setAppName(mobClick == null ? null : mobClick.getLabelName())
                .setExtra(mobClick == null ? null : mobClick.getJsonObject())
                .build();
    }

    /** The download of the app that an ad promotes. */
    public static AdDownloadModel createDownloadModel(Context context, AwemeRawAd rawAd) {
        return new AdDownloadModel.Builder()
                .setIsAd(true)
                .setAdId(rawAd.adId == null ? 0 : rawAd.adId)
                .setLogExtra(rawAd.logExtra)
                .setDownloadUrl(rawAd.downloadUrl)
                .setPackageName(rawAd.packageName)
                .setAppName(rawAd.appName)
                .build();
    }

    public static AdDownloadModel create(Context context, AwemeRawAd rawAd) {
        return createDownloadModel(context, rawAd);
    }

    /** The ad's download, from the app data's download URL when it gives one. */
    public static AdDownloadModel createWithAppData(AwemeRawAd rawAd, com.ss.android.ugc.aweme.feed.model.AppRawData appData) {
        String url = appData != null && appData.downloadUrl != null ? appData.downloadUrl : rawAd.downloadUrl;
        return new AdDownloadModel.Builder()
                .setIsAd(true)
                .setAdId(rawAd.creativeId == null ? 0 : rawAd.creativeId)
                .setLogExtra(rawAd.logExtra)
                .setDownloadUrl(url)
                .setPackageName(rawAd.packageName)
                .setAppName(rawAd.appName)
                .build();
    }
}
