package com.bytedance.ies.bullet.kit.web.a

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.kit.web.WebKitProvider
import com.bytedance.ies.bullet.kit.web.h
import com.bytedance.ies.bullet.kit.web.j

/**
 * A package's parts for the web kit: f() its delegates, g() its settings; none by default.
 * createWebProvider() is the package's web kit provider (by default its settings, when they are
 * one), whose init provider gives the page's parameters.
 */
interface g {
    fun f(providerFactory: ContextContainer): h? = null

    fun g(providerFactory: ContextContainer): j? = null

    fun createWebProvider(providerFactory: ContextContainer): WebKitProvider? = g(providerFactory) as? WebKitProvider
}
