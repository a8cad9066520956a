/*
 * Runs an ordered chain of AdRouteHandler objects for one ad request. Builder creates the task
 * with the application context, an empty handler list and default params, and its setters replace
 * these before execute is called. execute copies the task's context and params into each handler
 * just before asking it, skips handlers that are not complete, and stops at the first whose
 * execute returns true. When AdEventReporter is enabled, begin, success and fail events are
 * reported, keyed by the ad's id.
 */
package com.ss.android.ugc.aweme.commercialize.utils.router

import android.content.Context
import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.bullet.ad.AdEventReporter
import com.ss.android.ugc.aweme.commercialize.utils.router.handler.AdRouteHandler

/**
 * Every constructor parameter has a default so that Builder can create the task with no arguments.
 * The default params come from an empty AdRequestBuilder.
 */
class AdRouterTask private constructor (
    var context: Context = AppContextManager.getApplicationContext(),
    val handlers: MutableList<AdRouteHandler> = mutableListOf(),
    var params: AdDownloadParams = AdDownloadParams.AdRequestBuilder().params
): AdTask {
    override fun execute(): Boolean {
        val patchResult = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 76207)
        if (patchResult.isSupported) {
            return patchResult.result as Boolean
        }

        if (AdEventReporter.isEnabled()) {
            AdEventReporter.reportEvent("ad_lynx_download_AdRouterTask_execute", null, "begin", params.ad.id.toString())
        }

        // Handlers are tried in the order they were added.
        handlers.forEach { handler ->
            handler.run {
                // Context and params are pushed in at run time, so a handler added before
                // setParams or setContext still sees the final values.
                context = this@AdRouterTask.context
                params = this@AdRouterTask.params
            }
            // A handler whose isComplete is false is skipped: it is neither executed nor given
            // onExecuted.
            if (handler.isComplete()) {
                val result = handler.execute()
                // onExecuted receives the result whether it is true or false, before the chain
                // decides whether to stop.
                handler.onExecuted(result, params)
                if (result) {

                    if (AdEventReporter.isEnabled()) {
                        AdEventReporter.reportEvent("ad_lynx_download_AdRouterTask_execute", null, "success", params.ad.id.toString())
                    }
                    return true
                }
            }
        }

        // Reached when the handler list is empty or no complete handler returned true.
        if (AdEventReporter.isEnabled()) {
            AdEventReporter.reportEvent("ad_lynx_download_AdRouterTask_execute", null, "fail", params.ad.id.toString())
        }
        return false
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    class Builder {

        /**
         * The task under construction. The setters write into it, and callers read it once the
         * chain of calls is done.
         */
        var router: AdRouterTask? = null

        init {
            router = AdRouterTask()
        }

        fun setContext(context: Context?): Builder {
            val patchResult = PatchProxy.proxy(arrayOf(context), this, patchRedirect, false, 76206)
            if (patchResult.isSupported) {
                return patchResult.result as Builder
            }

            // A null context is ignored, which keeps the application-context default.
            if (context != null && router != null) router?.context = context
            return this
        }

        fun addHandler(handler: AdRouteHandler): Builder {
            val patchResult = PatchProxy.proxy(arrayOf(handler), this, patchRedirect, false, 76204)
            if (patchResult.isSupported) {
                return patchResult.result as Builder
            }

            router?.handlers?.add(handler)
            return this
        }

        fun setParams(params: AdDownloadParams): Builder {
            val patchResult = PatchProxy.proxy(arrayOf(params), this, patchRedirect, false, 76205)
            if (patchResult.isSupported) {
                return patchResult.result as Builder
            }

            router?.params = params
            return this
        }

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }
}
