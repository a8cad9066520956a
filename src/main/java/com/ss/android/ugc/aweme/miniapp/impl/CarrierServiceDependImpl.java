/*
 * Provides carrier services to mini-apps by delegating to the account module's carrier service.
 * Masked-phone and auth-token requests are sent with listener adapters that forward the
 * asynchronous report back to the caller's callback, while the current carrier name is read
 * synchronously. The static patchRedirect here is also consulted by those adapters' forwarding
 * hooks.
 */
package com.ss.android.ugc.aweme.miniapp.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.account.AccountProxyService;
import com.ss.android.ugc.aweme.miniapp_api.depend.ICarrierServiceDepend;
import com.ss.android.ugc.aweme.miniapp_api.listener.OnCarrierAuthTokenCallback;
import com.ss.android.ugc.aweme.miniapp_api.listener.OnMaskedPhoneCallback;

public final class CarrierServiceDependImpl implements ICarrierServiceDepend {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final void getMaskedPhone(OnMaskedPhoneCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, patchRedirect, false, 139564).isSupported) {
            return;
        }
        // With no callback, the request is skipped entirely, since nobody could receive the
        // report.
        if (callback != null) {
            AccountProxyService.get().carrierService().getMaskedPhoneInfo(new MaskedPhoneListener(callback));
        }
    }

    @Override
    public final void getAuthToken(OnCarrierAuthTokenCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, patchRedirect, false, 139567).isSupported) {
            return;
        }
        // Same rule as getMaskedPhone: a null callback means no token request is made.
        if (callback != null) {
            AccountProxyService.get().carrierService().getAuthToken(new CarrierAuthTokenListener(callback));
        }
    }

    @Override
    public final String getCurrentCarrier() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 139563);
        // Returns the patched value when a patch handles the call, otherwise the carrier name
        // straight from the account service.
        return proxyResult.isSupported ? (String) proxyResult.result : AccountProxyService.get().carrierService().getCurrentTelecomCarrier();
    }
}
