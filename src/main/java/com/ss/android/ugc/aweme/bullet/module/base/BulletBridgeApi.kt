package com.ss.android.ugc.aweme.bullet.module.base

import android.app.Activity
import android.content.Context
import android.view.View
import android.webkit.WebView
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.params.UriProvider
import com.bytedance.ies.bullet.ui.common.view.BulletWebView
import com.ss.android.ugc.aweme.bullet.bridge.ad.GetWebViewInfo
import com.ss.android.ugc.aweme.bullet.business.AdBusinessContext
import com.ss.android.ugc.aweme.bullet.business.AdBusinessContextImpl
import com.ss.android.ugc.aweme.bullet.business.DownloadBusiness
import com.ss.android.ugc.aweme.utils.EventBus2
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

/**
 * The native side of an ad or DOU+ page in its Bullet container: it keeps the page's web view and
 * activity, turns the parsed parameters into the page's businesses (the biz web view takes them
 * too) and sets up the ad's download, and answers the page's getWebViewInfo calls for its web view.
 */
class BulletBridgeApi(private val providerFactory: ContextContainer, private val biz: AdBusinessContext) :
    com.bytedance.ies.bullet.kit.web.f {
    private var webView: WebView? = null

    override fun a(webView: WebView) {
        this.webView = webView
        (biz as? AdBusinessContextImpl)?.setActivity(providerFactory.getInstance(Context::class.java) as? Activity)
        if (!EventBus2.isRegistered(this)) EventBus2.register(this)
        // The page's answers stop once its web view leaves the window.
        webView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                EventBus2.unregister(this@BulletBridgeApi)
            }
        })
    }

    override fun b(params: UriProvider) {
        (biz as? AdBusinessContextImpl)?.setParamsBundle(params)
        (params as? BaseBulletModuleProperties)?.let { props ->
            (providerFactory.getInstance(com.bytedance.ies.bullet.ui.common.b.b::class.java) as? DefaultBizWebView)?.applyParams(props)
        }
        biz.getInstance(DownloadBusiness::class.java)?.setupDownload(webView as? BulletWebView)
    }

    /** The page's web view: its url, load progress and whether it shows. */
    @Subscribe
    fun onGetStatus(event: GetWebViewInfo.GetStatusEvent) {
        val view = webView ?: return
        if (event.webViewHash != view.hashCode()) return
        event.iReturn?.onSuccess(JSONObject()
            .put("url", view.url)
            .put("progress", view.progress)
            .put("visible", view.isShown))
    }
}
