package com.ss.android.socialbase.downloader.depend;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * Stand-in for the socialbase downloader SDK's listener base: each event is ignored unless
 * overridden.
 */
public abstract class AbsDownloadListener implements IDownloadListener {
    @Override
    public void onStart(DownloadInfo info) {
    }

    @Override
    public void onProgress(DownloadInfo info) {
    }

    @Override
    public void onSuccessed(DownloadInfo info) {
    }

    @Override
    public void onFailed(DownloadInfo info, BaseException e) {
    }
}
