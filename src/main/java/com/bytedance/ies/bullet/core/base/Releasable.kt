package com.bytedance.ies.bullet.core.base

/**
 * Something that holds resources until it is released.
 */
interface Releasable {
    fun release()
}
