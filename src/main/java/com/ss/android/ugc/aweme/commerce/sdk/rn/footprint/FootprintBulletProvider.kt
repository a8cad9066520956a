/*
 * Implements f for a given e: a yields no c entries, and b yields a list holding one
 * FootprintModule. Both methods return the PatchProxy result instead when it is supported.
 */
package com.ss.android.ugc.aweme.commerce.sdk.rn.footprint

import com.bytedance.ies.bullet.kit.rn.core.c
import com.bytedance.ies.bullet.kit.rn.core.e
import com.bytedance.ies.bullet.kit.rn.core.f
import com.bytedance.ies.bullet.kit.rn.core.g
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class FootprintBulletProvider : f {
    override fun a(reactContext: e): List<c> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(reactContext), this, changeRedirect, false, 69266)
        if (result.isSupported) {
            return result.result as List<c>
        }

        return emptyList()
    }

    override fun b(reactContext: e): List<g<*>> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(reactContext), this, changeRedirect, false, 69267)
        if (result.isSupported) {
            return result.result as List<g<*>>
        }

        // Each call builds a new list and a new FootprintModule, so nothing is shared between
        // calls.
        return listOf(
                FootprintModule()
        )
    }

    companion object {
        @JvmField
        var changeRedirect: ChangeQuickRedirect? = null
    }

}
