/*
 * Supplies the e-commerce contributions to the container: the bridge method list is built here,
 * one hook returns a new lynx d.a_2, three hooks return null and the rest defer to the interfaces'
 * defaults. The method list joins two built-in methods with those from
 * BulletGlobals.pluginsProvider and ECBulletConfig's bridgeProvider, both read again on every
 * call.
 */
package com.bytedance.android.ec.bullet

import com.bytedance.android.ec.bullet.bridges.CloseCurrentPanelMethod
import com.bytedance.android.ec.bullet.bridges.ToastMethod
import com.bytedance.android.ec.bullet.config.BulletGlobals
import com.bytedance.ies.bullet.core.kit.bridge.a_2
import com.bytedance.ies.bullet.core.kit.bridge.f
import com.bytedance.ies.bullet.core.context.b
import com.bytedance.ies.bullet.core.processor.d
import com.bytedance.ies.bullet.core.h.t
import com.bytedance.ies.bullet.kit.lynx.d.c
import com.bytedance.ies.bullet.kit.lynx.e_2
import com.bytedance.ies.bullet.kit.lynx.g_2
import com.bytedance.ies.bullet.kit.web.stub.g
import com.bytedance.ies.bullet.kit.web.h
import com.bytedance.ies.bullet.kit.web.j

class ECBulletProvider : com.bytedance.ies.bullet.a.b, c, g {

    /**
     * Order is fixed: ToastMethod and CloseCurrentPanelMethod first, then plugin methods, then
     * config methods; a missing provider, or a plugin provider returning null, adds nothing, and
     * duplicates are not filtered.
     */
    override fun a(providerFactory: b): List<f> {
        val res = mutableListOf<f>(
                ToastMethod(providerFactory),
                CloseCurrentPanelMethod(providerFactory))

        BulletGlobals.pluginsProvider?.let {
            it(providerFactory)
        }?.also { res.addAll(it) }

        res.addAll(ECBulletConfig.instance.bridgeProvider?.getBridgeMethods(providerFactory) ?: listOf())

        return res
    }

    override fun b(providerFactory: b): d<a_2> {
        return super.b(providerFactory)
    }

    override fun c(providerFactory: b): List<com.bytedance.ies.bullet.core.e.a.j> {
        return super.c(providerFactory)
    }

    override fun d(providerFactory: b): List<t> {
        return super.d(providerFactory)
    }

    override fun e(providerFactory: b): com.bytedance.ies.bullet.ui.common.b.b? {
        return null
    }

    override fun h(providerFactory: b): e_2? {
        return null
    }

    override fun i(providerFactory: b): g_2? {
        // A new instance is created on every call.
        return com.bytedance.ies.bullet.kit.lynx.d.a_2()
    }

    override fun f(providerFactory: b): h? {
        return null
    }

    override fun g(providerFactory: b): j? {
        return super<g>.g(providerFactory)
    }

    companion object

}
