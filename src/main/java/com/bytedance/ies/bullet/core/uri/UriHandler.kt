package com.bytedance.ies.bullet.core.uri

/**
 * Registered in the context of every resolve.
 */
interface UriHandler
