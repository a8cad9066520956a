/*
 * Keeps one process-wide map from download id to its started request. The concurrent map lets
 * several threads read and write it, and a reused id replaces the earlier request.
 */
package com.ss.android.ugc.appdownload.impl;

import com.ss.android.ugc.aweme.download.component_api.DownloadRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The started download requests, by download id. */
public final class DownloadTaskRegistry {
    private static final DownloadTaskRegistry INSTANCE = new DownloadTaskRegistry();
    public final Map<Integer, DownloadRequest> tasks = new ConcurrentHashMap<>();

    private DownloadTaskRegistry() {
    }

    public static DownloadTaskRegistry getInstance() {
        return INSTANCE;
    }
}
