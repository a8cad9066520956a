package com.bytedance.sdk.bdlynx.view

import android.net.Uri
import com.bytedance.sdk.bdlynx.c.MonitorSession
import com.bytedance.sdk.bdlynx.core.model.CardRequest
import com.bytedance.sdk.bdlynx.d.ResourceLoader
import com.bytedance.sdk.bdlynx.d.ResourceRewriter
import com.bytedance.sdk.bdlynx.resource.ResourceRegistry
import com.lynx.tasm.behavior.ImageInterceptor

/**
 * Points a loaded card's image URLs at its offline files: a URL that names its group and card goes
 * through ImageUrlRewriterV2 (over the offline folders of the providers that have them), any other
 * through FileUrlRewriter (the card's resource entry, beside its source). A URL with no offline file
 * stays as it is.
 */
internal class OfflineImageInterceptor(private val card: CardRequest, session: MonitorSession) : ImageInterceptor {
    private val byGroup: ResourceRewriter = ImageUrlRewriterV2(object : ResourceLoader {
        override fun getFilePath(channel: String): String? =
            ResourceRegistry.getEntries().filterIsInstance<ResourceLoader>().firstNotNullOfOrNull { it.getFilePath(channel) }
    }).apply { monitorSession = session }
    private val bySource: ResourceRewriter = FileUrlRewriter().apply { monitorSession = session }

    override fun shouldRedirectImageUrl(url: String?): String? {
        if (url.isNullOrEmpty()) {
            return url
        }
        val rewriter = if (Uri.parse(url).getQueryParameter("groupId") != null) byGroup else bySource
        return rewriter.rewriteUrl(card, url) ?: url
    }
}
