/*
 * Renders a live-ad anchor as a SmartImageView from lighten. createView builds the view and
 * remembers it. bindView must run after createView, because view is lateinit. bindView picks an
 * image source from the card info, applies optional settings and reports success or failure to an
 * AnchorLoadListener through ImageLoadCallback.
 */
package com.ss.android.ugc.aweme.ad

import android.graphics.drawable.Animatable
import android.content.Context
import android.net.Uri
import android.view.View
import com.bytedance.lighten.options.pipeline.a_2
import com.bytedance.lighten.options.drawable.d
import com.bytedance.lighten.options.n
import com.bytedance.lighten.options.q
import com.bytedance.lighten.options.t
import com.bytedance.lighten.loader.SmartImageView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.live_ad.data.LiveAdCardInfo
import com.ss.android.ugc.aweme.live_ad.ui.AnchorLoadListener
import com.ss.android.ugc.aweme.live_ad.ui.AnchorViewRenderer

class SmartImageAdView : AnchorViewRenderer {
    override fun createView(context: Context): View? {
        var redirect = changeQuickRedirect
        var proxyArgs = arrayOf<Any?>(context)
        val proxyResult = PatchProxy.proxy(proxyArgs, this, redirect, false, 51781)
        if (proxyResult.isSupported) {
            return proxyResult.result as View?
        }
        return SmartImageView(context).apply {
            view = this
        }
    }

    override fun bindView(params: LiveAdCardInfo?, callback: AnchorLoadListener?): Unit {
        var redirect = changeQuickRedirect
        var proxyArgs = arrayOf<Any?>(params,callback)
        val proxyResult = PatchProxy.proxy(proxyArgs, this, redirect, false, 51782)
        if (proxyResult.isSupported) {
            return
        }
        // Without card info nothing is loaded, and the callback is never invoked.
        if (params == null) {
            return
        }
        val builder: t?
        when {
            !params.url.isNullOrEmpty() -> builder = q.a(params.url!!)
            !params.urlList.isNullOrEmpty() -> builder = q.a(a_2(params.urlList))
            params.showSeconds > 0 -> builder = q.a(params.showSeconds)
            else -> builder = null
        }
        if (builder == null) {
            return
        }
        var request = builder.a(view)
        // Both calls run only when showDuration and priority are each positive; a zero in either
        // skips them.
        if (params.showDuration > 0 && params.priority > 0) {
            request.b(params.showDuration,params.priority)
            request.a(params.showDuration,params.priority)
        }
        // showSeconds is applied even when url or urlList chose the builder. For example, an empty
        // url, a urlList holding one entry and showSeconds 3 take the urlList branch and still
        // pass 3 here.
        if (params.showSeconds > 0) {
            request.a(params.showSeconds)
        }
        request.a(ImageLoadCallback(callback))
    }

    /**
     * Set by createView and reused by every later bindView.
     */
    private lateinit var view: SmartImageView
    /**
     * Turns the two a overrides into a Boolean: the overload given a Throwable reports false, and
     * the one given image info reports true.
     */
    class ImageLoadCallback : d {
        /**
         * May be null, in which case outcomes are dropped.
         */
        private var listener: AnchorLoadListener? = null
        constructor(listener: AnchorLoadListener?) : super() {
            this.listener = listener
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun a(uri: android.net.Uri?, view: View?, throwable: Throwable?) {
            var redirect = changeQuickRedirect
            var proxyArgs = arrayOf<Any?>(uri,view,throwable)
            val proxyResult = PatchProxy.proxy(proxyArgs, this, redirect, false, 51780)
            if (proxyResult.isSupported) {
                return
            }
            listener?.onLoaded(false)
        }

        override fun a(uri: Uri?, view: View?, imageInfo: n?, boolean: Animatable?) {
            var redirect = changeQuickRedirect
            var proxyArgs = arrayOf<Any?>(uri,view,imageInfo,boolean)
            val proxyResult = PatchProxy.proxy(proxyArgs, this, redirect, false, 51779)
            if (proxyResult.isSupported) {
                return
            }
            listener?.onLoaded(true)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
