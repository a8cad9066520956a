package com.ss.android.ugc.aweme.search;

import com.ss.android.ugc.aweme.setting.SettingManager;

import org.json.JSONObject;

public final class FeedAdDownloadHelper {
    private FeedAdDownloadHelper() {
    }

    /** Starts the download of the app that an app ad promotes. */
    public static void processFeedAdDownload(com.ss.android.ugc.aweme.feed.model.Aweme aweme, android.content.Context context) {
        com.ss.android.ugc.aweme.feed.model.AwemeRawAd rawAd = aweme.getAwemeRawAd();
        if (rawAd == null || rawAd.downloadUrl == null || rawAd.downloadUrl.isEmpty()) {
            return;
        }
        long adId = rawAd.adId == null ? 0 : rawAd.adId;
        com.ss.android.downloadad.api.download.AdDownloadModel model = new com.ss.android.downloadad.api.download.AdDownloadModel.Builder()
                .setIsAd(true).setAdId(adId).setLogExtra(rawAd.logExtra).setDownloadUrl(rawAd.downloadUrl)
                .setPackageName(rawAd.packageName).setAppName(rawAd.appName).build();
        com.ss.android.downloadlib.TTDownloader downloader = com.ss.android.downloadlib.TTDownloader.inst(context);
        downloader.bind(context, 1, null, model);
        downloader.action(rawAd.downloadUrl, adId, 2, null, null);
    }

    public static final class SearchThemeHelper {
        private SearchThemeHelper() {
        }

        /** The AB values that the settings carry ("ab_test" object); empty when none. */
        public static JSONObject getAbTestFromSettings() {
            try {
                JSONObject ab = new JSONObject(SettingManager.inst().getSettingsString()).optJSONObject("ab_test");
                return ab == null ? new JSONObject() : ab;
            } catch (Exception e) {
                return new JSONObject();
            }
        }
    }
}
