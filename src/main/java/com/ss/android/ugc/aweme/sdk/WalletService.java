package com.ss.android.ugc.aweme.sdk;

import android.util.Log;

/**
 * The app's wallet service, one per process. The wallet account itself lives on the pay backend,
 * which this app has not got: a sync only asks for a fresh balance on the next wallet page.
 */
public class WalletService implements IWalletService {
    private static final WalletService INSTANCE = new WalletService();

    /** Times the wallet was asked to sync. */
    int syncCount;

    public static Object createIWalletServicebyMonsterPlugin(boolean unused) {
        return INSTANCE;
    }

    /** Takes WeChat's pay answers for the wallet (WXPayEntryActivity hands them on). */
    public com.tencent.mm.opensdk.openapi.IWXAPIEventHandler getWXEventHandler() {
        return new WalletService$1(this);
    }

    /** A page's wallet method: syncWallet, once the page's payment is done. */
    @Override
    public java.util.Map<String, com.bytedance.ies.web.jsbridge.JsCallHandler> buildJavaMethods(
            java.lang.ref.WeakReference<android.content.Context> context, com.bytedance.ies.web.jsbridge.JsBridgeCallback jsCallback) {
        java.util.Map<String, com.bytedance.ies.web.jsbridge.JsCallHandler> methods = new java.util.HashMap<>();
        methods.put("syncWallet", (msg, result) -> {
            syncWallet();
            result.put("code", 1);
        });
        return methods;
    }

    @Override
    public void syncWallet() {
        syncCount++;
        Log.i("WalletService", "sync wallet");
    }
}
