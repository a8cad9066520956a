package com.ss.android.download.api.download;

/**
 * Stand-in for the download SDK's event settings of a download (its event tag).
 */
public interface DownloadEventConfig {
    String getClickButtonTag();
}
