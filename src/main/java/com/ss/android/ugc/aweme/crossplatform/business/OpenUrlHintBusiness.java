/*
 * Fills an open-URL hint layout with the ad aweme that the aweme service returns for a given key.
 */
package com.ss.android.ugc.aweme.crossplatform.business;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.awemeservice.AwemeService;
import com.ss.android.ugc.aweme.awemeservice.api.IAwemeService;
import com.ss.android.ugc.aweme.commercialize.views.OpenURLHintLayout;

public class OpenUrlHintBusiness extends Business {
    public static ChangeQuickRedirect quickRedirect;

    public OpenUrlHintBusiness(BusinessProviderImpl host) {
        super(host);
    }


    public final void bindAdHint(OpenURLHintLayout openURLHintLayout, String logExtra) {
        if (PatchProxy.proxy(new Object[]{openURLHintLayout, logExtra}, this, quickRedirect, false, 80400).isSupported) {
            return;
        }
        // logExtra is used as the lookup id for getRawAdAwemeById, and the lookup result goes
        // straight to bindAweme; openURLHintLayout must be non-null.
        openURLHintLayout.bindAweme(AwemeService.getService(false).getRawAdAwemeById(logExtra));
    }
}
