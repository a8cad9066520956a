package com.ss.android.ugc.aweme.web.jsbridge;

import android.content.Context;

import com.bytedance.ies.web.jsbridge.JsBridge;

import java.lang.ref.WeakReference;

/** Asks for a page's share bridge: the page's context, its JS bridge and the page that hosts it. */
public final class ShareBridgeRequest {
    public final Context context;
    public final JsBridge bridge;
    public final WeakReference<Context> host;

    public ShareBridgeRequest(Context context, JsBridge bridge, WeakReference<Context> host) {
        this.context = context;
        this.bridge = bridge;
        this.host = host;
    }
}
