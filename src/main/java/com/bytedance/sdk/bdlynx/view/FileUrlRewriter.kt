/*
 * Maps an image url of a card to a local file uri and records the outcome, with timing, in the
 * monitor session. rewriteUrl first tries http/https urls through the registry entry for the
 * card's group and card ids. It resolves the part after the longest matching prefix under the card
 * source, and otherwise beside the card uri. Scheme-less relative urls go only through
 * resolveLocalFile. Each call that passes the empty check adds exactly one status to
 * monitorSession, which must be assigned before the first call.
 */
package com.bytedance.sdk.bdlynx.view

import android.net.Uri
import com.bytedance.sdk.bdlynx.core.model.CardRequest
import com.bytedance.sdk.bdlynx.a.f.Stopwatch
import com.bytedance.sdk.bdlynx.c.MonitorSession
import com.bytedance.sdk.bdlynx.d.ResourceRewriter
import com.bytedance.sdk.bdlynx.f.ResourceRegistry
import java.io.File

/**
 * Resource mapping priority:
 * 1. For http/https urls, the entry found by groupId and cardId: its `prefix` is stripped
 *    and the rest is resolved under the card source
 * 2. Resolve relative path against the directory of the card uri
 */
internal class FileUrlRewriter : ResourceRewriter {

    /**
     * Must be set by the owner before rewriteUrl runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var monitorSession: MonitorSession

    override fun rewriteUrl(bdLynxInfo: CardRequest, srcUrl: String?): String? {
        // Null or empty urls return before any status is recorded.
        if (srcUrl.isNullOrEmpty()) {
            return null
        }
        val stopwatch = Stopwatch.startNew()
        val status = ImgRewriteStatus(originResUrl = srcUrl)
        val uri = Uri.parse(srcUrl)
        if (uri.scheme == "http" || uri.scheme == "https") {
            val groupId = bdLynxInfo.groupId
            val cardId = bdLynxInfo.cardId
            if (groupId.isNotEmpty() && cardId.isNotEmpty()) {
                // Takes the first registry entry that answers for this group and card, in the
                // registry's order.
                val entry = ResourceRegistry.getEntries()
                    .firstNotNullOfOrNull { it.getEntry(groupId, cardId, null) }
                val prefix = entry?.prefix?.filter { prefix ->
                    srcUrl.startsWith(prefix)
                }?.maxByOrNull { it.length }
                val path = prefix?.let { srcUrl.substring(it.length).substringBefore('?') }
                val filePath = path?.let {
                    // A leading separator becomes ./ so that File.resolve treats the rest as
                    // relative to the source instead of returning it unchanged as an absolute
                    // path.
                    if (it.startsWith(File.separatorChar)) {
                        ".$it"
                    } else {
                        it
                    }
                }
                val localUrl = filePath?.let {
                    // canonicalPath collapses .. segments; a null card source skips straight to
                    // the card-uri fallback.
                    val resolvedPath = bdLynxInfo.source?.let { source ->
                        File(source).resolve(it).canonicalPath
                    }
                    if (resolvedPath != null && File(resolvedPath).exists()) {
                        Uri.Builder()
                            .scheme("file")
                            .path(resolvedPath)
                            .build().toString()
                    } else {
                        resolveLocalFile(bdLynxInfo, it)
                    }
                }
                if (localUrl != null) {
                    status.status = "success"
                    status.offlineResUrl = localUrl
                    status.duration = stopwatch.durationMillis
                    monitorSession.addImgRewriteStatus(status)
                    return localUrl
                }
            }
        }
        // An http url is never relative, so only scheme-less urls such as img/a.png reach this
        // lookup.
        if (uri.isRelative) {
            val filePath = resolveLocalFile(bdLynxInfo, srcUrl)
            if (filePath != null) {
                status.status = "success"
                status.offlineResUrl = filePath
                status.duration = stopwatch.durationMillis
                monitorSession.addImgRewriteStatus(status)
                return filePath
            }
        }
        // On failure, status and offlineResUrl keep the values set at construction.
        status.duration = stopwatch.durationMillis
        monitorSession.addImgRewriteStatus(status)
        return null
    }

    /**
     * Resolves [url] against the directory of the card uri.
     *
     * @param  bdLynxInfo 卡片信息
     * @param  url  该图片在 lynx 中的地址
     * @return a uri with the card uri's scheme for the existing file, or null
     */
    private fun resolveLocalFile(bdLynxInfo: CardRequest, url: String): String? {
        val uri = bdLynxInfo.uri
        // Resolves against the parent directory of the card uri's path: for /data/card/main.js and
        // ../img/a.png this normalizes to /data/img/a.png. It yields null if the uri has no path
        // or the file does not exist.
        val resolved = uri?.path?.let { File(it).parentFile }?.resolve(url)?.normalize()
            ?.takeIf { it.exists() } ?: return null
        return if (uri == null) {
            null
        } else Uri.Builder()
            .scheme(uri.scheme)
            .path(resolved.canonicalPath)
            .build().toString()
    }

    private companion object {

        private val SCHEME_LIST = listOf(
            "http",
            "https",
            "file",
            "content",
            "res",
            "data",
            "asset"
        )
    }
}
