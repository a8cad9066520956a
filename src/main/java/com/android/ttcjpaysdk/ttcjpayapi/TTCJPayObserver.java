package com.android.ttcjpaysdk.ttcjpayapi;

import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.Map;

/** Hears the pay SDK's cash desk: its events, monitor reports, the payment's result and its web view. */
public interface TTCJPayObserver {
    void onEvent(String type, Map<String, String> params);

    void onMonitor(String callType, int errorCode, JSONObject params);

    void onPayCallback(TTCJPayResult result);

    void onWebViewInit(WeakReference<WebView> webView);
}
