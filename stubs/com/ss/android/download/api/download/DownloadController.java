package com.ss.android.download.api.download;

/**
 * Stand-in for the download SDK's controller of a download's behaviour (the link mode).
 */
public interface DownloadController {
    int getLinkMode();
}
