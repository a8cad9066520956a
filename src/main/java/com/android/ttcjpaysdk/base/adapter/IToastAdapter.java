package com.android.ttcjpaysdk.base.adapter;

import android.content.Context;

/** The pay SDK's toast, as the host app shows it. */
public interface IToastAdapter {
    void showToast(Context context, String text, int duration);
}
