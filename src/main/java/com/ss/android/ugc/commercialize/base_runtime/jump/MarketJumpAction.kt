/*
 * Hands deep links with a market scheme to the jump service's openMarket; canHandle only checks
 * that the link is non-empty, so handle does the real filtering and returns false for any other
 * scheme.
 */
package com.ss.android.ugc.commercialize.base_runtime.jump

import android.net.Uri
import android.text.TextUtils
import com.ss.android.ugc.commercialize.base_runtime.service.AppServices
import java.util.Locale

class MarketJumpAction : BaseJumpAction() {

    override fun canHandle(): Boolean {
        if (TextUtils.isEmpty(params.deepLink.url)) {
            return false
        }
        return true
    }

    override fun handle(): Boolean {
        val validDeepLink = params.deepLink.url
        if (TextUtils.isEmpty(validDeepLink)) {
            return false
        }
        val uri = Uri.parse(validDeepLink)
        var schemeLower: String? = null
        val scheme = uri.scheme
        if (scheme != null) {
            schemeLower = scheme.lowercase(Locale.getDefault())
        }
        if (TextUtils.isEmpty(schemeLower)) {
            return false
        }
        if ("market" == schemeLower) {
            AppServices.jumpService().openMarket(context, validDeepLink, uri, params)
            // Returns true once delegated, without checking openMarket's result.
            return true
        }
        return false
    }
}
