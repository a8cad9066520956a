/*
 * Implements AdUtilsService for the star-atlas tag label, passing the status straight to
 * AdDataUtils, and offers a one-time splash ad request after privacy agreement. Each method first
 * asks PatchProxy with its redirect and returns early when the result reports isSupported. The
 * one-time rule rests on a boolean in the splash_keva_repo Keva store, so it holds across calls
 * and across instances.
 */
package com.ss.android.ugc.aweme.commercialize.utils

import com.bytedance.keva.Keva
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.splash.SplashAdManagerHolder

class AdStarAtlasHelper : AdUtilsService {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun getStarAtlasTagLabel(starStatus: Int): String {
        val objArr = arrayOf<Any>(starStatus)
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            objArr,
            this,
            patchRedirect,
            false,
            75530
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as String
        }
        return AdDataUtils.getStarAtlasTagLabel(starStatus)
    }

    fun requestSplashAfterPrivacyAgree() {
        val objArr = arrayOfNulls<Any>(0)
        if (PatchProxy.proxy(
                objArr,
                this,
                patchRedirect,
                false,
                75531
            ).isSupported
        ) {
            return
        }
        // Request the splash ad only once after the privacy policy has been agreed to.
        // If the splash holder's redirect reports isSupported, the whole request is skipped and
        // the flag is left untouched.
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), null, SplashAdManagerHolder.patchRedirect, true, 184710).isSupported
            && !Keva.getRepo("splash_keva_repo")
                .getBoolean("key_has_request_splash_after_agree_privacy_policy", false)
        ) {
            // The flag is written before the request, so it is set even when splashAdManager is
            // null and no request goes out.
            Keva.getRepo("splash_keva_repo").storeBoolean("key_has_request_splash_after_agree_privacy_policy", true)
            SplashAdManagerHolder.splashAdManager?.requestSplashAd()
        }
    }
}
