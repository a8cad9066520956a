package com.ss.android.ugc.aweme.commercialize.log;

import com.ss.android.ugc.aweme.common.EventLogger;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd;
import com.ss.android.ugc.aweme.profile.model.FollowStatus;

import java.util.LinkedHashMap;
import java.util.Map;

/** Sends an ad card's events with the ad's creative, log extra and timing. */
public final class AdDownloadLogger {
    public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;
    /** The hot-patch redirect of the feed ad events (AdLogDelegate's second check). */
    public static com.meituan.robust.ChangeQuickRedirect patchRedirect;
    /** Sees each timed ad event first; one that it takes is not logged. */
    public static AdLogEvent.Interceptor logInterceptor;
    private AdDownloadLogger() {
    }

    /** An event of a live ad: tag, label, refer and how long the room took to enter (ms). */
    public static void sendLiveAdEvent(String tag, Aweme aweme, String label, String refer, long duration) {
        AwemeRawAd rawAd = aweme == null ? null : aweme.getAwemeRawAd();
        if (rawAd == null) {
            return;
        }
        Map<String, String> params = new LinkedHashMap<>();
        params.put("tag", tag);
        params.put("label", label);
        params.put("refer", refer);
        params.put("value", rawAd.getCreativeIdStr());
        params.put("log_extra", rawAd.logExtra);
        params.put("duration", String.valueOf(duration));
        params.put("is_ad_event", "1");
        EventLogger.onEvent(label, params);
    }

    /** A form page (type 8) failed to load. */
    public static void logFormPageLoadFail(android.content.Context context, Aweme aweme) {
        sendFormEvent("form_page_load_fail", aweme);
    }

    /** A form dialog (types 2 and 10) failed to load. */
    public static void logFormDialogLoadFail(android.content.Context context, Aweme aweme) {
        sendFormEvent("form_dialog_load_fail", aweme);
    }

    /** The submit button of a form over the video was clicked. */
    public static void logFormMaskClick(android.content.Context context, Aweme aweme) {
        sendFormEvent("form_mask_click", aweme);
    }

    private static void sendFormEvent(String label, Aweme aweme) {
        AwemeRawAd rawAd = aweme == null ? null : aweme.getAwemeRawAd();
        Map<String, String> params = new LinkedHashMap<>();
        params.put("tag", "landing_ad");
        params.put("label", label);
        params.put("is_ad_event", "1");
        if (rawAd != null) {
            params.put("value", rawAd.getCreativeIdStr());
            params.put("log_extra", rawAd.logExtra);
        }
        EventLogger.onEvent(label, params);
    }

    /** The ad's app opened from its button. */
    public static void logOpenAppByButton(android.content.Context context, AwemeRawAd rawAd) {
        sendAppEvent("open_url_app", "button", rawAd);
    }

    /** An app-link ad's app opened by its link. */
    public static void logAppLinkClick(android.content.Context context, Aweme aweme) {
        sendAppEvent("deeplink_success", "link", aweme.getAwemeRawAd());
    }

