/*
 * Opens a URL through SmartRouter as a single-top activity and returns the outcome as a Boolean,
 * unless a patch hook supplies the result first.
 */
package com.ss.android.ugc.aweme.commercialize.download.depend

import android.content.Context
import android.content.Intent
import com.bytedance.router.SmartRouter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.download.api.config.IUrlHandler

object SmartRouterUrlHandler : IUrlHandler {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun openUrl(context: Context?, url: String?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(context, url), this, changeQuickRedirect, false, 72327)
        if (result.isSupported) {
            return result.result as Boolean
        }

        // The one-element array lets UrlOpenCallback write the result. It starts false, so false
        // is returned unless onSuccess has run by the time open() returns.
        val successFlag = BooleanArray(1)

        SmartRouter.buildRoute(context, url).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .withCallback(UrlOpenCallback(successFlag))
                .open()

        return successFlag[0]
    }
}
