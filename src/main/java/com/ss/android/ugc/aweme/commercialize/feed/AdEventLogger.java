/*
 * Declares the feed's ad analytics as one interface that callers send events through, leaving how
 * each event is built and sent to the implementation. Most methods take a Context. Many also take
 * the Aweme or raw ad the event is about, and the others take the tag, label, log extra or value
 * as strings. Two methods return data instead of sending: buildLogExtraJson and getRawAdLogId.
 */
package com.ss.android.ugc.aweme.commercialize.feed;

import android.content.Context;

import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.discover.model.Banner;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd;
import com.ss.android.ugc.aweme.profile.model.FollowStatus;

import kotlin.jvm.functions.Function2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The feed's ad analytics: the events of feed, homepage, discovery-banner and search-result ads and
 * their track URLs.
 */
public interface AdEventLogger {
    void sendAdLog(Context context, String tag, String label, String logExtra, String refer, String value);
    void logAdEvent(Context context, Aweme aweme, String eventName);
    void logAdEventWithLabel(Context context, String label, Aweme aweme);
    /**
     * AdDownloadLogger's static methods of these two names show how they relate. The first lets
     * logInterceptor take the event, and only if it does not, calls the second with a null extra
     * tag. The second adds extValue as ext_value and extraTag as extra_tag.
     */
    void logAdEventWithDuration(Context context, String tag, String label, JSONObject extJson, String value, long extValue);
    void logAdEventWithDurationTag(Context context, String tag, String label, JSONObject extJson, String value, long extValue, String extraTag);
    void logAdVisit(Context context, Aweme aweme);
    void logAdEventSimple(Context context, String tag, String label, String value);
    void logAdLabelEvent(Context context, Aweme aweme, String label);
    void logAdTypeEvent(Context context, String tag, String label, String value);
    void logRawAdEvent(Context context, String tag, String label, Aweme aweme);
    void logAdLabelClick(Context context, Aweme aweme);
    void logAdHideApp(Context context, AwemeRawAd awemeRawAd, String tag);
    void logAdStatus(Context context, Aweme aweme, String status);
    void logAdShow(Context context, Aweme aweme);
    void logAdShowAt(Context context, Aweme aweme, int position);
    void logAdReferShow(Context context, Aweme aweme, String label, String refer);
    void logShowFailed(Context context, Aweme aweme, JSONObject extJson);
    void logCommentSign(Context context, Aweme aweme);
    void logShareSign(Context context, Aweme aweme);
    void logAsyncAdEvent(Context context, Aweme aweme);
    void logAdLink(Context context, Aweme aweme);
    void logAdCompletion(Context context, Aweme aweme);
    void logAdDefaultEvent(Context context, Aweme aweme);
    void logFollowStatus(Context context, Aweme aweme, FollowStatus followStatus);
    void logFollowStatusClick(Context context, Aweme aweme, FollowStatus followStatus);
    void logDownloadFailed(Aweme aweme);
    void logHomepageFollowClick(Context context, Aweme aweme);
    void logHomepageCallClick(Context context, Aweme aweme);
    void logHomepageDownloadClick(Context context, Aweme aweme);
    void logHomepageWebsiteClick(Context context, Aweme aweme);
    void logDrawAdShow(Aweme aweme);
    void logLiveShow(Context context, Aweme aweme);
    void logPlayFailed(Context context, Aweme aweme);
    void logShowResult(Context context, String value, String logExtra, String extra);
    void logOtherClickEvent(Context context, String value, String logExtra, String extra);
    void logOtherClickResult(Context context, String value, String logExtra, String extra, String index);
    void logOtherShowResult(Context context, String value, String logExtra, String extra, String index);
    void logLogoClick(Context context, Aweme aweme);
    void logLogoShow(Context context, Aweme aweme);
    void logBannerShow(Context context, Banner banner, int order);
    void logBannerClick(Context context, Banner banner, int order);
    /**
     * Callers must handle JSONException. AdDownloadLogger's static version puts the tag into the
     * given JSON, or into a new one when it is null, and returns that object.
     */
    JSONObject buildLogExtraJson(Context context, JSONObject json, String tag) throws JSONException;
    /**
     * AdDownloadLogger's static version returns the creative id, or 0 for a null ad or a null id,
     * and its canLogRawAd treats 0 as not loggable.
     */
    long getRawAdLogId(AwemeRawAd awemeRawAd);
    /**
     * The callback has the Function2 shape that TrackCallbackWrapper takes; the wrapper invokes it
     * with each sent URL and true.
     */
    void sendTrackUrls(String label, UrlModel urlModel, Long creativeId, String logExtra, Function2<Object, Boolean, Object> callback);
}
