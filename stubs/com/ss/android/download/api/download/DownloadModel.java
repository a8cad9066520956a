package com.ss.android.download.api.download;

/**
 * Stand-in for the download SDK's model of an app download: its id, URL, package and name.
 */
public interface DownloadModel {
    long getId();

    String getDownloadUrl();

    String getPackageName();

    String getName();
}
