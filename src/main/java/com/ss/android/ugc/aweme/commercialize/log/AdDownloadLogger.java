package com.ss.android.ugc.aweme.commercialize.log;

import com.ss.android.ugc.aweme.common.EventLogger;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd;

import java.util.LinkedHashMap;
import java.util.Map;

/** Sends an ad card's events with the ad's creative, log extra and timing. */
public final class AdDownloadLogger {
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
}
