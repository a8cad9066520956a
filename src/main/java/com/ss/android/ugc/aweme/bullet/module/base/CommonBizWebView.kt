package com.ss.android.ugc.aweme.bullet.module.base

import com.bytedance.ies.bullet.core.kit.bridge.BridgeEvent
import com.bytedance.ies.bullet.ui.common.view.BulletWebView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

class CommonBizWebView {
    /** Told of each scroll of the page's web view, through ScrollForwarder. */
    var scrollListener: BulletWebView.OnScrollChangedListener? = null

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
