package com.ss.android.socialbase.downloader.depend;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

/** Stand-in for the downloader library's listener (part of the small downloader in stubs/). */
public interface IDownloadListener {
    void onPrepare(DownloadInfo info);

    void onStart(DownloadInfo info);

    void onRetry(DownloadInfo info, BaseException e);

    void onRetryDelay(DownloadInfo info, BaseException e);

    void onProgress(DownloadInfo info);

    void onSuccessed(DownloadInfo info);

    void onFailed(DownloadInfo info, BaseException e);

    void onCanceled(DownloadInfo info);

    void onFirstStart(DownloadInfo info);

    void onFirstSuccess(DownloadInfo info);

    void onPause(DownloadInfo info);
}
