package com.ss.android.ugc.aweme.fe.base;

import com.bytedance.ies.jsbridge.core.JsBridgeCallback;
import com.facebook.react.bridge.ReactContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JS bridge method shared by web pages and React Native pages: it handles a call's params and
 * answers through the result callback. It keeps the page's context (RN) or bridge callback (web).
 */
public abstract class BaseCommonJavaMethod {
    /** Receives the method's answer. */
    public interface ResultCallback {
        void onResult(Object data);
    }

    protected ReactContext reactContext;
    protected JsBridgeCallback bridgeCallback;

    public BaseCommonJavaMethod() {
    }

    public BaseCommonJavaMethod(ReactContext reactContext) {
        this.reactContext = reactContext;
    }

    public BaseCommonJavaMethod(JsBridgeCallback bridgeCallback) {
        this.bridgeCallback = bridgeCallback;
    }

    /** The page that the method serves, held weakly; set by attach. */
    private java.lang.ref.WeakReference<android.content.Context> contextRef;

    /** Binds the method to its page; the method itself comes back, to be registered. */
    public BaseCommonJavaMethod attach(java.lang.ref.WeakReference<android.content.Context> contextRef) {
        this.contextRef = contextRef;
        return this;
    }

    /** The attached page, or null when none was attached or it is gone. */
    public android.content.Context getContext() {
        return contextRef == null ? null : contextRef.get();
    }

    public abstract void handle(JSONObject params, ResultCallback callback) throws JSONException;
}
