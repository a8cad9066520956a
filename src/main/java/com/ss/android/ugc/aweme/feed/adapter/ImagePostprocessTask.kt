/*
 * Runnable that reloads the model image into the holder's image view with a blur postprocessor,
 * unless the holder's postprocess state is already done. The image is bound at the view's current
 * width and height.
 */
package com.ss.android.ugc.aweme.feed.adapter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.newfollow.live.BlurPostprocessor

class ImagePostprocessTask internal constructor(
    private val model: UrlModel,
    private val holder: FeedViewHolder
) : Runnable {

    override fun run() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 98988).isSupported) {
            return
        }
        if (!holder.postprocessState.done) {
            // ratio compares source width to view width, e.g. a 1080-wide image in a 360-wide view
            // gives 3.0; float division means a zero-width view yields Infinity rather than
            // throwing.
            val ratio = 1.0f * model.width / holder.imageView.width
            ImageLoader.bindImage(
                    holder.imageView,
                    model,
                    holder.imageView.width,
                    holder.imageView.height,
                    BlurPostprocessor(BLUR_RADIUS, ratio, null)
            )
        }
    }

    companion object {
        private const val BLUR_RADIUS = 5
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

}
