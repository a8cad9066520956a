package com.ss.android.ugc.aweme.sdk;

import android.content.Context;

import com.bytedance.ies.web.jsbridge.JsBridgeCallback;
import com.bytedance.ies.web.jsbridge.JsCallHandler;

import java.lang.ref.WeakReference;
import java.util.Map;

/** The wallet service as the cross-platform pages use it. */
public interface IWalletService {
    void syncWallet();

    /** The wallet's JS methods for a page (by the name the page calls), with the page's context and JS bridge. */
    Map<String, JsCallHandler> buildJavaMethods(WeakReference<Context> context, JsBridgeCallback jsCallback);
}
