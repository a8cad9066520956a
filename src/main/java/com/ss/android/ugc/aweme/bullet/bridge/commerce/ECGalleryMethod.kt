/*
 * Builds a gallery route from the images array, which the base class then opens through the
 * router.
 */
package com.ss.android.ugc.aweme.bullet.bridge.commerce

import android.net.Uri
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.bridge.RouteBridgeMethod
import org.json.JSONObject

/**
 * Shows goods images ({images: [urls]}) in the goods image gallery.
 */
class ECGalleryMethod(contextProviderFactory: ContextContainer) : RouteBridgeMethod(contextProviderFactory) {
    override val name = "ecGallery"

    override fun route(params: JSONObject): String? {
        val images = params.optJSONArray("images") ?: return null
        // Empty entries are dropped; if none remain, the route is null and the call fails.
        val urls = (0 until images.length()).map { images.optString(it) }.filter { it.isNotEmpty() }
        return if (urls.isEmpty()) null else "aweme://commerce_gallery?urls=" + Uri.encode(urls.joinToString(","))
    }
}
