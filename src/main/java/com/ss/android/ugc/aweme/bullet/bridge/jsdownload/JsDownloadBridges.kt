package com.ss.android.ugc.aweme.bullet.bridge.jsdownload

import android.content.Context
import android.net.Uri
import android.view.View
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.context.ContextProvider
import com.bytedance.ies.bullet.ui.common.component.ViewWrapper
import com.bytedance.ies.web.jsbridge.JsBridge
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.app.download.handler.DownloadHandler

/** The download bridges' parts: the page's download handler and the listener of its view. */
object JsDownloadBridges {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /** Makes the page's download handler on first use; its events go to the page's JS bridge. */
    class DownloadHandlerProvider(private val providerFactory: ContextContainer) : ContextProvider<DownloadHandler> {
        private var handler: DownloadHandler? = null

        override fun get(): DownloadHandler? = handler ?: providerFactory.getInstance(Context::class.java)?.let { context ->
            DownloadHandler(context) { name, data -> providerFactory.getInstance(JsBridge::class.java)?.sendJsEvent(name, data) }
                .also { handler = it }
        }

        override fun clear() {
            handler?.release()
            handler = null
        }
    }

    /** Binds the page's downloads again when its view loads, and unbinds them when it fails. */
    class ViewComponentListener(private val providerFactory: ContextContainer) :
        com.bytedance.ies.bullet.ui.common.component.ViewComponentListener<View> {
        override fun onStart(viewComponent: ViewWrapper<View>, uri: Uri) {}

        override fun onFail(viewComponent: ViewWrapper<View>, uri: Uri, e: Throwable) {
            providerFactory.getInstance(DownloadHandler::class.java)?.unbindAll()
        }

        override fun onSuccess(viewComponent: ViewWrapper<View>, uri: Uri) {
            providerFactory.getInstance(DownloadHandler::class.java)?.bindAll()
        }
    }
}
