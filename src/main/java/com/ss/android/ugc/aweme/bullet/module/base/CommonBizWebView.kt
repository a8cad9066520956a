package com.ss.android.ugc.aweme.bullet.module.base

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.bytedance.ies.bullet.core.kit.KitInstanceApi
import com.bytedance.ies.bullet.core.kit.bridge.BridgeEvent
import com.bytedance.ies.bullet.core.params.UriProvider
import com.bytedance.ies.bullet.ui.common.BulletContainerView
import com.bytedance.ies.bullet.ui.common.ContainerLoader
import com.bytedance.ies.bullet.ui.common.component.ViewWrapper
import com.bytedance.ies.bullet.ui.common.view.BulletWebView
import com.ss.android.ugc.aweme.bullet.BulletCoreProvider
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

/** A business web page (an ad's card or landing page) in a Bullet container over the app's Bullet core. */
class CommonBizWebView(context: Context) {
    /** Told of each scroll of the page's web view, through ScrollForwarder. */
    var scrollListener: BulletWebView.OnScrollChangedListener? = null

    /** The page's container view, which the page's owner lays out. */
    val containerView = BulletContainerView(context).apply { bindCoreProvider(BulletCoreProvider.get().kit) }

    /** Loads the page; the callback hears whether it loaded. */
    fun load(uri: Uri, bundle: Bundle?, callback: LoadCallback?) {
        containerView.load(uri, bundle, object : ContainerLoader.LoadCallback {
            override fun onLoadStart(uri: Uri) {}

            override fun onLoadFail(uri: Uri, throwable: Throwable) {
                callback?.onFail(throwable.message)
            }

            override fun onLoadUriSuccess(virtualView: View, uri: Uri, instanceApi: KitInstanceApi) {}

            override fun onLoadKitInstanceSuccess(
                viewComponents: List<ViewWrapper<out View>>,
                uri: Uri, instanceApi: KitInstanceApi, isInitialized: Boolean
            ) {
                callback?.onSuccess(true)
            }

            override fun onLoadParamsSuccess(instanceApi: KitInstanceApi, uri: Uri, params: UriProvider) {}
        })
    }

    /** Whether a page load failed (with its message) or succeeded. */
    interface LoadCallback {
        fun onFail(msg: String?)

        fun onSuccess(success: Boolean)
    }

    /**
     * Bridge event always named "notification"; its params are the JSONObject it was built with.
     */
    class NotificationData(private val jsonObject: JSONObject) : BridgeEvent {
        override fun getName(): String {
            return "notification"
        }

        override fun getParams(): Any {
            return jsonObject
        }
    }

    class ScrollForwarder(private val webView: CommonBizWebView) : BulletWebView.OnScrollChangedListener {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Relays the offsets unchanged to the wrapper's scrollListener; nothing happens while that
         * listener is null.
         */
        override fun onScrollChanged(l: Int, t: Int, oldL: Int, oldT: Int) {
            if (PatchProxy.proxy(arrayOf<Any>(l, t, oldL, oldT), this, changeQuickRedirect, false, 59286).isSupported) {
                return
            }
            webView.scrollListener?.onScrollChanged(l, t, oldL, oldT)
        }

    }
}
