/*
 * Supplies a default channel list as a no-argument function object, taken from the tag list of
 * AdLandPageDependManager's comment callback.
 */
package com.ss.android.ugc.aweme.ad.preload

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.ad.bridge.AdLandPageDependManager

object DefaultChannelsProvider : () -> List<String> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): List<String> {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 52570)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as List<String>
        }
        // A missing callback or tag list yields a fresh empty ArrayList rather than null, so
        // callers always get a list.
        val commentCallback = AdLandPageDependManager.inst().commentCallback
        commentCallback?.tagList?.let { return it }
        return ArrayList()
    }
}
