package com.bytedance.ies.bullet.core

/**
 * Registered in a session's context; when enabled, URI parameters missing on the outer URI are
 * also looked up in its nested page URI.
 */
interface Interceptor {
    val enabled: Boolean
}
