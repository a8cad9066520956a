package com.bytedance.sdk.account.utils;

import android.content.Context;
import android.widget.Toast;

/** Stand-in for the account SDK's toast helper: a short system toast. */
public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
