package com.bytedance.bdp.appbase.service.protocol.request

import com.bytedance.bdp.appbase.base.ContextService
import com.bytedance.bdp.appbase.base.SandboxAppContext

/** A mini app's network requests: each has an id and can be aborted until it ends. */
abstract class NetRequestService(context: SandboxAppContext) : ContextService<SandboxAppContext>(context) {
    /** Sends the request (GET without body, else POST) and tells the callback its code and body. */
    abstract fun request(requestId: Int, url: String, method: String, body: String?, callback: (code: Int, body: String?) -> Unit)

    abstract fun abort(requestId: Int): Boolean
}
