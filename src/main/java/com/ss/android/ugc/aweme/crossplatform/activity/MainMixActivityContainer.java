/*
 * Extends MixActivityContainer by wiring its share and download businesses to the page. Each
 * override first runs the base version, then reaches the business objects in crossPlatformBusiness
 * and the web view of the title bar's CrossPlatformWebLayer. The title bar and that layer must
 * therefore exist before these hooks run.
 */
package com.ss.android.ugc.aweme.crossplatform.activity;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.crossplatform.business.DownloadBusiness;
import com.ss.android.ugc.aweme.crossplatform.business.ShareBusiness;
import com.ss.android.ugc.aweme.crossplatform.params.base.CrossPlatformParams;
import com.ss.android.ugc.aweme.crossplatform.view.CrossPlatformWebLayer;

public class MainMixActivityContainer extends MixActivityContainer {
    public static ChangeQuickRedirect quickRedirect;

    public MainMixActivityContainer(Activity hostActivity, CrossPlatformParams params) {
        super(hostActivity, params);
    }

    @Override
    public final void initShareBusiness() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 80164).isSupported) {
            super.initShareBusiness();
            // Binds sharing to the layer's web view at init; refreshShareBusiness later updates or
            // clears that same business.
            crossPlatformBusiness.getBusiness(ShareBusiness.class).bind(getTitleBar().getLayer(CrossPlatformWebLayer.class).getWebView());
        }
    }

    @Override
    public final void refreshShareBusiness() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 80163).isSupported) {
            super.refreshShareBusiness();
            // With sharing disabled, the share business is cleared rather than updated with the
            // current web view.
            if (isShareEnabled()) {
                crossPlatformBusiness.getBusiness(ShareBusiness.class).update(getTitleBar().getLayer(CrossPlatformWebLayer.class).getWebView());
            } else {
                crossPlatformBusiness.getBusiness(ShareBusiness.class).clear();
            }
        }
    }

    @Override
    public final void initDownloadBusiness() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 80167).isSupported) {
            super.initDownloadBusiness();
            // Download init needs only the host activity; binding to the web layer waits for
            // bindDownloadBusiness.
            crossPlatformBusiness.getBusiness(DownloadBusiness.class).init(this.hostActivity);
        }
    }

    @Override
    public final void bindDownloadBusiness() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 80165).isSupported) {
            super.bindDownloadBusiness();
            crossPlatformBusiness.getBusiness(DownloadBusiness.class).bind(this.hostActivity, getTitleBar().getLayer(CrossPlatformWebLayer.class));
        }
    }

    @Override
    public final void shareCurrentUrl() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 80166).isSupported) {
            super.shareCurrentUrl();
            // Shares whatever URL the title bar reports at this moment, after the base version has
            // run.
            getCrossPlatformBusiness().getBusiness(ShareBusiness.class).share(getTitleBar().getCurrentUrl());
        }
    }
}
