/*
 * Loads the blurred cover image into the holder's cover view, bound at that view's width and
 * height. The view size is read when the runnable runs, so the view must already be laid out.
 */
package com.ss.android.ugc.aweme.feed.adapter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.newfollow.live.BlurPostprocessor

class CoverBlurRunnable(val model: UrlModel, val holder: FeedItemViewHolder) : Runnable {

    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 99060).isSupported) {
            return
        }
        // Ratio of source width to view width; for example, an image 720 wide in a 360-wide view
        // gives 2.0, which goes to the blur postprocessor.
        val scale = (model.width * 1.0f) / holder.coverView.getWidth()
        ImageLoader.bindImage(holder.coverView, model, holder.coverView.getWidth(), holder.coverView.getHeight(), BlurPostprocessor(5, scale, null))
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
