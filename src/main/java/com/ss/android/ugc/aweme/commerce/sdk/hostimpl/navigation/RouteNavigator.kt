/*
 * Carries out the SDK's navigation and reporting requests with host facilities. Page URIs go to
 * SmartRouter, while schemes and event tracking go to AppRouter. The main-page request goes to the
 * ad support service, and ad reports go to AnchorPromotionHelper. Each method first offers its
 * arguments to PatchProxy under its own numeric key, and a supported result makes it return at
 * once without calling the host.
 */
package com.ss.android.ugc.aweme.commerce.sdk.hostimpl.navigation

import android.app.Activity
import android.content.Context
import com.bytedance.android.ec.host.api.navigation.AppNavigator
import com.bytedance.router.SmartRouter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.anchorv3.AnchorPromotionHelper
import com.ss.android.ugc.aweme.commerce.sdk.router.AppRouter
import com.ss.android.ugc.aweme.commerce.sdk.service2.AdSupportManager

class RouteNavigator : AppNavigator {

    companion object {
        @JvmField
        var redirector: ChangeQuickRedirect? = null
    }

    /**
     * Builds a SmartRouter route from the activity and URI and opens it straight away, adding no
     * extras.
     */
    override fun openPage(activity: Activity, uri: String) {
        var proxy = PatchProxy.proxy(arrayOf(activity, uri), this, redirector, false, 68138)
        if (proxy.isSupported) {
            return
        }
        SmartRouter.buildRoute(activity, uri).open()
    }

    override fun openScheme(context: Context, scheme: String) {
        var proxy = PatchProxy.proxy(arrayOf(context, scheme), this, redirector, false, 68137)
        if (proxy.isSupported) {
            return
        }
        AppRouter.openScheme(context, scheme)
    }

    /**
     * Hands the activity to the ad support service's onFinish. This method does not start or
     * finish any activity itself.
     */
    override fun openMain(activity: Activity) {
        var proxy = PatchProxy.proxy(arrayOf(activity), this, redirector, false, 68141)
        if (proxy.isSupported) {
            return
        }
        AdSupportManager.getService().onFinish(activity)
    }

    /**
     * Passes all nine arguments, in the same order, to AnchorPromotionHelper. awemeId, logExtra
     * and extraInfo may be null, and they are not checked here.
     */
    override fun reportAdEvent(context: Context, currentPromotionId: String, enterFrom: String, enterMethod: String,
                               awemeId: String?, userId: String, secUid: String, logExtra: String?, extraInfo: String?) {
        var proxy = PatchProxy.proxy(arrayOf(context, currentPromotionId, enterFrom, enterMethod, awemeId,
                userId, secUid, logExtra, extraInfo), this, redirector, false, 68139)
        if (proxy.isSupported) {
            return
        }
        AnchorPromotionHelper.reportAdEvent(context, currentPromotionId, enterFrom, enterMethod,
                awemeId, userId, secUid, logExtra, extraInfo)
    }

    /**
     * eventName and context may be null, and they reach AppRouter.trackEvent unchanged.
     */
    override fun trackEvent(eventName: String?, options: Map<String, String>, context: Context?) {
        var proxy = PatchProxy.proxy(arrayOf(eventName, options, context), this, redirector, false, 68142)
        if (proxy.isSupported) {
            return
        }
        AppRouter.trackEvent(eventName, options, context)
    }
}
