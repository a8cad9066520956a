package com.ss.android.ugc.aweme.discover.presenter;

import com.bytedance.ies.abmock.ABTestManager;

/** Whether the search transfer page preloads the general search (AB search_gs_preload, off by default). */
public final class GsPreloadManager {
    private GsPreloadManager() {
    }

    public static boolean isPreloadEnabled() {
        return ABTestManager.getInstance().getIntValue(GsPreloadManager.class, true, "search_gs_preload", 31744, 0) == 1;
    }
}
