package com.ss.android.ugc.aweme.miniapp_api.listener;

/** Told when the host has set up the mini-app runtime. */
public interface OnMiniAppInitCompleteListener {
    void onComplete();
}
