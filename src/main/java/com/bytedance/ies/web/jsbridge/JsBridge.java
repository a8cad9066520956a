package com.bytedance.ies.web.jsbridge;

import android.webkit.WebView;

import org.json.JSONObject;

/**
 * A web page's JS bridge: native answers and events reach the page's JS as a call of
 * window.JSBridge._handleMessageFromApp with {__msg_type, __event_id, __params}.
 */
public class JsBridge {
    private final WebView webView;

    public JsBridge(WebView webView) {
        this.webView = webView;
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
