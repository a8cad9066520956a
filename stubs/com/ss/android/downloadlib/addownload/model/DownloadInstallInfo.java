package com.ss.android.downloadlib.addownload.model;

/**
 * Stand-in for the download SDK's install state of one download's app: not installed (default),
 * installed (normal), or installed at an older version than the download's (upgrade).
 */
public class DownloadInstallInfo {
    public static final int DOWNLOAD_INSTALL_DEFAULT = 0;
    public static final int DOWNLOAD_INSTALL_NORMAL = 1;
    public static final int DOWNLOAD_INSTALL_UPGRADE = 2;
    private final int installStatus;

    public DownloadInstallInfo(int installStatus) {
        this.installStatus = installStatus;
    }

    public int getInstallStatus() {
        return installStatus;
    }
}
