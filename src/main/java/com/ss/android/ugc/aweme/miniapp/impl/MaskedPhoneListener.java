/*
 * Receives the account service's masked-phone report and passes the obscured number, result code
 * and error message unchanged to the mini-app's OnMaskedPhoneCallback.
 * CarrierServiceDependImpl.getMaskedPhone creates one per request.
 */
package com.ss.android.ugc.aweme.miniapp.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.ErrorCallback;
import com.ss.android.ugc.aweme.miniapp_api.listener.OnMaskedPhoneCallback;

public final class MaskedPhoneListener implements ErrorCallback {
    public static ChangeQuickRedirect patchRedirect;
    private final OnMaskedPhoneCallback callback;

    MaskedPhoneListener(OnMaskedPhoneCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void report(String obscuredMobile, String resultCode, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{obscuredMobile, resultCode, errorMsg}, this, patchRedirect, false, 139562).isSupported) {
            return;
        }
        OnMaskedPhoneCallback callback = this.callback;
        // Patch hook of the static forwarding helper in CarrierServiceDependImpl
        if (!PatchProxy.proxy(new Object[]{callback, obscuredMobile, resultCode, errorMsg}, null, CarrierServiceDependImpl.patchRedirect, true, 139565).isSupported && callback != null) {
            // A null callback drops the report silently, and either patch hook reporting the call
            // as handled also stops the forwarding.
            callback.onResult(obscuredMobile, resultCode, errorMsg);
        }
    }
}
