/*
 * Classifies a pair of links by which of them, if either, passes Utils.isAppBrandSchema, and
 * returns a short tag naming it.
 */
package com.ss.android.ugc.aweme.commercialize.utils.router

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.miniapp_api.Utils
import kotlin.jvm.JvmStatic

object AdRequestUtils {

    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    @JvmStatic fun resolveSchemeType(mOpenUrl: String?, mWebUrl: String?): String {
        val patchResult = PatchProxy.proxy(arrayOf(mOpenUrl, mWebUrl), null, patchRedirect, true, 76235)
        if (patchResult.isSupported) {
            return patchResult.result as String
        }

        // The open URL takes precedence: if both links match, the result is "open_url". If only
        // the second link matches, the result is "mp_url", and if neither matches, it is "".
        if (Utils.isAppBrandSchema(mOpenUrl)) {
            return "open_url"
        }
        return if (Utils.isAppBrandSchema(mWebUrl)) {
            "mp_url"
        } else ""
    }

    /** Which link a mini app is opened from: the same precedence, with the mini-app link second. */
    @JvmStatic fun getOpenFrom(openUrl: String?, mpUrl: String?): String = resolveSchemeType(openUrl, mpUrl)
}
