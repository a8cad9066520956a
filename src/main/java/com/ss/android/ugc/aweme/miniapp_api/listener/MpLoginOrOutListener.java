package com.ss.android.ugc.aweme.miniapp_api.listener;

/** Told when the host's user signs in or out. */
public interface MpLoginOrOutListener {
    void onLoginOrOut(boolean login);
}
