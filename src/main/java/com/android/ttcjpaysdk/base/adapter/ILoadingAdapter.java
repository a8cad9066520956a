package com.android.ttcjpaysdk.base.adapter;

import android.content.Context;

/** The pay SDK's loading indicator, as the host app shows it. */
public interface ILoadingAdapter {
    void showLoading(Context context, String text);

    void hideLoading();
}
