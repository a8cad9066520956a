package com.ss.android.ugc.aweme.crossplatform.params.base;

import android.os.Bundle;

/**
 * What a cross-platform page is opened with: the page (url, type, title) and the ad that led to it.
 */
public class CrossPlatformParams {
    public final BaseInfo baseInfo = new BaseInfo();
    public final AdInfo adInfo = new AdInfo();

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
            return params;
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
