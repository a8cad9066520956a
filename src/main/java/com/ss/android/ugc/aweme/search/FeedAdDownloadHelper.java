package com.ss.android.ugc.aweme.search;

import com.ss.android.ugc.aweme.setting.SettingManager;

import org.json.JSONObject;

public final class FeedAdDownloadHelper {
    private FeedAdDownloadHelper() {
    }

    /**
     * The extras of the hot-spot page (route //hotspot) of the param's word; awemeId, when given, is
     * the video that the page opens at.
     */
    public static android.os.Bundle hotSpotBundle(android.content.Context context,
            com.ss.android.ugc.aweme.search.model.SearchParam param, String awemeId) {
        android.os.Bundle extras = new android.os.Bundle();
        extras.putString("hotspot", param.getKeyword() == null ? "" : param.getKeyword());
        extras.putString("real_search_word", param.getRealSearchWord() == null ? "" : param.getRealSearchWord());
        extras.putInt("word_type", param.getWordType());
        extras.putInt("search_from", param.getSearchFrom());
        extras.putBoolean("is_ad", param.isAd());
        extras.putString("enter_from", param.getEnterFrom() == null ? "" : param.getEnterFrom());
        extras.putString("search_result_id", param.getSearchResultId() == null ? "" : param.getSearchResultId());
        extras.putString("search_id", param.getSearchId() == null ? "" : param.getSearchId());
        extras.putString("aweme_id", awemeId == null ? "" : awemeId);
        return extras;
    }

    /** The tag of the follow feed's ad card, whose events its downloads carry. */
    public static final String FOLLOW_FEED_TAG = "homepage_follow";

    /** Starts the download of the app that a follow feed's app ad promotes. */
    public static void processFeedAdDownload(com.ss.android.ugc.aweme.feed.model.Aweme aweme, android.content.Context context) {
        processFeedAdDownload(aweme, context, FOLLOW_FEED_TAG);
    }

    /**
     * Starts the download of the app that an app ad promotes, through the downloader that the app
     * download service sets up, its events under the card's tag.
     */
    public static void processFeedAdDownload(com.ss.android.ugc.aweme.feed.model.Aweme aweme, android.content.Context context, String tag) {
        com.ss.android.ugc.aweme.feed.model.AwemeRawAd rawAd = aweme.getAwemeRawAd();
        if (rawAd == null || rawAd.downloadUrl == null || rawAd.downloadUrl.isEmpty()) {
            return;
        }
        long adId = rawAd.adId == null ? 0 : rawAd.adId;
        com.ss.android.downloadad.api.download.AdDownloadModel model = new com.ss.android.downloadad.api.download.AdDownloadModel.Builder()
                .setIsAd(true).setAdId(adId).setLogExtra(rawAd.logExtra).setDownloadUrl(rawAd.downloadUrl)
                .setPackageName(rawAd.packageName).setAppName(rawAd.appName).build();
        com.ss.android.ugc.appdownload.api.service.IAppDownloadService service =
                com.ss.android.ugc.aweme.app.download.component.DownloadComponentUtil.getAppDownloadService();
        com.ss.android.downloadlib.TTDownloader downloader = service.getTTDownloader();
        downloader.bind(context, 1, null, model);
        downloader.action(rawAd.downloadUrl, adId, 2, service.getDownloadDepend().createEventConfig(tag, rawAd), null);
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
