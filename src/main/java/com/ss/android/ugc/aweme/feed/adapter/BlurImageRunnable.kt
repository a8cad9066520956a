/*
 * Runnable that loads a blurred copy of an image into the adapter's blur background view, sized to
 * that view's width and height at the moment it runs.
 */
package com.ss.android.ugc.aweme.feed.adapter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.newfollow.live.BlurPostprocessor

class BlurImageRunnable(private val model: UrlModel, private val feedAdapter: FeedAdapter) : Runnable {

    override fun run() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 99178).isSupported) return
        // The 1.0f factor forces float division, so an image 720 wide on a view 360 wide gives
        // 2.0, while a view width of 0 gives Infinity.
        val ds = 1.0f * model.width / feedAdapter.blurBackground.width
        // The ratio goes to the postprocessor as its second argument.
        ImageLoader.bindImageWithProcessor(feedAdapter.blurBackground, model, feedAdapter.blurBackground.width, feedAdapter.blurBackground.height, BlurPostprocessor(5, ds, null))
    }

    companion object {

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
