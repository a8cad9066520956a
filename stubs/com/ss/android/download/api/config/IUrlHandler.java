package com.ss.android.download.api.config;

import android.content.Context;

/** Stand-in for the download SDK's contract for opening a URL through the host. */
public interface IUrlHandler {
    boolean openUrl(Context context, String url);
}
