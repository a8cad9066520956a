/*
 * Declares how a WebKitProvider is built from a ContextContainer that may be null, along with a
 * default createKit that an implementer may keep.
 */
package com.bytedance.ies.bullet.kit.web.stub

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.kit.web.WebKitDelegate
import com.bytedance.ies.bullet.kit.web.WebKitProvider

interface WebKitProviderFactory {
    fun createWebKitProvider(providerFactory: ContextContainer?): WebKitProvider
    /**
     * The default body ignores providerFactory and returns a new DefaultBulletKit on each call.
     */
    fun createKit(providerFactory: ContextContainer): WebKitDelegate = DefaultBulletKit()
}
