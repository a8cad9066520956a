package com.bytedance.bdp.appbase.service.protocol.identifier

import com.bytedance.bdp.appbase.base.ContextService
import com.bytedance.bdp.appbase.base.SandboxAppContext

/** Hands out the ids that a mini-app's requests are told apart by. */
abstract class IdentifierService(context: SandboxAppContext) : ContextService<SandboxAppContext>(context) {
    abstract fun getRequestIdentifyId(): Int
}
