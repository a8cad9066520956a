package com.ss.android.downloadlib.applink;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the download SDK's app-link registry (the SDK can't be had): the ads whose apps are
 * opened by their app link, as the SDK is told of them.
 */
public final class AdAppLinkUtils {
    private static final Set<Long> APP_LINK_ADS = ConcurrentHashMap.newKeySet();

    private AdAppLinkUtils() {
    }

    public static void markAppLinkAd(long creativeId) {
        APP_LINK_ADS.add(creativeId);
    }

    public static boolean isAppLinkAd(Long creativeId) {
        return creativeId != null && APP_LINK_ADS.contains(creativeId);
    }
}
