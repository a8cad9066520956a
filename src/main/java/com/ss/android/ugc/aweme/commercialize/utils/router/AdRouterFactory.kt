/*
 * Assembles AdRouterTask instances that carry one context, one params object and an ordered list
 * of handlers. create wires five handlers: default, open URL, app brand, Lynx and download.
 * createWithCallbacks wires a callback-reporting open-URL handler followed by a handler that runs
 * the download callback. Order matters because the task stops at the first handler that executes
 * successfully.
 */
package com.ss.android.ugc.aweme.commercialize.utils.router

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commercialize.utils.router.handler.AdRouteHandler
import com.ss.android.ugc.aweme.commercialize.utils.router.handler.AppBrandHandler
import com.ss.android.ugc.aweme.commercialize.utils.router.handler.DefaultAdHandler
import com.ss.android.ugc.aweme.commercialize.utils.router.handler.LynxAdHandler
import kotlin.jvm.JvmStatic

object AdRouterFactory {
    @JvmStatic
    fun create(context: Context, params: AdDownloadParams): AdTask {
        val patchResult = PatchProxy.proxy(arrayOf(context, params), null, patchRedirect, true, 76221)
        if (patchResult.isSupported) {
            return patchResult.result as AdTask
        }

        // Handler order is priority order. DownloadHandler runs only when every earlier handler is
        // either not complete or returns false from execute.
        return AdRouterTask.Builder()
            .setParams(params)
            .setContext(context)
            .addHandler(DefaultAdHandler())
            .addHandler(OpenUrlHandler(context))
            .addHandler(AppBrandHandler())
            .addHandler(LynxAdHandler())
            .addHandler(DownloadHandler(context))
            .router!!
    }
    @JvmStatic
    fun createWithCallbacks(context: Context, params: AdDownloadParams, openUrlHandleCallback: ()-> Unit, downloadCallback: () -> Unit): AdTask {
        val patchResult = PatchProxy.proxy(arrayOf(context, params, openUrlHandleCallback, downloadCallback), null, patchRedirect, true, 76222)
        if (patchResult.isSupported) {
            return patchResult.result as AdTask
        }

        return AdRouterTask.Builder()
                .setParams(params)
                .setContext(context)
                .addHandler(CallbackOpenUrlHandler(context, openUrlHandleCallback))
                .addHandler(object : AdRouteHandler() {
                    override fun execute(): Boolean {
                        val callbackResult = PatchProxy.proxy(arrayOf(), this, callbackPatchRedirect, false, 76213)
                        if (callbackResult.isSupported) {
                            return callbackResult.result as Boolean
                        }

                        downloadCallback()
                        return true
                    }

                    override fun isComplete(): Boolean {
                        return true
                    }
                })
                .router!!
    }

    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    /**
     * Consulted by the anonymous handler's execute, separately from patchRedirect, which the two
     * factory methods use.
     */
    @JvmField
    var callbackPatchRedirect: ChangeQuickRedirect? = null
}
