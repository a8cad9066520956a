package com.android.ttcjpaysdk.ttcjpayapi;

import com.android.ttcjpaysdk.base.adapter.ILoadingAdapter;
import com.android.ttcjpaysdk.base.adapter.IToastAdapter;

/**
 * The pay SDK's entry: the host's toast, loading and monitor adapters that its pages use, and the
 * H5 cash desk. The cash desk's page lives on the pay server, which this app has not got: the
 * order goes straight to its third-party pay app through PayRequest (the pay apps' stand-ins
 * answer not paid), and the observer hears the cashier's events and the result.
 */
public final class TTCJPayUtils {
    private static final TTCJPayUtils INSTANCE = new TTCJPayUtils();

    private IToastAdapter toastAdapter;
    private ILoadingAdapter loadingAdapter;
    private TTCJPayMonitor monitor;
    private android.content.Context context;
    private TTCJPayObserver observer;
    private java.util.Map<String, String> riskInfo = new java.util.HashMap<>();
    private java.util.Map<String, String> loginToken = new java.util.HashMap<>();
    /** The merchant and user of the last checkout data asked for ahead (app id, merchant id, uid). */
    private String[] prefetched;

    private TTCJPayUtils() {
    }

    public static TTCJPayUtils getInstance() {
        return INSTANCE;
    }

    public TTCJPayUtils setToastAdapter(IToastAdapter adapter) {
        toastAdapter = adapter;
        return this;
    }

    public IToastAdapter getToastAdapter() {
        return toastAdapter;
    }

    public TTCJPayUtils setLoadingAdapter(ILoadingAdapter adapter) {
        loadingAdapter = adapter;
        return this;
    }

    public ILoadingAdapter getLoadingAdapter() {
        return loadingAdapter;
    }

    public TTCJPayUtils setContext(android.content.Context context) {
        this.context = context;
        return this;
    }

    /**
     * Asks for the H5 cash desk's checkout data ahead of time; with no pay server nothing is
     * fetched, but the next cash desk of that merchant reports that its data was asked for.
     */
    public void preLoadCheckoutCounterDataForH5(String appId, String merchantId, String uid, String extra, String exts) {
        prefetched = new String[]{appId, merchantId, uid};
    }

    /** Whether the cash desk's page hides the status bar; here it shows no page. */
    public TTCJPayUtils setIsHideStatusBar(boolean hide) {
        return this;
    }

    public TTCJPayUtils setRiskInfoParams(java.util.Map<String, String> params) {
        riskInfo = params;
        return this;
    }

    public TTCJPayUtils setLoginToken(java.util.Map<String, String> token) {
        loginToken = token;
        return this;
    }

    public TTCJPayUtils setObserver(TTCJPayObserver observer) {
        this.observer = observer;
        return this;
    }

    /**
     * Opens the cash desk for the order (order_info: {data: {sdk_info, trade_info, merchant_id}}):
     * wallet_cashier_imp, then the payment through PayRequest; its code comes back as
     * wallet_cashier_result (paid) or wallet_cashier_cancel / wallet_cashier_confirm_error, and as the
     * observer's pay callback with pay_info {amount, paytype} of the order's trade info. Without an
     * activity to pay from, the cash desk reports wallet_cashier_sdk_error and code 1.
     */
    public void openH5CashDesk(String url, org.json.JSONObject payInfo, org.json.JSONObject channelInfo, int fullPage, String navBarColor) {
        final TTCJPayObserver listener = observer;
        org.json.JSONObject data = payInfo.optJSONObject("data");
        org.json.JSONObject trade = data != null ? data.optJSONObject("trade_info") : null;
        String merchantId = data != null ? data.optString("merchant_id") : "";
        java.util.Map<String, String> imp = new java.util.HashMap<>();
        imp.put("url", url);
        imp.put("did", riskInfo.get("did"));
        imp.put("has_session", loginToken.get("sessionid") != null && !loginToken.get("sessionid").isEmpty() ? "1" : "0");
        imp.put("prefetched", prefetched != null && prefetched[1].equals(merchantId) ? "1" : "0");
        notifyEvent(listener, "wallet_cashier_imp", imp);
        final java.util.Map<String, String> callBackInfo = new java.util.HashMap<>();
        org.json.JSONObject info = new org.json.JSONObject();
        try {
            info.put("amount", trade != null ? trade.optString("amount") : "")
                    .put("paytype", trade != null ? String.valueOf(trade.optInt("way", 1)) : "");
        } catch (org.json.JSONException ignored) {
        }
        callBackInfo.put("pay_info", info.toString());
        if (!(context instanceof android.app.Activity)) {
            notifyEvent(listener, "wallet_cashier_sdk_error", new java.util.HashMap<>());
            if (listener != null) {
                listener.onPayCallback(new TTCJPayResult(1, callBackInfo));
            }
            return;
        }
        notifyEvent(listener, "wallet_cashier_confirm_click", new java.util.HashMap<>());
        String wxAppId = channelInfo.optString("wx_app_id");
        new com.android.ttcjpaysdk.thirdparty.PayRequest(context, trade != null ? trade.optString("trade_no") : "", wxAppId, payInfo, result -> {
            int code = result.optInt("code", 1);
            java.util.Map<String, String> params = new java.util.HashMap<>();
            params.put("code", String.valueOf(code));
            notifyEvent(listener, code == 0 ? "wallet_cashier_result" : code == 2 ? "wallet_cashier_cancel" : "wallet_cashier_confirm_error", params);
            if (listener != null) {
                listener.onPayCallback(new TTCJPayResult(code, callBackInfo));
            }
        }).pay();
    }

    private static void notifyEvent(TTCJPayObserver listener, String type, java.util.Map<String, String> params) {
        if (listener != null) {
            listener.onEvent(type, params);
        }
    }

    public TTCJPayUtils setMonitor(TTCJPayMonitor monitor) {
        this.monitor = monitor;
        return this;
    }

    public TTCJPayMonitor getMonitor() {
        return monitor;
    }
}
