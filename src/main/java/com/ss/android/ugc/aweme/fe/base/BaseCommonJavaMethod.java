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

    public abstract void handle(JSONObject params, ResultCallback callback) throws JSONException;
}
