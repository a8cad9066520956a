package com.bytedance.ies.bullet.kit.web

import com.bytedance.ies.bullet.core.context.ContextContainer

/**
 * A package's delegates for the web kit, in the SDK's short form: a() the page's module (its
 * WebViewClient callbacks), b() its bridge side, c() the plugins (JS objects) it adds to the page,
 * a(providerFactory) a scoped bridge package; none by default.
 */
interface h {
    fun a(): m? = null

    fun b(): f? = null

    fun c(): d_2? = null

    fun a(providerFactory: ContextContainer): com.bytedance.ies.bullet.core.e.j? = null
}
