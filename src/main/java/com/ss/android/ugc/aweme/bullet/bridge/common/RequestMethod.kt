package com.ss.android.ugc.aweme.bullet.bridge.common

import com.bytedance.ies.bullet.core.context.ContextContainer
import org.json.JSONObject

/**
 * The page's HTTP request under its other name; the same as fetch.
 */
class RequestMethod(contextProviderFactory: ContextContainer) : FetchMethod(contextProviderFactory) {
    override val name = "request"
}
