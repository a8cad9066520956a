/*
 * Bridges the pay service's PayResultListener to the mini-app's MpPayResultCallback, passing
 * status, code and channel through unchanged. PayDependImpl.miniAppAliPay creates one per payment.
 */
package com.ss.android.ugc.aweme.miniapp.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.commerce.service.listener.PayResultListener;
import com.ss.android.ugc.aweme.miniapp_api.listener.MpPayResultCallback;

public final class PayResultAdapter implements PayResultListener {
    public static ChangeQuickRedirect patchRedirect;
    private final MpPayResultCallback callback;

    PayResultAdapter(MpPayResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onPayResult(int status, int code, int channel) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(status), Integer.valueOf(code), Integer.valueOf(channel)}, this, patchRedirect, false, 139688).isSupported) {
            return;
        }
        // The callback is invoked without a null check, so it must be non-null by the time a
        // result arrives.
        this.callback.payResult(status, code, channel);
    }
}
