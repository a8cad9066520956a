/*
 * Shows and hides a light landing-page bottom sheet for an ad's anchor, driven by three
 * data-center events. The init event turns the aweme's anchor info into a URL, then reuses the
 * AdBottomSheetView already in the fragment's activity or creates and attaches one. The JS bridge
 * event "closeLightLandingPage" dismisses the sheet and replies with code 1. The release event
 * blanks the page and detaches it. The events share landingPage: release does nothing until an
 * init has set it, and it clears it afterwards.
 */
package com.ss.android.ugc.aweme.commercialize.widget

import android.net.Uri
import androidx.collection.ArrayMap
import com.bytedance.ies.web.jsbridge.JsBridgeCallback
import com.ss.android.sdk.webview.JsBridgeWebView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.arch.widgets.base.WidgetEvent
import com.ss.android.ugc.aweme.commercialize.event.AdJsBridgeEvent
import com.ss.android.ugc.aweme.commercialize.views.AdBottomSheetView
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.miniapp.anchor.AnchorLinks
import org.json.JSONObject

/**
 * 响应js bridge的command
 * 打开/关闭 落地页
 */
class AnchorLightWebPageWidget : AbsAdFeedWidget() {

    private var landingPage: AdBottomSheetView? = null

    override fun subscribeVideoParams() {
        super.subscribeVideoParams()
        dataCenter?.apply {
            observe("ad_on_receive_js_bridge_event", this@AnchorLightWebPageWidget)
            observe("init_anchor_light_web_page", this@AnchorLightWebPageWidget)
            observe("release_anchor_light_web_page", this@AnchorLightWebPageWidget)
        }
    }

    /**
     * Sends observed data-center events through the same dispatch as handleEvent.
     */
    override fun onChanged(event: WidgetEvent?) = handleEvent(event)

    override fun handleEvent(event: WidgetEvent?) {
        super.handleEvent(event)
        // The superclass still sees events that have no type, but this widget ignores them.
        val type = event?.type ?: return
        
        when (type) {
            "init_anchor_light_web_page" -> {
                val fragment = fragment ?: return
                val activity = fragment.activity ?: return
                // If the fragment, the activity or the anchor URL is missing, init stops and
                // landingPage is left unchanged.
                val openUrl = Companion.parseAwemeAnchorUrl(aweme) ?: return

                // These params are applied only to a newly created view. A reused view keeps the
                // ones it already had.
                val sheetParams = AdBottomSheetView.Params.Builder().config {
                    url = openUrl
                    lifecycleOwner = activity
                    aweme = this@AnchorLightWebPageWidget.aweme
                }.params
                // reuse the view already attached to this activity, else create and attach one
                landingPage = AdBottomSheetView.lightWebPageViewFactory.findView(activity)
                    ?: AdBottomSheetView(activity).apply {
                        id = R.id.ad_light_web_page
                        params = sheetParams
                        AdBottomSheetView.lightWebPageViewFactory.getContainer(activity)?.addView(this)
                    }
            }
            "ad_on_receive_js_bridge_event" -> {
                val jsEvent = event.data<AdJsBridgeEvent?>() ?: return
                val webView = jsEvent.target as? JsBridgeWebView
                // Prefers the web view's own callback and falls back to the target when it
                // implements JsBridgeCallback. If neither exists, the page still closes but no
                // reply is sent.
                var callback = webView?.callback
                if (callback == null) {
                    callback = jsEvent.target as? JsBridgeCallback
                }
                when (jsEvent.name) {
                    "closeLightLandingPage" -> {
                        if (landingPage?.isShowing() == true) {
                            landingPage?.dismiss()
                        }
                        // Replies {"code":1} to the request's callbackId, whether or not the sheet
                        // was showing.
                        callback?.sendCallback(jsEvent.callbackId, JSONObject(mapOf("code" to 1)))
                    }
                }
            }
            "release_anchor_light_web_page" -> {
                // A release that arrives before a successful init, or after another release, is
                // ignored.
                if (landingPage == null) {
                    return
                }
                val activity = fragment?.activity ?: return
                AdBottomSheetView.lightWebPageViewFactory.findView(activity)?.let { view ->
                    // load a blank page before the view is removed
                    if (view.useBullet) {
                        view.mBulletWebView.webView?.loadUrl("about:blank")
                    } else {
                        view.mWebView.loadUrl("about:blank")
                    }
                    AdBottomSheetView.lightWebPageViewFactory.getContainer(activity)?.removeView(view)
                }
                // Cleared so that later releases return early until the next init.
                landingPage = null
            }
        }
    }

    companion object {

        /**
         * Returns null when the aweme, its anchor info or its openUrl is missing. Otherwise it
         * adds data, group_id and anchor_id to the URL through appendParams.
         */
        private fun parseAwemeAnchorUrl(aweme: Aweme?): String? {
            if (aweme == null || aweme.anchorInfo == null) {
                return null
            } else {
                val map = ArrayMap<String, Any?>()
                map["data"] = aweme.anchorInfo.extra
                map["group_id"] = aweme.groupId
                map["anchor_id"] = aweme.anchorInfo.id
                val openUrl = aweme.anchorInfo.openUrl ?: return null
                var url: String? = openUrl
                // a webview scheme carries the real page address in its "url" parameter
                if (openUrl.startsWith("aweme://webview")) {
                    val uri = Uri.parse(openUrl)
                    for (name in uri.queryParameterNames) {
                        if (name == "url") {
                            url = uri.getQueryParameter(name)
                        }
                    }
                }
                return AnchorLinks.anchorActions.appendParams(url, map)
            }
        }
    }
    
}
