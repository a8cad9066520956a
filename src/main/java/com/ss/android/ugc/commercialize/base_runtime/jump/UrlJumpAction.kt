/*
 * Opens a web URL through the jump service, falling back to the deep link's URL when no web URL is
 * set.
 */
package com.ss.android.ugc.commercialize.base_runtime.jump

import android.text.TextUtils
import com.ss.android.ugc.commercialize.base_runtime.service.AppServices

class UrlJumpAction : BaseJumpAction() {

    /**
     * Recomputed on each access; e.g. an empty webUrl and a deepLink with a URL yields the
     * deepLink URL.
     */
    private val url: String
        get() {
            return if (!TextUtils.isEmpty(params.webUrl.url)) {
                params.webUrl.url
            } else {
                params.deepLink.url
            }
        }

    override fun canHandle(): Boolean {
        if (TextUtils.isEmpty(url)) {
            return false
        }
        return AppServices.jumpService().canOpenUrl(url)
    }

    override fun handle(): Boolean {
        return AppServices.jumpService().openUrl(context, url)
    }
}
