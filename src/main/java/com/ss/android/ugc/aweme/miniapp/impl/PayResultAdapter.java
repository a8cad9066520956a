package com.ss.android.ugc.aweme.miniapp.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.commerce.service.listener.PayResultListener;
import com.ss.android.ugc.aweme.miniapp_api.listener.MpPayResultCallback;

/**
 * Relays pay results to the mini-app callback.
 */
public final class PayResultAdapter implements PayResultListener {
    public static ChangeQuickRedirect patchRedirect;
    private final MpPayResultCallback callback;

    PayResultAdapter(MpPayResultCallback mpPayResultCallback) {
        this.callback = mpPayResultCallback;
    }

    @Override
    public final void onPayResult(int i, int i2, int i3) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3)}, this, patchRedirect, false, 139688).isSupported) {
            return;
        }
        // All three codes pass through unchanged; the callback must not be null, as nothing checks
        // it.
        this.callback.payResult(i, i2, i3);
    }
}
