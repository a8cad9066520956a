/*
 * Forwards the image-load lifecycle events of a feed ad's Fresco controller to the feed ad
 * presenter, passing the Aweme given at construction. The presenter is fetched from the holder on
 * each event rather than stored. Nothing is forwarded when skipCallback is true or when the holder
 * yields no presenter.
 */
package com.ss.android.ugc.aweme.ad.feed.callback

import android.graphics.drawable.Animatable
import com.facebook.drawee.controller.BaseControllerListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.feed.model.Aweme

class ImageLoadListener internal constructor(
        private val presenterHolder: FeedAdPresenterHolder,
        private val skipCallback: Boolean,
        private val aweme: Aweme
) : BaseControllerListener<Any>() {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Fresco calls this when the image request is submitted, before the success or failure
     * callback.
     */
    override fun onSubmit(id: String?, callerContext: Any?) {
        if (PatchProxy.proxy(arrayOf(id, callerContext), this, changeQuickRedirect, false, 52274).isSupported) {
            return
        }
        if (skipCallback == false) {
            presenterHolder.presenter()?.onImageSubmit(aweme)
        }
    }

    // Status 0 reports a loaded image, 1 a failed load.
    override fun onFinalImageSet(id: String?, imageInfo: Any?, animatable: Animatable?) {
        if (PatchProxy.proxy(arrayOf(id, imageInfo, animatable), this, changeQuickRedirect, false, 52273).isSupported) {
            return
        }
        if (skipCallback == false) {
            presenterHolder.presenter()?.onImageEvent(aweme, 0)
        }
    }

    /**
     * A failed load goes to the same presenter method as a loaded one, and only the status value
     * tells them apart.
     */
    override fun onFailure(id: String?, throwable: Throwable?) {
        if (PatchProxy.proxy(arrayOf(id, throwable), this, changeQuickRedirect, false, 52275).isSupported) {
            return
        }
        if (skipCallback == false) {
            presenterHolder.presenter()?.onImageEvent(aweme, 1)
        }
    }
}
