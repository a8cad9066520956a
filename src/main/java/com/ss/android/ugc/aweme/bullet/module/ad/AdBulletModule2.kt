/*
 * Ad landing page UI that also serves as the page's loader callback and container host. The loader
 * builds the page in a lazily made frame layout and hands each result back through the callback
 * methods. Those methods record the loaded BulletWebView as the biz web view and apply the page's
 * parameters whenever they are module properties.
 */
package com.ss.android.ugc.aweme.bullet.module.ad

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.kit.KitInstanceApi
import com.bytedance.ies.bullet.core.params.UriProvider
import com.bytedance.ies.bullet.ui.common.component.ViewWrapper
import com.bytedance.ies.bullet.ui.common.loader.ContainerHost
import com.bytedance.ies.bullet.ui.common.loader.LoaderCallback
import com.bytedance.ies.bullet.ui.common.view.BulletWebView
import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.ss.android.ugc.aweme.bullet.business.AdBusinessContext
import com.ss.android.ugc.aweme.bullet.module.base.BaseBulletModuleProperties
import com.ss.android.ugc.aweme.bullet.module.base.DefaultBizWebView

/**
 * The UI of an ad landing page: the biz web view (its menu, hint layout and parameters) as the
 * page's loader. Its container is a frame made with the page's context; the page's web view, once
 * loaded, becomes the biz web view's, and the page's parameters are applied to it.
 */
class AdBulletModule2(private val providerFactory: ContextContainer, biz: AdBusinessContext) :
    DefaultBizWebView(providerFactory, biz), LoaderCallback, ContainerHost {

    override val container: ViewGroup by lazy {
        // Made on first access; without a Context in the container, the application context is
        // used.
        createContainer(providerFactory.getInstance(Context::class.java) ?: AppContextManager.getApplicationContext())
    }

    override val host: ContainerHost get() = this

    override fun createProvider(context: Context): ContextContainer =
        providerFactory.copy().apply { registerValue(Context::class.java, context) }

    override fun createContainer(context: Context): ViewGroup = FrameLayout(context)

    /**
     * Loads nothing itself: it only applies the parameters when they are module properties, as
     * onLoadParamsSuccess does.
     */
    override fun loadKit(uri: Uri, config: Bundle, providerFactory: UriProvider) {
        (providerFactory as? BaseBulletModuleProperties)?.let { applyParams(it) }
    }

    override fun onLoadStart(uri: Uri) {}

    /**
     * A failed load is only logged, and the biz web view stays as it was.
     */
    override fun onLoadFail(uri: Uri, e: Throwable) {
        Log.w("AdBulletModule2", "landing page failed: $uri", e)
    }

    /**
     * Only a BulletWebView replaces the web view; any other view is ignored.
     */
    override fun onLoadUriSuccess(view: View, uri: Uri, instance: KitInstanceApi) {
        (view as? BulletWebView)?.let { webView = it }
    }

    override fun onLoadKitInstanceSuccess(viewComponents: List<ViewWrapper<out View>>, uri: Uri, instance: KitInstanceApi, cached: Boolean) {
        // Takes the first component whose view is a BulletWebView; with none, the current web view
        // is kept.
        viewComponents.firstNotNullOfOrNull { it.view as? BulletWebView }?.let { webView = it }
    }

    override fun onLoadParamsSuccess(instanceApi: KitInstanceApi, uri: Uri, params: UriProvider) {
        (params as? BaseBulletModuleProperties)?.let { applyParams(it) }
    }
}
