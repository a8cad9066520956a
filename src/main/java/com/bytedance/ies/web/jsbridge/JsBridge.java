package com.bytedance.ies.web.jsbridge;

import android.webkit.WebView;

import org.json.JSONObject;

/**
 * A web page's JS bridge: native answers and events reach the page's JS as a call of
 * window.JSBridge._handleMessageFromApp with {__msg_type, __event_id, __params}.
 */
public class JsBridge {
    private final WebView webView;

    private final java.util.Map<String, com.ss.android.ugc.aweme.fe.base.BaseCommonJavaMethod> javaMethods =
            new java.util.HashMap<>();

    /** Takes the calls whose names no Java method is registered under (a container's bridges). */
    public interface Fallback {
        void call(String func, JSONObject params, String callbackId);
    }

    private Fallback fallback;

    public JsBridge(WebView webView) {
        this.webView = webView;
        webView.addJavascriptInterface(this, "JS2NativeBridge");
    }

    public void setFallback(Fallback fallback) {
        this.fallback = fallback;
    }

    private final java.util.Map<String, JsCallHandler> callHandlers = new java.util.HashMap<>();

    /** Registers a handler of the page's calls by that name; its answer is the result it fills. */
    public void registerJsCallHandler(String name, JsCallHandler handler) {
        callHandlers.put(name, handler);
    }

    /** Gives the page a JS module under its name (window[name]); the module sends its events through this bridge. */
    public void registerJsModule(String name, Object module) {
        webView.addJavascriptInterface(module, name);
    }

    /** Registers a native method that the page's JS calls by name. */
    public void registerJavaMethod(String name, com.ss.android.ugc.aweme.fe.base.BaseCommonJavaMethod method) {
        javaMethods.put(name, method);
    }

    /**
     * A call of the page's JS (window.JS2NativeBridge.call): {func, params, __callback_id}. The
     * registered method runs on the main thread; its answer goes back as a callback message.
     */
    @android.webkit.JavascriptInterface
    public void call(String message) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            try {
                JSONObject msg = new JSONObject(message);
                com.ss.android.ugc.aweme.fe.base.BaseCommonJavaMethod method = javaMethods.get(msg.optString("func"));
                String callbackId = msg.optString("__callback_id");
                JSONObject params = msg.optJSONObject("params") == null ? new JSONObject() : msg.optJSONObject("params");
                JsCallHandler handler = callHandlers.get(msg.optString("func"));
                if (method == null && handler != null) {
                    JsMsg call = new JsMsg();
                    call.type = "call";
                    call.func = msg.optString("func");
                    call.callback_id = callbackId;
                    call.params = params;
                    JSONObject result = new JSONObject();
                    handler.call(call, result);
                    sendCallback(callbackId, result);
                    return;
                }
                if (method == null) {
                    if (fallback != null) {
                        fallback.call(msg.optString("func"), params, callbackId);
                    }
                    return;
                }
                method.handle(params, data -> sendCallback(callbackId, data));
            } catch (Exception e) {
                android.util.Log.w("JsBridge", "bad JS call " + message, e);
            }
        });
    }

    /** Answers the page's call of that callback id. */
    public void sendCallback(String callbackId, Object data) {
        JSONObject msg = new JSONObject();
        try {
            msg.put("__msg_type", "callback").put("__callback_id", callbackId).put("__params", data);
        } catch (org.json.JSONException ignored) {
        }
        webView.evaluateJavascript("javascript:JSBridge._handleMessageFromApp(" + msg + ")", null);
    }

    public void sendJsEvent(String event, JSONObject params) {
        JSONObject msg = new JSONObject();
        try {
            msg.put("__msg_type", "event").put("__event_id", event).put("__params", params);
        } catch (org.json.JSONException ignored) {
        }
        webView.evaluateJavascript("javascript:JSBridge._handleMessageFromApp(" + msg + ")", null);
    }
}
