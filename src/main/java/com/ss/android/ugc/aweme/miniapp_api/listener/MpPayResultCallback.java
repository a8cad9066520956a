package com.ss.android.ugc.aweme.miniapp_api.listener;

/** Told the outcome of a mini-app payment: status, code and channel. */
public interface MpPayResultCallback {
    void payResult(int status, int code, int channel);
}
