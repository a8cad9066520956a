/*
 * Sends ad analytics events by routing each call (feed ads, raw ads, homepage and banner ads,
 * result pages, tracking URLs) to AdDownloadLogger, the AdLog builder or AdTrackEventLogger. Every
 * method first asks PatchProxy with this instance and patchRedirect. When that reports supported,
 * the method returns, or returns the patch's result, without logging. Many methods then ask
 * PatchProxy a second time as a static call on AdDownloadLogger.patchRedirect, and build and send
 * the event only when that also declines. The class keeps no instance state, so calls may come in
 * any order. The only shared state it touches is the static redirects,
 * AdDownloadLogger.logInterceptor and the AdTrackEventLogger singleton.
 */
package com.ss.android.ugc.aweme.commercialize.feed;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.commercialize.log.AdDownloadLogger;
import com.ss.android.ugc.aweme.commercialize.log.AdLog;
import com.ss.android.ugc.aweme.commercialize.log.AdLogEvent;
import com.ss.android.ugc.aweme.commercialize.log.AdTrackEventLogger;
import com.ss.android.ugc.aweme.commercialize.log.BannerClickCallback;
import com.ss.android.ugc.aweme.commercialize.log.BannerShowCallback;
import com.ss.android.ugc.aweme.commercialize.log.FeedAdAsyncLogTask;
import com.ss.android.ugc.aweme.commercialize.log.RawAdTrackCallback;
import com.ss.android.ugc.aweme.commercialize.utils.AdCheckUtils;
import com.ss.android.ugc.aweme.discover.model.Banner;
import com.ss.android.ugc.aweme.feed.experiment.FeedAdAsyncLogExperiment;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd;
import com.ss.android.ugc.aweme.profile.model.FollowStatus;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.functions.Function2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless and final. Each override runs the patch guards and otherwise hands its arguments to
 * the shared loggers, sometimes adding a fixed tag, label or refer.
 */
public final class AdLogDelegate implements AdEventLogger {
    // Robust hot-patch redirect; a supported patch result replaces the method body.
    public static ChangeQuickRedirect patchRedirect;

    @Override // com.ss.android.ugc.aweme.commercialize.feed.AdEventLogger
    public final void sendAdLog(Context context, String tag, String label, String logExtra, String refer, String value) {
        // Each method passes its own arguments and its own integer to PatchProxy so that a patch
        // can target just this method. The false flag together with the this argument marks an
        // instance call.
        if (PatchProxy.proxy(new Object[]{context, tag, label, logExtra, refer, value}, this, patchRedirect, false, 72840).isSupported) {
            return;
        }
        // Copies the five strings into a fresh AdLog builder and sends it with the context. No
        // field is checked for null or empty here.
        AdLog.newBuilder().tag(tag).label(label).logExtra(logExtra).refer(refer).value(value).send(context);
    }

    @Override // com.ss.android.ugc.aweme.commercialize.feed.AdEventLogger
    public final void logAdEvent(Context context, Aweme aweme, String eventName) {
        if (PatchProxy.proxy(new Object[]{context, aweme, eventName}, this, patchRedirect, false, 72826).isSupported) {
            return;
        }
        // The aweme and event name reach AdDownloadLogger unchanged.
        AdDownloadLogger.logAdEvent(context, aweme, eventName);
    }

    @Override // com.ss.android.ugc.aweme.commercialize.feed.AdEventLogger
    public final void logAdEventWithLabel(Context context, String label, Aweme aweme) {
        if (PatchProxy.proxy(new Object[]{context, label, aweme}, this, patchRedirect, false, 72837).isSupported) {
            return;
        }
        // The label comes before the aweme in this signature, and the same order is kept in the
        // delegated call.
        AdDownloadLogger.logAdEventWithLabel(context, label, aweme);
    }

