/*
 * Receives the account service's carrier auth-token report and hands the masked number, token,
 * result code and error message to the mini-app's OnCarrierAuthTokenCallback, unchanged and in the
 * same order. CarrierServiceDependImpl.getAuthToken creates one of these per request.
 */
package com.ss.android.ugc.aweme.miniapp.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.ProgressCallback;
import com.ss.android.ugc.aweme.miniapp_api.listener.OnCarrierAuthTokenCallback;

public final class CarrierAuthTokenListener implements ProgressCallback {
    public static ChangeQuickRedirect patchRedirect;
    private final OnCarrierAuthTokenCallback callback;

    CarrierAuthTokenListener(OnCarrierAuthTokenCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void report(String obscuredMobile, String authToken, String resultCode, String errorMsg) {
        // A patch on this method can swallow the report, in which case the mini-app callback hears
        // nothing.
        if (PatchProxy.proxy(new Object[]{obscuredMobile, authToken, resultCode, errorMsg}, this, patchRedirect, false, 139561).isSupported) {
            return;
        }
        OnCarrierAuthTokenCallback callback = this.callback;
        // Patch hook of the static forwarding helper in CarrierServiceDependImpl
        if (!PatchProxy.proxy(new Object[]{callback, obscuredMobile, authToken, resultCode, errorMsg}, null, CarrierServiceDependImpl.patchRedirect, true, 139566).isSupported && callback != null) {
            // A null callback turns the report into a silent no-op rather than an exception.
            callback.onResult(obscuredMobile, authToken, resultCode, errorMsg);
        }
    }
}
