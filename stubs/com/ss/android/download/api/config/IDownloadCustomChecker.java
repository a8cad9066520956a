package com.ss.android.download.api.config;

/** Stand-in for the download SDK's custom checks asked of the host (the upgrade check). */
public interface IDownloadCustomChecker {
    boolean isOpenUpgradeChecker();
}
