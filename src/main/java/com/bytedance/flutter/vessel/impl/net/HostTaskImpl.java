package com.bytedance.flutter.vessel.impl.net;

import android.view.View;

import com.ss.android.socialbase.downloader.downloader.Downloader;

/**
 * The host's network tasks for a Flutter page: a file download whose progress, completion and
 * failure go back to the page of the given view.
 */
public class HostTaskImpl {
    /** Downloads url into savePath/name; gives the download's id. */
    public int download(View view, String url, String savePath, String name) {
        return Downloader.with(view.getContext())
                .url(url)
                .savePath(savePath)
                .name(name)
                .subThreadListener(new TaskDownloadListener(this, view))
                .download();
    }
}
