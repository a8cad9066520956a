/*
 * Declares a single method that builds a WebKitModule from a ContextContainer that may be null.
 */
package com.bytedance.ies.bullet.kit.web.stub

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.kit.web.WebKitModule

interface WebKitFactory {
    fun createModule(providerFactory: ContextContainer?): WebKitModule
}
