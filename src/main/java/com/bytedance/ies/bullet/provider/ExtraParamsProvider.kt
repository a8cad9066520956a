/*
 * Lets an implementer add URI parameter providers from the context.
 */
package com.bytedance.ies.bullet.provider

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.params.UriProvider

interface ExtraParamsProvider {
    /**
     * Returns an empty list by default, so implementing this method is optional.
     */
    fun provideExtraParams(providerFactory: ContextContainer): List<UriProvider> {
        return emptyList()
    }
}
