/*
 * Runnable that binds an image model into the adapter's cover image view, using the view's width
 * and height read when it runs, not when it is built.
 */
package com.ss.android.ugc.aweme.feed.adapter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.model.UrlModel

class ImageLoadRunnable(private val model: UrlModel, private val feedAdapter: FeedAdapter) : Runnable {

    override fun run() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 99179).isSupported) return
        ImageLoader.bindImage(feedAdapter.coverImage, model, feedAdapter.coverImage.width, feedAdapter.coverImage.height)
    }

    companion object {

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
