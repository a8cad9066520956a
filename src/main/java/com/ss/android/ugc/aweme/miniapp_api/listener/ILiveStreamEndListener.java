package com.ss.android.ugc.aweme.miniapp_api.listener;

/** Told when the host's live stream ends. */
public interface ILiveStreamEndListener {
    void onFinish();
}
