package com.bytedance.ies.bullet.core.context

/**
 * The bridges' context provider factory: the container's context holder under its short name.
 */
typealias b = ContextContainer
