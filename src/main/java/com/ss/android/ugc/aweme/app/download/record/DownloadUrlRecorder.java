package com.ss.android.ugc.aweme.app.download.record;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The URLs of the app downloads that the app's pages bound, kept for the process's life. */
public final class DownloadUrlRecorder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final DownloadUrlRecorder INSTANCE = new DownloadUrlRecorder();

    public final Set<String> urls = Collections.synchronizedSet(new HashSet<>());

    private DownloadUrlRecorder() {
    }

    public static DownloadUrlRecorder getInstance() {
        return INSTANCE;
    }
}
