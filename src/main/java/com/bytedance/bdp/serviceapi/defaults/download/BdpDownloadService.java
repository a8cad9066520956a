package com.bytedance.bdp.serviceapi.defaults.download;

import com.bytedance.bdp.bdpbase.service.IBdpService;

/** Downloads a file; the returned id cancels it. */
public interface BdpDownloadService extends IBdpService {
    int downloadFile(BdpDownloadTask downloadTask, BdpDownloadListener listener);

    void cancelDownload(int taskId);
}
