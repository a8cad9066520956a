package com.bytedance.ies.bullet.core.context.provider

/** The page's context providers, under the name the ad bridges take them by. */
typealias ContextProviderFactory = com.bytedance.ies.bullet.core.context.ContextContainer
