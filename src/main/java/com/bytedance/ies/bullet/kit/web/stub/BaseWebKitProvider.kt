package com.bytedance.ies.bullet.kit.web.stub

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.params.UriProvider
import com.bytedance.ies.bullet.kit.web.j

/**
 * A package's web kit provider that gives its pages' parameters: createInitProvider(), in the
 * SDK's short form a().
 */
open class BaseWebKitProvider : DefaultWebKitProvider(), j {
    open fun createInitProvider(providerFactory: ContextContainer): UriProvider? = a(providerFactory)

    open fun a(providerFactory: ContextContainer): UriProvider? = null
}

/** The package's web kit provider, in the SDK's short form. */
typealias d = BaseWebKitProvider
