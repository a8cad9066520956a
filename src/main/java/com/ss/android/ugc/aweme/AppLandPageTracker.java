package com.ss.android.ugc.aweme;

import com.ss.android.ugc.aweme.app.event.EventBuilder;
import com.ss.android.ugc.aweme.common.EventLogger;

/** Reports what happens on ad landing pages. */
public class AppLandPageTracker {
    /** An ad page went (or was to go) straight to its xpath page. */
    public void trackXpath(long adId, String xpath) {
        EventLogger.logEvent("ad_xpath_direct", EventBuilder.newBuilder()
                .appendParam("ad_id", adId)
                .appendParam("xpath", xpath)
                .getEventMap());
    }
}
