/*
 * Handles a pending withdraw request. When the cached refresh setting equals 1 and the host is a
 * CrossPlatformContainer, the host loads the withdraw page; otherwise an AdVerifyEvent is posted
 * on the event bus.
 */
package com.ss.android.ugc.aweme.crossplatform.business;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.ad.event.AdVerifyEvent;
import com.ss.android.ugc.aweme.app.SharePrefCache;
import com.ss.android.ugc.aweme.crossplatform.activity.CrossPlatformContainer;
import com.ss.android.ugc.aweme.utils.EventBus2;

public class WalletBusiness extends Business {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * openWithdrawPage acts only while this is true and then clears it, so each request is handled
     * once.
     */
    public boolean pendingWithdraw;

    WalletBusiness(BusinessProviderImpl host) {
        super(host);
    }

    final void openWithdrawPage() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 80457).isSupported) {
            return;
        }
        if (pendingWithdraw) {
            if (SharePrefCache.inst().getRefreshZhima().get().intValue() == 1) {
                // A host that is not a container ignores the request, yet the flag is still
                // cleared below.
                if (host instanceof CrossPlatformContainer) {
                    ((CrossPlatformContainer) host).loadUrl("https://wallet.app.example/withdraw");
                }
            } else {
                EventBus2.post(new AdVerifyEvent());
            }
            pendingWithdraw = false;
        }
    }
}
