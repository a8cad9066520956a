package com.android.ttcjpaysdk.ttcjpayapi;

import com.android.ttcjpaysdk.base.adapter.ILoadingAdapter;
import com.android.ttcjpaysdk.base.adapter.IToastAdapter;

/** The pay SDK's entry: the host's toast, loading and monitor adapters that its pages use. */
public final class TTCJPayUtils {
    private static final TTCJPayUtils INSTANCE = new TTCJPayUtils();

    private IToastAdapter toastAdapter;
    private ILoadingAdapter loadingAdapter;
    private TTCJPayMonitor monitor;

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

    public TTCJPayUtils setMonitor(TTCJPayMonitor monitor) {
        this.monitor = monitor;
        return this;
    }

    public TTCJPayMonitor getMonitor() {
        return monitor;
    }
}
