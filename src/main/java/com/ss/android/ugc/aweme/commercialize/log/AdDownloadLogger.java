package com.ss.android.ugc.aweme.commercialize.log;

import com.ss.android.ugc.aweme.common.EventLogger;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd;

import java.util.LinkedHashMap;
import java.util.Map;

/** Sends an ad card's events with the ad's creative, log extra and timing. */
public final class AdDownloadLogger {
    public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;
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
        AwemeRawAd rawAd = aweme == null ? null : aweme.getAwemeRawAd();
        Map<String, String> params = new LinkedHashMap<>();
        params.put("tag", "draw_ad");
        params.put("label", label);
        params.put("refer", refer);
        params.put("is_ad_event", "1");
        if (rawAd != null) {
            params.put("value", rawAd.getCreativeIdStr());
            params.put("log_extra", rawAd.logExtra);
        }
        if (extra != null) {
            for (Map.Entry<String, String> entry : extra.entrySet()) {
                params.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        EventLogger.onEvent(label, params);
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
}
