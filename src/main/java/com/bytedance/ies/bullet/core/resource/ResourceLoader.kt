package com.bytedance.ies.bullet.core.resource

import java.io.IOException

/**
 * Loads page resources for the kits; the host hands one to the container builder.
 */
interface ResourceLoader {
    /** The bundle (a page's template) of the channel's offline package; an IOException when the device hasn't it. */
    @Throws(IOException::class)
    fun load(channel: String, bundle: String): ByteArray
}
