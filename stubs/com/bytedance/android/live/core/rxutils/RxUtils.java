package com.bytedance.android.live.core.rxutils;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Stand-in for the live SDK's Rx helpers: a request runs on the IO threads and is answered on the
 * main thread.
 */
public final class RxUtils {
    private RxUtils() {
    }

    public static <T> ObservableTransformer<T, T> schedulerTransformer() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
