/*
 * Exposes one read-only value of type T to its callers.
 */
package com.bytedance.ies.bullet.core.uri

interface BuilderProvider<T> {
    val value: T
}
