package com.ss.android.ugc.aweme.crossplatform.business;

import com.ss.android.ugc.aweme.app.event.EventBuilder;
import com.ss.android.ugc.aweme.common.EventLogger;

/**
 * The ad landing page's show stats (ad_wap_stat): detail_show when the page shows, and the time it
 * stayed shown when it hides or closes. Pages of no ad log nothing.
 */
public class AdWebStatBusiness extends Business {
    private long shownAt;

    AdWebStatBusiness(BusinessProviderImpl host) {
        super(host);
    }

    public void onPageShown() {
        shownAt = System.currentTimeMillis();
        log("detail_show", -1);
    }

    public void onPageHidden(boolean closed) {
        if (shownAt == 0) {
            return;
        }
        log(closed ? "stay_page_close" : "stay_page", System.currentTimeMillis() - shownAt);
        shownAt = 0;
    }

    private void log(String label, long duration) {
        if (params == null || params.adInfo.adId <= 0) {
            return;
        }
        EventBuilder builder = EventBuilder.newBuilder().appendParam("label", label)
                .appendParam("ad_id", params.adInfo.adId);
        if (duration >= 0) {
            builder.appendParam("duration", duration);
        }
        EventLogger.logEvent("ad_wap_stat", builder.params);
    }
}