    @Override // com.ss.android.ugc.aweme.commercialize.feed.AdEventLogger
    public final void logAdEventWithDuration(Context context, String tag, String label, JSONObject extJson, String value, long extValue) {
        if (PatchProxy.proxy(new Object[]{context, tag, label, extJson, value, new Long(extValue)}, this, patchRedirect, false, 72814).isSupported) {
            return;
        }
        // extValue carries the duration. The JSON and value pass through untouched.
        AdDownloadLogger.logAdEventWithDuration(context, tag, label, extJson, value, extValue);
    }

    @Override // com.ss.android.ugc.aweme.commercialize.feed.AdEventLogger
    public final void logAdEventWithDurationTag(Context context, String tag, String label, JSONObject extJson, String value, long extValue, String extraTag) {
        if (PatchProxy.proxy(new Object[]{context, tag, label, extJson, value, new Long(extValue), extraTag}, this, patchRedirect, false, 72827).isSupported) {
            return;
        }
        // The event is only logged here when no interceptor consumes it.
        if (!PatchProxy.proxy(new Object[]{context, tag, label, extJson, value, new Long(extValue), extraTag}, null, AdDownloadLogger.patchRedirect, true, 74179).isSupported
                && (AdDownloadLogger.logInterceptor == null
                || !AdDownloadLogger.logInterceptor.intercept(new AdLogEvent.Params(context, tag, label, value, extValue, extJson)))) {
            // The interceptor gets an AdLogEvent.Params built without extraTag, so it decides on
            // tag, label, value, duration and JSON alone; only the final call sees extraTag. A
            // guard that reports supported on AdDownloadLogger's redirect also stops the log, and
            // a null interceptor always lets it through.
            AdDownloadLogger.logAdEventWithDurationTag(context, tag, label, extJson, value, extValue, extraTag);
        }
    }

    @Override // com.ss.android.ugc.aweme.commercialize.feed.AdEventLogger
    public final void logAdVisit(Context context, Aweme aweme) {
        if (PatchProxy.proxy(new Object[]{context, aweme}, this, patchRedirect, false, 72813).isSupported) {
            return;
        }
        // Only the instance patch guard runs before delegation. The aweme is not checked here.
        AdDownloadLogger.logAdVisit(context, aweme);
    }

    @Override // com.ss.android.ugc.aweme.commercialize.feed.AdEventLogger
    public final void logAdEventSimple(Context context, String tag, String label, String value) {
        if (PatchProxy.proxy(new Object[]{context, tag, label, value}, this, patchRedirect, false, 72805).isSupported) {
            return;
        }
        // The four arguments pass through unchanged, with no empty-string checks.
        AdDownloadLogger.logAdEventSimple(context, tag, label, value);
    }

    @Override // com.ss.android.ugc.aweme.commercialize.feed.AdEventLogger
    public final void logAdLabelEvent(Context context, Aweme aweme, String label) {
        if (PatchProxy.proxy(new Object[]{context, aweme, label}, this, patchRedirect, false, 72799).isSupported) {
            return;
        }
        // The aweme comes before the label here, which is the reverse of logAdEventWithLabel.
        AdDownloadLogger.logAdLabelEvent(context, aweme, label);
    }

    @Override // com.ss.android.ugc.aweme.commercialize.feed.AdEventLogger
    public final void logAdTypeEvent(Context context, String tag, String label, String value) {
        if (PatchProxy.proxy(new Object[]{context, tag, label, value}, this, patchRedirect, false, 72794).isSupported) {
            return;
        }
        // Same argument shape as logAdEventSimple but a different AdDownloadLogger method.
        AdDownloadLogger.logAdTypeEvent(context, tag, label, value);
    }

    @Override // com.ss.android.ugc.aweme.commercialize.feed.AdEventLogger
    public final void logRawAdEvent(Context context, String tag, String label, Aweme aweme) {
        // Returns quietly when the aweme is null or has no raw ad, because logRawAdEvent below
        // needs both the built JSON and the raw ad object.
        if (PatchProxy.proxy(new Object[]{context, tag, label, aweme}, this, patchRedirect, false, 72844).isSupported || aweme == null || aweme.getAwemeRawAd() == null) {
            return;
        }
        // buildAdJson gets an empty string as its third argument. Other callers pass descriptive
        // text such as "raw ad logo click".
        AdDownloadLogger.logRawAdEvent(context, tag, label, AdDownloadLogger.buildAdJson(context, aweme, ""), aweme.getAwemeRawAd());
    }

