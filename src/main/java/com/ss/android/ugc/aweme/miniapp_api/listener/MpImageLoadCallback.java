package com.ss.android.ugc.aweme.miniapp_api.listener;

/** Told whether an image that the mini app asked the host to load arrived. */
public interface MpImageLoadCallback {
    void onSuccess();

    void onFail();
}
