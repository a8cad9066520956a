package com.android.ttcjpaysdk.ttcjpayapi;

import com.android.ttcjpaysdk.base.adapter.ILoadingAdapter;
import com.android.ttcjpaysdk.base.adapter.IToastAdapter;

/** The pay SDK's entry: the host's toast, loading and monitor adapters that its pages use. */
public final class TTCJPayUtils {
    private static final TTCJPayUtils INSTANCE = new TTCJPayUtils();

    private IToastAdapter toastAdapter;
    private ILoadingAdapter loadingAdapter;
    private TTCJPayMonitor monitor;
    private android.content.Context context;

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

    /** Asks for the H5 cash desk's checkout data ahead of time; this stand-in has no pay server, so nothing is fetched. */
    public void preLoadCheckoutCounterDataForH5(String appId, String merchantId, String uid, String extra, String exts) {
    }

    public TTCJPayUtils setMonitor(TTCJPayMonitor monitor) {
        this.monitor = monitor;
        return this;
    }

    public TTCJPayMonitor getMonitor() {
        return monitor;
    }
}