    private static void sendAppEvent(String label, String refer, AwemeRawAd rawAd) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("tag", "draw_ad");
        params.put("label", label);
        params.put("refer", refer);
        params.put("is_ad_event", "1");
        if (rawAd != null) {
            params.put("value", rawAd.getCreativeIdStr());
            params.put("log_extra", rawAd.logExtra);
        }
        EventLogger.onEvent(label, params);
    }

    /** An ad download's event (its tag and label) with the ad's creative id, ext value and JSON. */
    public static void logDownloadEvent(android.content.Context context, String tag, String label, org.json.JSONObject extJson,
            String creativeId, Long extValue) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("tag", tag);
        params.put("label", label);
        params.put("value", creativeId);
        params.put("ext_value", String.valueOf(extValue == null ? 0 : extValue));
        params.put("is_ad_event", "1");
        if (extJson != null) {
            for (java.util.Iterator<String> keys = extJson.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.put(key, extJson.optString(key));
            }
        }
        EventLogger.onEvent(label, params);
    }

    /** A click on the ad's button (its refer), with extra params. */
    public static void logClick(android.content.Context context, Aweme aweme, String refer, Map<String, String> extra) {
        logEvent(context, aweme, "click", refer, extra);
    }

    /** An event of the ad's button (its label and refer), with extra params. */
    public static void logEvent(android.content.Context context, Aweme aweme, String label, String refer, Map<String, String> extra) {
        org.json.JSONObject json = buildJson("refer", refer == null ? "" : refer);
        if (extra != null) {
            for (Map.Entry<String, String> entry : extra.entrySet()) {
                try {
                    json.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                } catch (org.json.JSONException e) {
                    // that key is left out
                }
            }
        }
        send("draw_ad", label, rawAdOf(aweme), null, json);
    }

    /** The params of an ad's event: the refer, whether it is a download's, and the extra entries. */
    public static org.json.JSONObject buildEventParams(android.content.Context context, Aweme aweme, String refer,
            boolean isDownload, Map<String, String> extra) {
        org.json.JSONObject json = buildJson("refer", refer == null ? "" : refer);
        try {
            if (isDownload) {
                json.put("is_download", 1);
            }
            if (extra != null) {
                for (Map.Entry<String, String> entry : extra.entrySet()) {
                    json.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (org.json.JSONException e) {
            // that entry is left out
        }
        return json;
    }

    /** An ad event (draw_ad tag, its label) with the given params. */
    public static void sendEvent(android.content.Context context, String label, Aweme aweme, org.json.JSONObject params) {
        send("draw_ad", label, rawAdOf(aweme), null, params);
    }

    /** The ad's background (its end-of-video web card) failed to show: the reason and style are the params. */
    public static void logBackgroundFail(android.content.Context context, Aweme aweme, Map<String, String> params) {
        logEvent(context, aweme, "othershow_fail", "raw ad background", params);
    }

    /** The extra JSON of an ad's landing page events: its video, author and the refer; null without an ad. */
    public static org.json.JSONObject buildExtraJson(android.content.Context context, Aweme aweme, String refer) {
        if (aweme == null || aweme.getAwemeRawAd() == null) {
            return null;
        }
        try {
            return new org.json.JSONObject().put("aweme_id", aweme.getAid()).put("author_id", aweme.getAuthorUid())
                    .put("refer", refer == null ? "" : refer);
        } catch (org.json.JSONException e) {
            return null;
        }
    }

    // The feed ad events of AdLogDelegate: each is an ad event (tag, label, the ad's creative id and
    // log extra, is_ad_event) with its extra JSON's keys.

    private static void send(String tag, String label, AwemeRawAd rawAd, String value, org.json.JSONObject extJson) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("tag", tag);
        params.put("label", label);
        params.put("is_ad_event", "1");
        if (rawAd != null) {
            params.put("value", rawAd.getCreativeIdStr());
            params.put("log_extra", rawAd.logExtra);
        }
        if (value != null) {
            params.put("value", value);
        }
        if (extJson != null) {
            java.util.Iterator<String> keys = extJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                params.put(key, extJson.optString(key));
            }
        }
        EventLogger.onEvent(label, params);
    }

    private static AwemeRawAd rawAdOf(Aweme aweme) {
        return aweme == null ? null : aweme.getAwemeRawAd();
    }

    public static void logAdEvent(android.content.Context context, Aweme aweme, String eventName) {
        send("draw_ad", eventName, rawAdOf(aweme), null, null);
    }

    public static void logAdEventWithLabel(android.content.Context context, String label, Aweme aweme) {
        send("draw_ad", label, rawAdOf(aweme), null, null);
    }

    public static void logAdEventWithDuration(android.content.Context context, String tag, String label, org.json.JSONObject extJson, String value, long extValue) {
        if (logInterceptor == null || !logInterceptor.intercept(new AdLogEvent.Params(context, tag, label, value, extValue, extJson))) {
            logAdEventWithDurationTag(context, tag, label, extJson, value, extValue, null);
        }
    }

    public static void logAdEventWithDurationTag(android.content.Context context, String tag, String label, org.json.JSONObject extJson, String value, long extValue, String extraTag) {
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            if (extJson != null) {
                json = new org.json.JSONObject(extJson.toString());
            }
            json.put("ext_value", String.valueOf(extValue));
            if (extraTag != null) {
                json.put("extra_tag", extraTag);
            }
        } catch (org.json.JSONException e) {
            // the event goes without its duration
        }
        send(tag, label, null, value, json);
    }

    public static void logAdVisit(android.content.Context context, Aweme aweme) {
        send("draw_ad", "landing_ad_visit", rawAdOf(aweme), null, null);
    }

    public static void logAdEventSimple(android.content.Context context, String tag, String label, String value) {
        send(tag, label, null, value, null);
    }

    public static void logAdLabelEvent(android.content.Context context, Aweme aweme, String label) {
        send("draw_ad", label, rawAdOf(aweme), null, null);
    }

    public static void logAdTypeEvent(android.content.Context context, String tag, String label, String value) {
        send(tag, label, null, value, null);
    }

    public static void logAdLabelClick(android.content.Context context, Aweme aweme) {
        send("draw_ad", "click_label", rawAdOf(aweme), null, null);
    }

    public static void logAdStatus(android.content.Context context, Aweme aweme, String status) {
        send("draw_ad", status, rawAdOf(aweme), null, null);
    }

    public static void logAdShowAt(android.content.Context context, Aweme aweme, int position) {
        send("draw_ad", "show", rawAdOf(aweme), null, buildJson("position", String.valueOf(position)));
    }

    public static void logAdLink(android.content.Context context, Aweme aweme) {
        send("draw_ad", "click_link", rawAdOf(aweme), null, null);
    }

    public static void logAdCompletion(android.content.Context context, Aweme aweme) {
        send("draw_ad", "play_over", rawAdOf(aweme), null, null);
    }

    public static void logAdDefaultEvent(android.content.Context context, Aweme aweme) {
        send("draw_ad", "click", rawAdOf(aweme), null, null);
    }

    /** The ad's show; with a follow status, the follow of the ad's account. */
    public static void logFollowStatus(android.content.Context context, Aweme aweme, FollowStatus followStatus) {
        if (followStatus == null) {
            send("draw_ad", "show", rawAdOf(aweme), null, null);
        } else {
            send("draw_ad", "follow", rawAdOf(aweme), null, buildJson("follow_status", String.valueOf(followStatus.followStatus)));
        }
    }

    public static void logFollowStatusClick(android.content.Context context, Aweme aweme, FollowStatus followStatus) {
        send("draw_ad", "click_follow", rawAdOf(aweme), null,
                followStatus == null ? null : buildJson("follow_status", String.valueOf(followStatus.followStatus)));
    }

    public static void logFeedAdEvent(android.content.Context context, Aweme aweme) {
        send("draw_ad", "show", rawAdOf(aweme), null, null);
    }

    public static void logAwemeShow(Aweme aweme, String tag, org.json.JSONObject extJson) {
        send(tag, "show", rawAdOf(aweme), null, extJson);
    }

    public static void logAwemeAdEvent(android.content.Context context, String tag, String label, Aweme aweme, org.json.JSONObject extJson) {
        send(tag, label, rawAdOf(aweme), null, extJson);
    }

    public static void logRawAdEvent(android.content.Context context, String tag, String label, org.json.JSONObject extJson, AwemeRawAd rawAd) {
        send(tag, label, rawAd, null, extJson);
    }

    public static void sendRawAdEvent(android.content.Context context, String label, Aweme aweme, org.json.JSONObject extJson) {
        send("draw_ad", label, rawAdOf(aweme), null, extJson);
    }

    public static void sendHomepageAdEvent(android.content.Context context, String label, Aweme aweme, org.json.JSONObject extJson) {
        send("homepage_ad", label, rawAdOf(aweme), null, extJson);
    }

    /** A search result ad's event: its creative id (value), log extra and extra. */
    public static void logResultAdEvent(android.content.Context context, String label, String value, String logExtra, String extra) {
        send("result_ad", label, null, value, buildResultAdJson(logExtra, extra));
    }

    public static org.json.JSONObject buildResultAdJson(String logExtra, String extra) {
        org.json.JSONObject json = buildJson("log_extra", logExtra);
        try {
            json.put("extra", extra);
        } catch (org.json.JSONException e) {
            // sent without it
        }
        return json;
    }

    /** The ad's extra JSON (its video, author and refer), never null. */
    public static org.json.JSONObject buildAdJson(android.content.Context context, Aweme aweme, String refer) {
        org.json.JSONObject json = buildExtraJson(context, aweme, refer);
        return json == null ? new org.json.JSONObject() : json;
    }

    public static org.json.JSONObject buildRawAdJson(android.content.Context context, Aweme aweme, String refer, boolean isAppAd) {
        return buildRawAdJsonWithParams(context, aweme, refer, isAppAd, null);
    }

    public static org.json.JSONObject buildRawAdJsonWithParams(android.content.Context context, Aweme aweme, String refer, boolean isAppAd, Map<?, ?> params) {
        org.json.JSONObject json = buildAdJson(context, aweme, refer);
        try {
            json.put("is_app_ad", isAppAd ? "1" : "0");
            if (params != null) {
                for (Map.Entry<?, ?> entry : params.entrySet()) {
                    json.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
            }
        } catch (org.json.JSONException e) {
            // sent without them
        }
        return json;
    }

    public static org.json.JSONObject buildRawAdExtraJson(android.content.Context context, AwemeRawAd rawAd, String refer) {
        return buildJson("refer", refer);
    }

    /** The ad's extra JSON with the caller's keys over it. */
    public static org.json.JSONObject mergeRawAdJson(android.content.Context context, Aweme aweme, org.json.JSONObject extJson) {
        org.json.JSONObject json = buildAdJson(context, aweme, "");
        if (extJson != null) {
            java.util.Iterator<String> keys = extJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    json.put(key, extJson.opt(key));
                } catch (org.json.JSONException e) {
                    // that key is left out
                }
            }
        }
        return json;
    }

    /** The JSON with its event's tag added. */
    public static org.json.JSONObject buildLogExtraJson(android.content.Context context, org.json.JSONObject json, String tag) throws org.json.JSONException {
        org.json.JSONObject result = json == null ? new org.json.JSONObject() : json;
        result.put("tag", tag);
        return result;
    }

    /** An ad's log id: its creative id, 0 without one. */
    public static long getRawAdLogId(AwemeRawAd rawAd) {
        return rawAd == null || rawAd.creativeId == null ? 0L : rawAd.creativeId;
    }

    /** An ad with a creative id is logged. */
    public static boolean canLogRawAd(android.content.Context context, AwemeRawAd rawAd) {
        return getRawAdLogId(rawAd) != 0L;
    }

    /** A live ad (its live ad type set) logs its live show. */
    public static boolean canLogLiveShow(android.content.Context context, Aweme aweme) {
        AwemeRawAd rawAd = rawAdOf(aweme);
        return canLogRawAd(context, rawAd) && rawAd.liveAdType != null;
    }

    /** Runs a log task off the main thread. */
    public static void runAsync(Runnable task) {
        java.util.concurrent.ForkJoinPool.commonPool().execute(task);
    }

    private static org.json.JSONObject buildJson(String key, String value) {
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            json.put(key, value);
        } catch (org.json.JSONException e) {
            // empty
        }
        return json;
    }
}
