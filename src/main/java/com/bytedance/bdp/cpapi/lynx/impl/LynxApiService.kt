/*
 * ApiService for the Lynx runtime. It lazily builds a single ApiContext and hands it out as the
 * API runtime. Callers can replace the runtime's handler generator or its chain of pre-handlers.
 */
package com.bytedance.bdp.cpapi.lynx.impl

import com.bytedance.bdp.appbase.base.SandboxAppContext
import com.bytedance.bdp.appbase.base.ServiceImpl
import com.bytedance.bdp.appbase.service.protocol.api.ApiService
import com.bytedance.bdp.appbase.service.protocol.api.IApiHandlerGenerator
import com.bytedance.bdp.appbase.service.protocol.api.base.AbsApiPreHandler
import com.bytedance.bdp.appbase.service.protocol.api.base.IApiRuntime

@ServiceImpl
class LynxApiService(context: SandboxAppContext) : ApiService(context) {

    override fun setCustomizeApiHandlerGenerator(apiHandlerGenerator: IApiHandlerGenerator) {
        getRuntime().apiHandlerGenerator = apiHandlerGenerator
    }

    /**
     * Chains the handlers in array order, with the first as head, and appends the runtime's
     * default pre-handler at the end. For [A, B], the chain is A, then B, then the default. An
     * empty array leaves the runtime untouched.
     */
    override fun setCustomizeApiPreHandlers(customizeApiPreHandlers: Array<AbsApiPreHandler>) {
        val runtime = getRuntime()
        var apiPreHandler: AbsApiPreHandler? = null
        for (item in customizeApiPreHandlers) {
            if (apiPreHandler == null) {
                apiPreHandler = item
            } else {
                apiPreHandler.addApiPreHandlerAtLast(item)
            }
        }
        if (apiPreHandler != null) {
            apiPreHandler.addApiPreHandlerAtLast(runtime.defaultApiPreHandler())
        }
        if (apiPreHandler != null) {
            runtime.apiPreHandler = apiPreHandler
        }
    }

    /**
     * There is nothing to release here; the lazily built runtime is not torn down.
     */
    override fun onDestroy() {

    }

    /**
     * Lazy, so the ApiContext is built on first use by any of the three callers and then reused.
     */
    private val runtimeLazy = lazy { ApiContext(context) }

    private fun getRuntime(): ApiContext {
        return runtimeLazy.value
    }

    override fun getApiRuntime(): IApiRuntime {
        return getRuntime()
    }
}
