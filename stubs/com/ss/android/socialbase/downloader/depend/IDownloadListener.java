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
}
