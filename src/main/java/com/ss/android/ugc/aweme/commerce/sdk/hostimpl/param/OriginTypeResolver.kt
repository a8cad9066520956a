/*
 * Turns an origin type and an entry source into an order schema string by delegating to
 * SchemaUrlBuilder. A supported patch result from PatchProxy replaces that string.
 */
package com.ss.android.ugc.aweme.commerce.sdk.hostimpl.param

import com.bytedance.android.ec.host.api.param.ParamResolver
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commerce.sdk.util.SchemaUrlBuilder

class OriginTypeResolver : ParamResolver {

    companion object {
        @JvmField
        var redirector: ChangeQuickRedirect? = null
    }

    /**
     * Argument order matters: originType goes first and enterFrom second, as SchemaUrlBuilder
     * receives them.
     */
    override fun resolveParam(originType: String, enterFrom: String): String {
        var proxy = PatchProxy.proxy(arrayOf(originType, enterFrom), this, redirector, false, 68143)
        if (proxy.isSupported) {
            return proxy.result as String
        }
        return SchemaUrlBuilder.buildOrderSchema(originType, enterFrom)
    }
}