    @Override // com.ss.android.ugc.aweme.commercialize.feed.AdEventLogger
    public final void logAdLabelClick(Context context, Aweme aweme) {
        if (PatchProxy.proxy(new Object[]{context, aweme}, this, patchRedirect, false, 72846).isSupported) {
            return;
        }
        AdDownloadLogger.logAdLabelClick(context, aweme);
    }

    @Override // com.ss.android.ugc.aweme.commercialize.feed.AdEventLogger
    public final void logAdHideApp(Context context, AwemeRawAd awemeRawAd, String tag) {
        if (PatchProxy.proxy(new Object[]{context, awemeRawAd, tag}, this, patchRedirect, false, 72855).isSupported) {
            return;
        }
        // Three conditions must all hold: the static guard declines, canLogRawAd accepts the
        // context and raw ad, and the tag is non-empty. A null or "" tag drops the event silently.
        if (!PatchProxy.proxy(new Object[]{context, awemeRawAd, tag}, null, AdDownloadLogger.patchRedirect, true, 74146).isSupported
                && AdDownloadLogger.canLogRawAd(context, awemeRawAd) && !TextUtils.isEmpty(tag)) {
            // The label is fixed to "hide_app" and the caller's tag picks the event tag. The JSON
            // comes from the raw ad alone, since no aweme is given.
            AdDownloadLogger.logRawAdEvent(context, tag, "hide_app",
                    AdDownloadLogger.buildRawAdExtraJson(context, awemeRawAd, "ad hide app event"), awemeRawAd);
        }
    }

    @Override // com.ss.android.ugc.aweme.commercialize.feed.AdEventLogger
    public final void logAdStatus(Context context, Aweme aweme, String status) {
        if (PatchProxy.proxy(new Object[]{context, aweme, status}, this, patchRedirect, false, 72821).isSupported) {
            return;
        }
        AdDownloadLogger.logAdStatus(context, aweme, status);
    }

    @Override // com.ss.android.ugc.aweme.commercialize.feed.AdEventLogger
    public final void logAdShow(Context context, Aweme aweme) {
        if (PatchProxy.proxy(new Object[]{context, aweme}, this, patchRedirect, false, 72810).isSupported) {
            return;
        }
        // A show is logged through logFollowStatus with a null FollowStatus, so show events share
        // that path with logFollowStatus below.
        if (!PatchProxy.proxy(new Object[]{context, aweme}, null, AdDownloadLogger.patchRedirect, true, 74253).isSupported) {
            AdDownloadLogger.logFollowStatus(context, aweme, (FollowStatus) null);
        }
    }

    @Override // com.ss.android.ugc.aweme.commercialize.feed.AdEventLogger
    public final void logAdShowAt(Context context, Aweme aweme, int position) {
        if (PatchProxy.proxy(new Object[]{context, aweme, Integer.valueOf(position)}, this, patchRedirect, false, 72838).isSupported) {
            return;
        }
        // The position passes through as an int with no range check.
        AdDownloadLogger.logAdShowAt(context, aweme, position);
    }

