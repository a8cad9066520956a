package com.ss.android.ugc.aweme.sdk.wallet.module.pay;

/** WeChat pay of the wallet: the page that starts a payment sets the callback that gets WeChat's answer. */
public final class WXPay {
    /** Gets WeChat's result code with the order that was being paid. */
    public interface WXPayResultCallback {
        void onPayResult(int errCode, String orderId);
    }

    private static WXPayResultCallback wxPayResultCallback;

    private WXPay() {
    }

    public static WXPayResultCallback getWXPayResultCallback() {
        return wxPayResultCallback;
    }

    public static void setWXPayResultCallback(WXPayResultCallback callback) {
        wxPayResultCallback = callback;
    }
}
