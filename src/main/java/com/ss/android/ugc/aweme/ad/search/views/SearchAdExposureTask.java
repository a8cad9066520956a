/*
 * Runnable that checks once whether a SearchAdView's ad is on screen and logs a show the first
 * time it becomes visible. It reads and writes the view's ad, lastCheckTime, checkDeadline,
 * visibleRect and hasExposed fields directly. hasExposed resets whenever the view is off screen,
 * so each return to the screen reports a new show.
 */
package com.ss.android.ugc.aweme.ad.search.views;

import android.graphics.Rect;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.ad.search.event.AdEventReporter;
import com.ss.android.ugc.commercialize.base_runtime.track.AdTrackUtils;

/**
 * 广告曝光检查的task
 */
public final class SearchAdExposureTask implements Runnable {
    public static ChangeQuickRedirect quickRedirect;
    private final SearchAdView adView;

    SearchAdExposureTask(SearchAdView searchAdView) {
        this.adView = searchAdView;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 52715).isSupported) {
            SearchAdView searchAdView = this.adView;
            // Checks stop once a check has run at or after checkDeadline, because lastCheckTime is
            // set to the current time on each pass.
            if (!PatchProxy.proxy(new Object[0], searchAdView, SearchAdView.quickRedirect, false, 52727).isSupported && searchAdView.ad != null && searchAdView.lastCheckTime < searchAdView.checkDeadline) {
                searchAdView.lastCheckTime = System.currentTimeMillis();
                if (searchAdView.visibleRect == null) {
                    // The Rect is allocated once and reused by later checks.
                    searchAdView.visibleRect = new Rect();
                }
                if (!searchAdView.getGlobalVisibleRect(searchAdView.visibleRect) || searchAdView.visibleRect.isEmpty()) {
                    searchAdView.hasExposed = false;
                } else if (!searchAdView.hasExposed) {
                    searchAdView.hasExposed = true;
                    // 首次可见时上报展示
                    if (!PatchProxy.proxy(new Object[0], searchAdView, SearchAdView.quickRedirect, false, 52723).isSupported && searchAdView.ad != null
                            && searchAdView.ad.adType != 1) {
                        String refer;
                        if (searchAdView.isFlashAd()) {
                            refer = "flash";
                        } else {
                            refer = "superstar_region";
                        }
                        AdEventReporter.reportShow(Long.toString(searchAdView.ad.id), refer, searchAdView.ad.logExtra);
                        // Besides the event log, the ad's show tracking URLs are hit through
                        // AdTrackUtils with the creative id and log extra.
                        AdTrackUtils.INSTANCE.track("show", searchAdView.ad.trackUrlList, searchAdView.ad.getCreativeId(), searchAdView.ad.getLogExtra());
                    }
                }
            }
        }
    }
}
