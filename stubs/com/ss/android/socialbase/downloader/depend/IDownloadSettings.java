package com.ss.android.socialbase.downloader.depend;

import org.json.JSONObject;

/** Stand-in for the downloader's settings source. */
public interface IDownloadSettings {
    JSONObject get();
}
