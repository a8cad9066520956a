/*
 * Returns a fresh FeedAdContext each time the singleton is invoked as a function, unless a
 * redirect set in changeQuickRedirect answers through PatchProxy, in which case that result is
 * returned instead.
 */
package com.ss.android.ugc.aweme.ad.comment

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commercialize.feed.FeedAdContext

object CommentAdWidgetFeedFactory : () -> FeedAdContext {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): FeedAdContext {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 51887)
        if (proxy.isSupported) {
            return proxy.result as FeedAdContext
        }
        return FeedAdContext()
    }
}
