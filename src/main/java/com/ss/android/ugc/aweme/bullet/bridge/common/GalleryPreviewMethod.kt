/*
 * Builds an image-preview route from the non-empty strings in images, joined by commas and
 * encoded.
 */
package com.ss.android.ugc.aweme.bullet.bridge.common

import android.net.Uri
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.bridge.RouteBridgeMethod
import org.json.JSONObject

/**
 * Shows the page's images ({images: [urls], titles}) full size in the image preview.
 */
class GalleryPreviewMethod(contextProviderFactory: ContextContainer) : RouteBridgeMethod(contextProviderFactory) {
    override val name = "galleryPreview"

    override fun route(params: JSONObject): String? {
        val images = params.optJSONArray("images") ?: return null
        // For example, [a.jpg, "", b.jpg] keeps a.jpg and b.jpg and gives urls=a.jpg%2Cb.jpg.
        val urls = (0 until images.length()).map { images.optString(it) }.filter { it.isNotEmpty() }
        // No usable url gives null, as does a missing images array.
        if (urls.isEmpty()) return null
        return "aweme://poi_preview?urls=" + Uri.encode(urls.joinToString(","))
    }
}
