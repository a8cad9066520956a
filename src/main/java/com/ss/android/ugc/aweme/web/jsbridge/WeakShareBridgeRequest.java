package com.ss.android.ugc.aweme.web.jsbridge;

import android.content.Context;

import com.bytedance.ies.web.jsbridge.JsBridge;

/** Asks for a page's share bridge that holds its context only weakly. */
public final class WeakShareBridgeRequest {
    public final Context context;
    public final JsBridge bridge;

    public WeakShareBridgeRequest(Context context, JsBridge bridge) {
        this.context = context;
        this.bridge = bridge;
    }
}
