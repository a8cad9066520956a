package com.ss.android.ugc.aweme.miniapp_api.listener;

import org.json.JSONObject;

/** Told the result of a host action that the mini app started. */
public interface MpResultCallback {
    void onResult(JSONObject result);
}
