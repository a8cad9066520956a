package com.ss.android.ugc.aweme.miniapp_api.listener;

/** Told whether a native library was loaded. */
public interface LoadSoCallback {
    void onResult(boolean loaded);
}
