/*
 * Gives callers control of downloads keyed by an int id. A download's id comes from its URL and
 * save path through getDownloadId, and getDownloadInfo also accepts that pair. The other methods
 * act on, or return what is held for, a given id.
 */
package com.ss.android.ugc.aweme.download.component_api.service;

import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.ugc.aweme.download.component_api.DownloadRequest;
import com.ss.android.ugc.aweme.download.component_api.model.DownloadCallback;
import com.ss.android.ugc.aweme.download.component_api.model.DownloadParams;

/**
 * The download service's common part: downloads and their requests by id.
 */
public interface IBaseDownloadService {
    void cancel(int id);

    void restart(int id);

    int getDownloadId(String url, String path);

    DownloadInfo getDownloadInfo(int id);

    DownloadInfo getDownloadInfo(String url, String path);

    DownloadRequest getDownloadTask(int id);

    DownloadCallback getPageLifeMonitor(int id);

    DownloadParams getRecyclerViewLifeMonitor(int id);
}
