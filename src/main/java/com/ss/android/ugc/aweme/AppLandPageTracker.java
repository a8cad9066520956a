package com.ss.android.ugc.aweme;

import com.ss.android.ugc.aweme.app.event.EventBuilder;
import com.ss.android.ugc.aweme.common.EventLogger;

/** Reports what happens on ad landing pages. */
public class AppLandPageTracker {
    private static final AppLandPageTracker LAND_PAGE_SERVICE = new AppLandPageTracker();

    /** The tracker that landing pages report to. */
    public static AppLandPageTracker getLandPageService() {
        return LAND_PAGE_SERVICE;
    }

    /** A landing page's content loaded, with no redirect and no failure. */
    public void onLandPageContentLoaded() {
        EventLogger.logEvent("ad_land_page_content_loaded", EventBuilder.newBuilder().getEventMap());
    }

    /** An ad page went (or was to go) straight to its xpath page. */
    public void trackXpath(long adId, String xpath) {
        EventLogger.logEvent("ad_xpath_direct", EventBuilder.newBuilder()
                .appendParam("ad_id", adId)
                .appendParam("xpath", xpath)
                .getEventMap());
    }

    /** Opens the live rooms of the search results' live cards. */
    public static com.ss.android.ugc.aweme.live.LiveRouter getLiveRouter() {
        return com.ss.android.ugc.aweme.live.LiveRouter.INSTANCE;
    }

    /** The settings whose changes the landing-page and offline-package tasks wait for. */
    public static com.ss.android.ugc.aweme.setting.SettingManager getSettingsManager() {
        return com.ss.android.ugc.aweme.setting.SettingManager.inst();
    }

    /** What the pages' businesses offer outside the page. */
    public static com.ss.android.ugc.aweme.crossplatform.business.CrossPlatformService getCrossPlatformService() {
        return com.ss.android.ugc.aweme.crossplatform.business.CrossPlatformService.INSTANCE;
    }

    /** Fills a video's text when it has no description. */
    public static DescProvider getDescProvider() {
        return DescProvider.INSTANCE;
    }

    /** A video without a description shows its music's title, if it has one. */
    public static class DescProvider {
        static final DescProvider INSTANCE = new DescProvider();

        /** Shows the fallback text; the number of characters shown. */
        public int bindFallbackDesc(android.content.Context context, com.ss.android.ugc.aweme.feed.model.Aweme aweme, android.widget.TextView view) {
            String text = aweme.music == null || aweme.music.musicName == null ? "" : aweme.music.musicName;
            view.setText(text);
            return text.length();
        }
    }
}
