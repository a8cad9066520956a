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

    @Override
    public void syncWallet() {
        syncCount++;
        Log.i("WalletService", "sync wallet");
    }
}
