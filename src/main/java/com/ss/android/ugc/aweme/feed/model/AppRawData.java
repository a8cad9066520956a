package com.ss.android.ugc.aweme.feed.model;

import java.io.Serializable;

/**
 * The app data of an ad's download, handed to the download service with its ad.
 */
public class AppRawData implements Serializable {
    /** The app's download URL, the key of its download task. */
    @com.google.gson.annotations.SerializedName("download_url")
    public String downloadUrl;

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
