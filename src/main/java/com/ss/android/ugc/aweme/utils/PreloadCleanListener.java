/*
 * Singleton CleanListener that, when a channel is reported cleaned, obtains an
 * IAdLandPagePreloadService and removes that channel's preload record through its preload web
 * helper. Two PatchProxy checks can each skip the work: one under this class's redirect and one
 * under GeckoUtils'.
 */
package com.ss.android.ugc.aweme.utils;

import com.bytedance.ies.geckoclient.cache.CleanListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.ad.preload.AdLandPagePreloadServiceImpl;
import com.ss.android.ugc.aweme.ad.preload.IAdLandPagePreloadService;

public final class PreloadCleanListener implements CleanListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    static final CleanListener INSTANCE = new PreloadCleanListener();

    private PreloadCleanListener() {
    }

    @Override // com.bytedance.ies.geckoclient.cache.CleanListener
    public final void onCleaned(String channel) {
        if (PatchProxy.proxy(new Object[]{channel}, this, changeQuickRedirect, false, 199052).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{channel}, null, GeckoUtils.changeQuickRedirect, true, 199087).isSupported) {
            // The factory is called with false on every clean event. If it yields no service, the
            // cleaned channel's record is simply left alone.
            IAdLandPagePreloadService service = AdLandPagePreloadServiceImpl.createIAdLandPagePreloadServicebyMonsterPlugin(false);
            if (service != null) {
                service.getPreloadAdWebHelper().removePreloadRecord(channel);
            }
        }
    }
}
