/*
 * Supplies the feed ad presenter on demand as a no-argument function. It creates the commercialize
 * ad service through the plugin factory, asks it for a dependency and casts that to the presenter
 * type.
 */
package com.ss.android.ugc.aweme.ad.feed.callback

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.ad.feed.presenter.FeedAdPresenter
import com.ss.android.ugc.aweme.commercialize_ad_api.service.ICommercializeAdService
import com.ss.android.ugc.aweme.commercialize_x.service.CommercializeAdServiceImpl

object FeedAdPresenterProvider : Function0<FeedAdPresenter?> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): FeedAdPresenter? {
        // A supported PatchProxy result is returned as the presenter instead of the service
        // lookup.
        val patchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 52271)
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as FeedAdPresenter?
        } else {
            val iCommercializeAdService = CommercializeAdServiceImpl.createICommercializeAdServicebyMonsterPlugin(false) as ICommercializeAdService
            // A null dependency passes through as a null presenter, so every caller must handle a
            // missing presenter.
            iCommercializeAdService.getDepend(4) as FeedAdPresenter?
        }
    }
}
