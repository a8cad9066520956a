package com.ss.android.ugc.aweme.sdk.wallet.app;

/** The wallet's process-wide state: the order that is being paid now ("" when none). */
public final class WalletSDKContext {
    private static final WalletSDKContext INSTANCE = new WalletSDKContext();

    private String currentOrderId = "";

    private WalletSDKContext() {
    }

    public static WalletSDKContext getInstance() {
        return INSTANCE;
    }

    public String getCurrentOrderId() {
        return currentOrderId;
    }

    public void setCurrentOrderId(String orderId) {
        currentOrderId = orderId;
    }
}
