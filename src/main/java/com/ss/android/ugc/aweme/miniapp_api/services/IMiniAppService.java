package com.ss.android.ugc.aweme.miniapp_api.services;

import android.content.Context;

import com.ss.android.ugc.aweme.miniapp_api.model.MicroAppInfo;
import com.ss.android.ugc.aweme.miniapp_api.model.params.ExtraParams;

/** The mini-app runtime, as the app calls it. */
public interface IMiniAppService {
    /** Opens the mini app of the schema; false when it can't be opened. */
    boolean openMiniApp(Context context, String schema, ExtraParams extraParams);

    /** Loads the schema's mini app ahead of its opening; a runtime that loads nothing ahead ignores it. */
    default void preloadMiniApp(String schema) {
    }

    /**
     * Opens the given mini app (a collected or searched one); false when it can't be opened, as by
     * a runtime that opens only schemas.
     */
    default boolean openMiniApp(Context context, MicroAppInfo microAppInfo, ExtraParams extraParams) {
        return false;
    }

    /** Fetches the mini app's package ahead of opening it; a runtime that can't preload does nothing. */
    default void preloadMiniApp(String appId, int appBrandType) {
    }

    /**
     * The downloader as other processes reach it; the app's pages all run in one process here, so
     * it is the app's own downloader.
     */
    default com.ss.android.downloadlib.TTDownloader getTTDownloaderIpcService() {
        return com.ss.android.downloadlib.TTDownloader.inst(null);
    }
}
