package com.ss.android.ugc.aweme.crossplatform.params.base;

import android.os.Bundle;

/**
 * What a cross-platform page is opened with: the page (url, type, title) and the ad that led to it.
 */
public class CrossPlatformParams {
    public final BaseInfo baseInfo = new BaseInfo();
    public final AdInfo adInfo = new AdInfo();
    public final Extras extras = new Extras();

    /** The ad part, as the web policy names it. */
    public AdInfo getAdParams() {
        return adInfo;
    }

    public static class BaseInfo {
        public String url;
        /** Page type; 1 and 3 are pay pages. */
        public int type;
        public String title;
        public boolean useWebViewTitle;
        public boolean showProgressBar;
    }

    public static class AdInfo {
        public long adId;
        public String xpath;
        /** How long the ad page is kept as an ad page; 0 for a page that is no ad's. */
        public long adDuration;
        /** Whether the page is an app ad's, whose download the page's button drives. */
        public boolean isAdDownload;
        public String appName;
        public String downloadUrl;
        /** The ad's log extra, which the downloads it starts carry. */
        public String extraData;
        public int linkMode;
        /** Whether the page's download button shows: an app ad's page with an app to download. */
        public boolean showDownloadButton;
        public boolean downloadBlocked;
        /** Whether a download the page starts skips the confirm dialog. */
        public boolean directDownload;
        /** Whether the button's download logs with the ad's own event config. */
        public boolean useAdConfig;
        /** The ad's tracking urls, as JSON, that web downloads report to. */
        public String trackEvents;
    }

    /** The page's raw arguments and where its ad was shown. */
    public static class Extras {
        public Bundle bundle;
        public int adFrom;
    }

    /** Makes a page's params: a fragment's arguments are read by ParamsParser. */
    public static final class Factory {
        private Factory() {
        }

        public static CrossPlatformParams createForFragment(Bundle arguments) {
            return ParamsParser.parse(arguments);
        }
    }

    /** Reads a page's arguments (the route's query parameters and the intent's extras). */
    public static final class ParamsParser {
        private ParamsParser() {
        }

        public static CrossPlatformParams parse(Bundle arguments) {
            CrossPlatformParams params = new CrossPlatformParams();
            params.baseInfo.url = arguments.getString("url");
            params.baseInfo.title = arguments.getString("title");
            params.baseInfo.useWebViewTitle = arguments.getBoolean("use_webview_title");
            params.baseInfo.showProgressBar = arguments.getBoolean("webview_progress_bar");
            params.baseInfo.type = parseInt(arguments.get("type"));
            Object adId = arguments.get("ad_id");
            params.adInfo.adId = adId instanceof Number ? ((Number) adId).longValue() : parseLong(adId);
            params.adInfo.xpath = arguments.getString("xpath");
            params.adInfo.adDuration = parseLong(arguments.get("ad_duration"));
            params.adInfo.isAdDownload = parseBoolean(arguments.get("bundle_is_from_app_ad"));
            params.adInfo.appName = arguments.getString("bundle_download_app_name");
            params.adInfo.downloadUrl = arguments.getString("bundle_download_url");
            params.adInfo.extraData = arguments.getString("bundle_download_app_log_extra");
            params.adInfo.linkMode = parseInt(arguments.get("bundle_link_mode"));
            params.adInfo.showDownloadButton = params.adInfo.isAdDownload && params.adInfo.downloadUrl != null && !params.adInfo.downloadUrl.isEmpty();
            params.extras.bundle = arguments;
            params.extras.adFrom = parseInt(arguments.get("bundle_app_ad_from"));
            return params;
        }

        private static boolean parseBoolean(Object value) {
            return value instanceof Boolean ? (Boolean) value : value != null && ("1".equals(value.toString()) || Boolean.parseBoolean(value.toString()));
        }

        private static int parseInt(Object value) {
            return (int) parseLong(value);
        }

        private static long parseLong(Object value) {
            if (value instanceof Number) {
                return ((Number) value).longValue();
            }
            try {
                return value == null ? 0 : Long.parseLong(value.toString());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }
}
