package com.ss.android.ugc.aweme.miniapp_api.listener.out;

/** Gives the experiment ids (vids) to report with the host's app log, from the current ones. */
public interface IMpUploadVidCallback {
    String getAppBrandVids(String vids);
}
