/*
 * Sends search-page ad events through AdReportUtils.logAdEvent. The four public result methods
 * differ only in the label they pass to reportResult, which logs under the tag "result_ad" with a
 * JSON extra built from the refer and log-extra strings. reportAdEvent instead builds the extra
 * from the ad object and adds the play position of a long-video source. Every method first asks
 * PatchProxy whether to skip its body, and returns early when the answer is supported.
 */
package com.ss.android.ugc.aweme.ad.search.event;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.common_business.report.AdReportUtils;
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd;
import com.ss.android.ugc.aweme.longvideo.LongVideoDataSource;
import com.ss.android.ugc.commercialize.base_runtime.log.AdEventJson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索页广告的事件埋点类
 */
public final class AdEventReporter {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Any JSONException while filling the object is swallowed, so the returned object may hold
     * only the keys put before the failure; is_ad_event is set to the string "1", not a number.
     */
    private static JSONObject buildExtraJson(String refer, String log_extra) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{refer, log_extra}, null, quickRedirect, true, 52684);
        if (proxy.isSupported) {
            return (JSONObject) proxy.result;
        }
        JSONObject extraJson = new JSONObject();
        try {
            extraJson.put("refer", refer);
            extraJson.put("log_extra", log_extra);
            extraJson.put("is_ad_event", "1");
        } catch (JSONException unused) {
        }
        return extraJson;
    }

    public static void reportShow(String adId, String refer, String logExtra) {
        if (PatchProxy.proxy(new Object[]{adId, refer, logExtra}, null, quickRedirect, true, 52683).isSupported) {
            return;
        }
        reportResult("show", adId, refer, logExtra);
    }

    public static void reportAdEvent(String tag, String label, String refer, AwemeRawAd awemeRawAd, LongVideoDataSource dataSourceManager) {
        // A null ad means nothing is built or logged.
        if (PatchProxy.proxy(new Object[]{tag, label, refer, awemeRawAd, dataSourceManager}, null, quickRedirect, true, 52681).isSupported || awemeRawAd == null) {
            return;
        }
        Map<String, Object> hashMap = new HashMap<>();
        // play_time is the source's current sequence number plus one, so a sequence of 0 is logged
        // as 1.
        int position = dataSourceManager.getCurrentVideoSeq().intValue() + 1;
        hashMap.put("play_time", Integer.valueOf(position));

        JSONObject adJsonBuilder = new AdEventJson.AdJsonBuilder().setAd(awemeRawAd).build();
        try {
            adJsonBuilder.put("refer", refer);
            // The map is serialized with Gson into a JSON string, so ad_extra_data is stored as
            // text, for example {"play_time":1}, not as a nested object.
            adJsonBuilder.put("ad_extra_data", new Gson().toJson(hashMap));
        } catch (JSONException unused) {
        }
        AdReportUtils.logAdEvent(tag, label, adJsonBuilder, AdReportUtils.getValue(awemeRawAd), AdReportUtils.getExtValue(awemeRawAd));
    }

    private static void reportResult(String label, String adId, String refer, String logExtra) {
        if (PatchProxy.proxy(new Object[]{label, adId, refer, logExtra}, null, quickRedirect, true, 52680).isSupported) {
            return;
        }
        // The ad id string goes where reportAdEvent passes the value from AdReportUtils.getValue,
        // and the ext value is fixed at 0.
        AdReportUtils.logAdEvent("result_ad", label, buildExtraJson(refer, logExtra), adId, 0L);
    }

    public static void reportClick(String adId, String refer, String logExtra) {
        if (PatchProxy.proxy(new Object[]{adId, refer, logExtra}, null, quickRedirect, true, 52685).isSupported) {
            return;
        }
        reportResult("click", adId, refer, logExtra);
    }

    public static void reportOtherClick(String adId, String refer, String logExtra) {
        if (PatchProxy.proxy(new Object[]{adId, refer, logExtra}, null, quickRedirect, true, 52682).isSupported) {
            return;
        }
        reportResult("otherclick", adId, refer, logExtra);
    }

    public static void reportOtherShow(String adId, String refer, String logExtra) {
        if (PatchProxy.proxy(new Object[]{adId, refer, logExtra}, null, quickRedirect, true, 52679).isSupported) {
            return;
        }
        reportResult("othershow", adId, refer, logExtra);
    }
}
