package com.ss.android.ugc.aweme.web.jsbridge;

import android.content.Context;

import com.bytedance.ies.web.jsbridge.JsBridge;
import com.ss.android.ugc.aweme.ad.event.AdVerifyEvent;
import com.ss.android.ugc.aweme.utils.EventBus2;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * A JS module of a web page, named by its bridge name: it listens for the app's verify event from
 * when it is made and sends its results to the page as its bridge's event.
 */
public abstract class JsModuleBase {
    protected final WeakReference<Context> contextRef;
    protected final JsBridge bridge;

    public JsModuleBase(WeakReference<Context> contextRef, JsBridge bridge) {
        this.contextRef = contextRef;
        this.bridge = bridge;
        EventBus2.register(this);
    }

    public abstract int getNameResId();

    public abstract String getBridgeName();

    public abstract void onVerifyEvent(AdVerifyEvent event);

    protected final void sendResult(JSONObject result) {
        bridge.sendJsEvent(getBridgeName(), result);
    }
}
