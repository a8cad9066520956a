package com.ss.android.ugc.aweme.bullet.bridge

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.router.SmartRouter
import org.json.JSONObject

/**
 * A bridge method that opens an app page: the route that the call's params ask for is opened
 * through SmartRouter; the answer carries it ({"url": route}), or says why none opened.
 */
abstract class RouteBridgeMethod(contextProviderFactory: ContextContainer) : BaseBridgeMethod(contextProviderFactory) {
    /** The route of a call, or null when its params name none. */
    abstract fun route(params: JSONObject): String?

    override fun handle(params: JSONObject, iReturn: BridgeCallback) {
        val context = context ?: return iReturn.onFailure(0, "no context")
        val url = route(params)
        if (url.isNullOrEmpty()) return iReturn.onFailure(0, "no page in the params")
        if (SmartRouter.buildRoute(context, url).open()) iReturn.onSuccess(JSONObject().put("url", url))
        else iReturn.onFailure(0, "no page takes $url")
    }
}
