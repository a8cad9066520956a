package com.ss.android.socialbase.downloader.depend;

import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

/**
 * Stand-in for the socialbase downloader SDK's listener of one download.
 */
public interface IDownloadListener {
    void onStart(DownloadInfo info);

    void onProgress(DownloadInfo info);

    void onSuccessed(DownloadInfo info);

    void onFailed(DownloadInfo info, BaseException e);

    default void onPrepare(DownloadInfo info) {
    }

    default void onRetry(DownloadInfo info, BaseException e) {
    }

    default void onRetryDelay(DownloadInfo info, BaseException e) {
    }

    default void onCanceled(DownloadInfo info) {
    }

    default void onFirstStart(DownloadInfo info) {
    }

    default void onFirstSuccess(DownloadInfo info) {
    }

    default void onPause(DownloadInfo info) {
    }
}