    @Override // com.ss.android.ugc.aweme.commercialize.feed.AdEventLogger
    public final void logAdReferShow(Context context, Aweme aweme, String label, String refer) {
        if (PatchProxy.proxy(new Object[]{context, aweme, label, refer}, this, patchRedirect, false, 72819).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{context, aweme, label, refer}, null, AdDownloadLogger.patchRedirect, true, 74220).isSupported) {
            // The map holds a single "refer" entry. A null refer is stored as is, since HashMap
            // accepts null values.
            Map map = new HashMap<>();
            map.put("refer", refer);
            // The caller's label becomes the event name. false is passed as the fourth argument of
            // buildRawAdJsonWithParams, as logPlayFailed does for buildRawAdJson.
            AdDownloadLogger.sendRawAdEvent(context, label, aweme,
                    AdDownloadLogger.buildRawAdJsonWithParams(context, aweme, "raw ad other", false, map));
        }
    }

    @Override // com.ss.android.ugc.aweme.commercialize.feed.AdEventLogger
    public final void logShowFailed(Context context, Aweme aweme, JSONObject extJson) {
        if (PatchProxy.proxy(new Object[]{context, aweme, extJson}, this, patchRedirect, false, 72839).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{context, aweme, extJson}, null, AdDownloadLogger.patchRedirect, true, 74188).isSupported) {
            // The event name is fixed to "show_failed". The caller's extJson is combined with the
            // raw ad JSON by mergeRawAdJson, not sent alone.
            AdDownloadLogger.sendRawAdEvent(context, "show_failed", aweme,
                    AdDownloadLogger.mergeRawAdJson(context, aweme, extJson));
        }
    }

    @Override // com.ss.android.ugc.aweme.commercialize.feed.AdEventLogger
    public final void logCommentSign(Context context, Aweme aweme) {
        if (PatchProxy.proxy(new Object[]{context, aweme}, this, patchRedirect, false, 72820).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{context, aweme}, null, AdDownloadLogger.patchRedirect, true, 74221).isSupported) {
            // Uses tag "draw_ad" and label "otherclick". Only the refer "comment_sign" tells this
            // apart from logShareSign.
            AdLog.newBuilder().tag("draw_ad").label("otherclick").fromAweme(aweme).refer("comment_sign").send(context);
        }
    }

    @Override // com.ss.android.ugc.aweme.commercialize.feed.AdEventLogger
    public final void logShareSign(Context context, Aweme aweme) {
        if (PatchProxy.proxy(new Object[]{context, aweme}, this, patchRedirect, false, 72842).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{context, aweme}, null, AdDownloadLogger.patchRedirect, true, 74418).isSupported) {
            // Same tag and label as logCommentSign. The refer "share_sign" is the only difference.
            AdLog.newBuilder().tag("draw_ad").label("otherclick").fromAweme(aweme).refer("share_sign").send(context);
        }
    }

    @Override // com.ss.android.ugc.aweme.commercialize.feed.AdEventLogger
    public final void logAsyncAdEvent(Context context, Aweme aweme) {
        if (PatchProxy.proxy(new Object[]{context, aweme}, this, patchRedirect, false, 72817).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{context, aweme}, null, AdDownloadLogger.patchRedirect, true, 74305).isSupported) {
            // FeedAdAsyncLogExperiment.get() is read on every call. While it is true, a
            // FeedAdAsyncLogTask is handed to runAsync; otherwise logFeedAdEvent runs on the
            // calling thread.
            if (FeedAdAsyncLogExperiment.get()) {
                AdDownloadLogger.runAsync(new FeedAdAsyncLogTask(context, aweme));
                // This return keeps the synchronous call below from also running, so each event is
                // logged by one path only.
                return;
            }
            AdDownloadLogger.logFeedAdEvent(context, aweme);
        }
    }

    @Override // com.ss.android.ugc.aweme.commercialize.feed.AdEventLogger
    public final void logAdLink(Context context, Aweme aweme) {
        if (PatchProxy.proxy(new Object[]{context, aweme}, this, patchRedirect, false, 72811).isSupported) {
            return;
        }
        // Only the instance patch guard sits in front of this delegation.
        AdDownloadLogger.logAdLink(context, aweme);
    }

    @Override // com.ss.android.ugc.aweme.commercialize.feed.AdEventLogger
    public final void logAdCompletion(Context context, Aweme aweme) {
        if (PatchProxy.proxy(new Object[]{context, aweme}, this, patchRedirect, false, 72853).isSupported) {
            return;
        }
        // Same pattern: guard, then hand the context and aweme to AdDownloadLogger.
        AdDownloadLogger.logAdCompletion(context, aweme);
    }

    @Override // com.ss.android.ugc.aweme.commercialize.feed.AdEventLogger
    public final void logAdDefaultEvent(Context context, Aweme aweme) {
        if (PatchProxy.proxy(new Object[]{context, aweme}, this, patchRedirect, false, 72841).isSupported) {
            return;
        }
        // Same pattern, delegating to logAdDefaultEvent.
        AdDownloadLogger.logAdDefaultEvent(context, aweme);
    }

    @Override // com.ss.android.ugc.aweme.commercialize.feed.AdEventLogger
    public final void logFollowStatus(Context context, Aweme aweme, FollowStatus followStatus) {
        if (PatchProxy.proxy(new Object[]{context, aweme, followStatus}, this, patchRedirect, false, 72845).isSupported) {
            return;
        }
        // followStatus may be null. logAdShow passes null through this same AdDownloadLogger
        // method.
        AdDownloadLogger.logFollowStatus(context, aweme, followStatus);
    }

    @Override // com.ss.android.ugc.aweme.commercialize.feed.AdEventLogger
    public final void logFollowStatusClick(Context context, Aweme aweme, FollowStatus followStatus) {
        if (PatchProxy.proxy(new Object[]{context, aweme, followStatus}, this, patchRedirect, false, 72851).isSupported) {
            return;
        }
        // The click variant takes the same three arguments and uses its own AdDownloadLogger
        // method.
        AdDownloadLogger.logFollowStatusClick(context, aweme, followStatus);
    }

    @Override // com.ss.android.ugc.aweme.commercialize.feed.AdEventLogger
    public final void logDownloadFailed(Aweme aweme) {
        // Takes no context, so the event is built from the raw ad alone. It returns when the aweme
        // is null or isAd() is false.
        if (PatchProxy.proxy(new Object[]{aweme}, this, patchRedirect, false, 72828).isSupported || aweme == null || !aweme.isAd()) {
            return;
        }
        // submit() is used instead of send(context) because no context is available in this
        // method.
        AdLog.newBuilder().tag("draw_ad").label("ad_download_failed").refer("button").fromRawAd(aweme.getAwemeRawAd()).submit();
    }

    @Override // com.ss.android.ugc.aweme.commercialize.feed.AdEventLogger
    public final void logHomepageFollowClick(Context context, Aweme aweme) {
        if (PatchProxy.proxy(new Object[]{context, aweme}, this, patchRedirect, false, 72818).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{context, aweme}, null, AdDownloadLogger.patchRedirect, true, 74256).isSupported) {
            // Goes through sendHomepageAdEvent rather than sendRawAdEvent, with the event name
            // "homepagelink_click" and buildAdJson text "raw ad homepage follow".
            AdDownloadLogger.sendHomepageAdEvent(context, "homepagelink_click", aweme,
                    AdDownloadLogger.buildAdJson(context, aweme, "raw ad homepage follow"));
        }
    }

    @Override // com.ss.android.ugc.aweme.commercialize.feed.AdEventLogger
    public final void logHomepageCallClick(Context context, Aweme aweme) {
        if (PatchProxy.proxy(new Object[]{context, aweme}, this, patchRedirect, false, 72836).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{context, aweme}, null, AdDownloadLogger.patchRedirect, true, 74183).isSupported) {
            // The three homepage click methods share the tag "homepage_ad" and differ only in
            // label: "click_call_dy", "click_download" and "click_website".
            AdLog.newBuilder().tag("homepage_ad").label("click_call_dy").fromAweme(aweme).send(context);
        }
    }

    @Override // com.ss.android.ugc.aweme.commercialize.feed.AdEventLogger
    public final void logHomepageDownloadClick(Context context, Aweme aweme) {
        if (PatchProxy.proxy(new Object[]{context, aweme}, this, patchRedirect, false, 72797).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{context, aweme}, null, AdDownloadLogger.patchRedirect, true, 74048).isSupported) {
            // Label "click_download" is the only difference from the call and website variants.
            AdLog.newBuilder().tag("homepage_ad").label("click_download").fromAweme(aweme).send(context);
        }
    }

    @Override // com.ss.android.ugc.aweme.commercialize.feed.AdEventLogger
    public final void logHomepageWebsiteClick(Context context, Aweme aweme) {
        if (PatchProxy.proxy(new Object[]{context, aweme}, this, patchRedirect, false, 72830).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{context, aweme}, null, AdDownloadLogger.patchRedirect, true, 74264).isSupported) {
            // Label "click_website", with the same tag and aweme-based fields as the other
            // homepage clicks.
            AdLog.newBuilder().tag("homepage_ad").label("click_website").fromAweme(aweme).send(context);
        }
    }

    @Override // com.ss.android.ugc.aweme.commercialize.feed.AdEventLogger
    public final void logDrawAdShow(Aweme aweme) {
        if (PatchProxy.proxy(new Object[]{aweme}, this, patchRedirect, false, 72809).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{aweme}, null, AdDownloadLogger.patchRedirect, true, 74111).isSupported) {
            // Takes no context. The tag is "draw_ad" and the third argument to logAwemeShow is
            // null.
            AdDownloadLogger.logAwemeShow(aweme, "draw_ad", null);
        }
    }

    @Override // com.ss.android.ugc.aweme.commercialize.feed.AdEventLogger
    public final void logLiveShow(Context context, Aweme aweme) {
        if (PatchProxy.proxy(new Object[]{context, aweme}, this, patchRedirect, false, 72847).isSupported) {
            return;
        }
        // canLogLiveShow must accept the context and aweme, otherwise nothing is logged.
        if (!PatchProxy.proxy(new Object[]{context, aweme}, null, AdDownloadLogger.patchRedirect, true, 74370).isSupported
                && AdDownloadLogger.canLogLiveShow(context, aweme)) {
            // "live_show" serves both as the label and as the text passed to buildAdJson.
            AdDownloadLogger.logAwemeAdEvent(context, "draw_ad", "live_show", aweme,
                    AdDownloadLogger.buildAdJson(context, aweme, "live_show"));
        }
    }

    @Override // com.ss.android.ugc.aweme.commercialize.feed.AdEventLogger
    public final void logPlayFailed(Context context, Aweme aweme) {
        if (PatchProxy.proxy(new Object[]{context, aweme}, this, patchRedirect, false, 72792).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{context, aweme}, null, AdDownloadLogger.patchRedirect, true, 74290).isSupported) {
            // The event name is fixed to "play_failed". The JSON comes from buildRawAdJson with
            // false, matching logAdReferShow's builder flag.
            AdDownloadLogger.sendRawAdEvent(context, "play_failed", aweme,
                    AdDownloadLogger.buildRawAdJson(context, aweme, "raw ad play failed", false));
        }
    }

    @Override // com.ss.android.ugc.aweme.commercialize.feed.AdEventLogger
    public final void logShowResult(Context context, String value, String logExtra, String extra) {
        if (PatchProxy.proxy(new Object[]{context, value, logExtra, extra}, this, patchRedirect, false, 72816).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{context, value, logExtra, extra}, null, AdDownloadLogger.patchRedirect, true, 74168).isSupported) {
            // The label is "show". logOtherClickEvent uses the same logResultAdEvent path with
            // "otherclick".
            AdDownloadLogger.logResultAdEvent(context, "show", value, logExtra, extra);
        }
    }

    @Override // com.ss.android.ugc.aweme.commercialize.feed.AdEventLogger
    public final void logOtherClickEvent(Context context, String value, String logExtra, String extra) {
        if (PatchProxy.proxy(new Object[]{context, value, logExtra, extra}, this, patchRedirect, false, 72825).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{context, value, logExtra, extra}, null, AdDownloadLogger.patchRedirect, true, 74308).isSupported) {
            // Same four strings as logShowResult; only the label changes.
            AdDownloadLogger.logResultAdEvent(context, "otherclick", value, logExtra, extra);
        }
    }

    @Override // com.ss.android.ugc.aweme.commercialize.feed.AdEventLogger
    public final void logOtherClickResult(Context context, String value, String logExtra, String extra, String index) {
        if (PatchProxy.proxy(new Object[]{context, value, logExtra, extra, index}, this, patchRedirect, false, 72835).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{context, value, logExtra, extra, index}, null, AdDownloadLogger.patchRedirect, true, 74129).isSupported) {
            // buildResultAdJson combines logExtra and extra into the base JSON that then receives
            // the extra field.
            JSONObject extJson = AdDownloadLogger.buildResultAdJson(logExtra, extra);
            Map map = new HashMap<>();
            map.put("index", index);
            try {
                // ad_extra_data is stored as a JSON string, not as a nested object. For index "2",
                // Gson yields the text {"index":"2"}, which is put in as one string value.
                extJson.put("ad_extra_data", new Gson().toJson(map));
            } catch (JSONException ignored) {
                // the event is still sent without the extra data
            }
            // Tag "result_ad", label "otherclick" and duration fixed at 0L, with the caller's
            // value.
            AdDownloadLogger.logAdEventWithDuration(context, "result_ad", "otherclick", extJson, value, 0L);
        }
    }

    @Override // com.ss.android.ugc.aweme.commercialize.feed.AdEventLogger
    public final void logOtherShowResult(Context context, String value, String logExtra, String extra, String index) {
        if (PatchProxy.proxy(new Object[]{context, value, logExtra, extra, index}, this, patchRedirect, false, 72823).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{context, value, logExtra, extra, index}, null, AdDownloadLogger.patchRedirect, true, 74257).isSupported) {
            // Built the same way as in logOtherClickResult. Only the label sent below differs.
            JSONObject extJson = AdDownloadLogger.buildResultAdJson(logExtra, extra);
            Map map = new HashMap<>();
            map.put("index", index);
            try {
                // Again a serialized string, so the index stays a string even when it looks
                // numeric, for example "3" rather than 3.
                extJson.put("ad_extra_data", new Gson().toJson(map));
            } catch (JSONException ignored) {
                // the event is still sent without the extra data
            }
            // Label "othershow" under the same "result_ad" tag, with duration 0L.
            AdDownloadLogger.logAdEventWithDuration(context, "result_ad", "othershow", extJson, value, 0L);
        }
    }

    @Override // com.ss.android.ugc.aweme.commercialize.feed.AdEventLogger
    public final void logLogoClick(Context context, Aweme aweme) {
        if (PatchProxy.proxy(new Object[]{context, aweme}, this, patchRedirect, false, 72843).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{context, aweme}, null, AdDownloadLogger.patchRedirect, true, 74192).isSupported) {
            // The logo click event is sent for any aweme passed in. The tracking URLs below fire
            // only when AdCheckUtils.isRawAd accepts the aweme.
            AdDownloadLogger.sendRawAdEvent(context, "logo_click", aweme,
                    AdDownloadLogger.buildAdJson(context, aweme, "raw ad logo click"));
            if (AdCheckUtils.isRawAd(aweme)) {
                AwemeRawAd awemeRawAd = aweme.getAwemeRawAd();
                // The click track URLs, creative id and log extra all come from the raw ad, and
                // RawAdTrackCallback receives that same raw ad.
                AdTrackEventLogger.instance.sendTrackUrls("click", awemeRawAd.getClickTrackUrlList(), awemeRawAd.getCreativeId(),
                        awemeRawAd.getLogExtra(), new RawAdTrackCallback(awemeRawAd));
            }
        }
    }

    @Override // com.ss.android.ugc.aweme.commercialize.feed.AdEventLogger
    public final void logLogoShow(Context context, Aweme aweme) {
        if (PatchProxy.proxy(new Object[]{context, aweme}, this, patchRedirect, false, 72856).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{context, aweme}, null, AdDownloadLogger.patchRedirect, true, 74287).isSupported) {
            // Unlike logLogoClick, this sends only the event and fires no tracking URLs.
            AdDownloadLogger.sendRawAdEvent(context, "logo_show", aweme,
                    AdDownloadLogger.buildAdJson(context, aweme, "raw ad logo show"));
        }
    }

    @Override // com.ss.android.ugc.aweme.commercialize.feed.AdEventLogger
    public final void logBannerShow(Context context, Banner banner, int order) {
        if (PatchProxy.proxy(new Object[]{context, banner, Integer.valueOf(order)}, this, patchRedirect, false, 72793).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{context, banner, Integer.valueOf(order)}, null, AdDownloadLogger.patchRedirect, true, 74293).isSupported) {
            // One map, holding banner_order as a boxed Integer (order 2 gives {"banner_order":2}),
            // feeds the AdLog extra params, the JSONObject for the track event and
            // BannerShowCallback, so all three see the same order.
            Map map = new HashMap<>();
            map.put("banner_order", order);
            AdLog.newBuilder().label("show").logExtra(banner.getLogExtra()).tag("discovery_ad").refer("banner")
                    .creativeId(Long.valueOf(banner.getCreativeId())).extraParams(map).send(context);
            // Show tracking uses getTrackUrlList. logBannerClick uses getClickTrackUrlList
            // instead.
            AdTrackEventLogger.instance.sendTrackEvent("show", banner.getTrackUrlList(), Long.valueOf(banner.getCreativeId()), banner.getLogExtra(),
                    new JSONObject(map), new BannerShowCallback(map, banner));
        }
    }

    @Override // com.ss.android.ugc.aweme.commercialize.feed.AdEventLogger
    public final void logBannerClick(Context context, Banner banner, int order) {
        if (PatchProxy.proxy(new Object[]{context, banner, Integer.valueOf(order)}, this, patchRedirect, false, 72833).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{context, banner, Integer.valueOf(order)}, null, AdDownloadLogger.patchRedirect, true, 74409).isSupported) {
            Map map = new HashMap<>();
            // Same map shape as logBannerShow. The label "click" under tag "discovery_ad" and
            // refer "banner" is the only change in the AdLog call.
            map.put("banner_order", order);
            AdLog.newBuilder().label("click").logExtra(banner.getLogExtra()).tag("discovery_ad").refer("banner")
                    .creativeId(Long.valueOf(banner.getCreativeId())).extraParams(map).send(context);
            // Click tracking reads the banner's click URL list and reports through
            // BannerClickCallback with the same map.
            AdTrackEventLogger.instance.sendTrackEvent("click", banner.getClickTrackUrlList(), Long.valueOf(banner.getCreativeId()), banner.getLogExtra(),
                    new JSONObject(map), new BannerClickCallback(map, banner));
        }
    }

    @Override // com.ss.android.ugc.aweme.commercialize.feed.AdEventLogger
    public final JSONObject buildLogExtraJson(Context context, JSONObject json, String tag) throws JSONException {
        // A patch's result is cast to JSONObject. Without a patch, any JSONException from
        // AdDownloadLogger.buildLogExtraJson passes up to the caller, as the throws clause
        // declares.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, json, tag}, this, patchRedirect, false, 72796);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        return AdDownloadLogger.buildLogExtraJson(context, json, tag);
    }

    @Override // com.ss.android.ugc.aweme.commercialize.feed.AdEventLogger
    public final long getRawAdLogId(AwemeRawAd awemeRawAd) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{awemeRawAd}, this, patchRedirect, false, 72800);
        if (result.isSupported) {
            // The patch result is a boxed Long, unboxed here to the primitive return type.
            return (Long) result.result;
        }
        return AdDownloadLogger.getRawAdLogId(awemeRawAd);
    }

    @Override // com.ss.android.ugc.aweme.commercialize.feed.AdEventLogger
    public final void sendTrackUrls(String label, UrlModel urlModel, Long creativeId, String logExtra, Function2<Object, Boolean, Object> callback) {
        if (PatchProxy.proxy(new Object[]{label, urlModel, creativeId, logExtra, callback}, this, patchRedirect, false, 72829).isSupported) {
            return;
        }
        // The Kotlin Function2 callback is wrapped in TrackCallbackWrapper before it reaches the
        // shared AdTrackEventLogger instance. The label, url model, creative id and log extra pass
        // through unchanged.
        AdTrackEventLogger.instance.sendTrackUrls(label, urlModel, creativeId, logExtra, new TrackCallbackWrapper(callback));
    }
}
