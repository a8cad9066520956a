package com.ss.android.ugc.aweme.miniapp_api.listener;

/** Told how a login or binding that the mini app asked for ended. */
public interface ILoginListener {
    void onResult(int type, int errorCode, Object data);
}
