/*
 * Rewrites http/https image urls to local file uris, using directories supplied by resLoader, and
 * records one status with timing per call after the empty check. Group and card come from the
 * url's own query. The group's config.json is parsed and cached with its group id, and the card's
 * entry supplies the prefixes. resolveFromResource strips the longest prefix, swaps the extension
 * for gecko_format and looks the path up under the resource root, refusing paths that climb out of
 * it.
 */
package com.bytedance.sdk.bdlynx.view

import android.net.Uri
import com.bytedance.sdk.bdlynx.core.model.CardRequest
import com.bytedance.sdk.bdlynx.core.log.LynxLogger
import com.bytedance.sdk.bdlynx.a.f.Stopwatch
import com.bytedance.sdk.bdlynx.c.MonitorSession
import com.bytedance.sdk.bdlynx.d.ResourceLoader
import com.bytedance.sdk.bdlynx.d.ResourceRewriter
import com.bytedance.sdk.bdlynx.f.b.ResourceConfig
import com.bytedance.sdk.bdlynx.f.b.ResourceConfigParser
import com.bytedance.sdk.bdlynx.f.b.ResourceEntry
import java.io.File
import java.io.FileInputStream

/**
 * [ResourceRewriter] internal implementation.
 * For http/https urls carrying `groupId` and `cardId` query values, the entry of `cardId`
 * is read from the `config.json` under the `groupId` root, its `prefix` is stripped from the url,
 * the extension is replaced with the `gecko_format` query value and the path is resolved
 * under the `<groupId>_resource` root.
 */
internal class ImageUrlRewriterV2(
    private val resLoader: ResourceLoader
) : ResourceRewriter {
    /**
     * Must be set before rewriteUrl runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var monitorSession: MonitorSession

    /**
     * Only one group's config is kept at a time, so alternating between two groups re-reads
     * config.json on each switch.
     */
    private var cachedConfig: ResourceConfig? = null
    private var cachedGroupId: String? = null

    override fun rewriteUrl(bdLynxInfo: CardRequest, srcUrl: String?): String? {
        if (srcUrl.isNullOrEmpty()) {
            return null
        }
        val status = ImgRewriteStatus(originResUrl = srcUrl)
        val stopwatch = Stopwatch.startNew()
        val uri = Uri.parse(srcUrl)
        var reWriterUrl: String? = null
        // Here SCHEME_LIST is the companion's list of http and https only; any other scheme skips
        // the lookup and is recorded as fail.
        if ((uri.scheme in SCHEME_LIST)) {
            val groupId = uri.getQueryParameter("groupId")
            val cardId = uri.getQueryParameter("cardId")
            val geckoFormat = uri.getQueryParameter("gecko_format")
            // groupId is joined into file paths, so ., .., or a name with a separator is rejected;
            // the status is recorded before any lookup.
            if (groupId.isNullOrEmpty() || cardId.isNullOrEmpty() || !isSingleSegment(groupId)) {
                monitorSession.addImgRewriteStatus(status)
                return null
            }
            // A cache hit requires the same group id. On a miss, a parsed non-null config replaces
            // the cache. A missing root or file leaves config null and the cache unchanged.
            val config = cachedConfig?.takeIf { cachedGroupId == groupId } ?:
                resLoader.getFilePath(groupId)?.let { root ->
                    File(root + File.separator + "config.json").takeIf { it.exists() }
                }?.let { ResourceConfigParser.parseFile(FileInputStream(it)) }?.apply {
                    cachedConfig = this
                    cachedGroupId = groupId
                }
            // A card absent from entries leaves reWriterUrl null, which is recorded as fail.
            val entry = config?.entries?.get(cardId)
            if (entry != null) {
                reWriterUrl = resolveFromResource(entry, srcUrl, "${groupId}_resource", geckoFormat)
            }
        }
        LynxLogger.info("BDLynxImageReWriterV2", "reWriteImgUrlV2: originUrl=$srcUrl, reWriterUrl=$reWriterUrl")
        status.status = if (reWriterUrl.isNullOrEmpty()) {
            "fail"
        } else {
            "success"
        }
        // Failures record an empty offline url rather than null.
        status.offlineResUrl = reWriterUrl ?: ""
        status.duration = stopwatch.durationMillis
        monitorSession.addImgRewriteStatus(status)
        return reWriterUrl?.let {
            Uri.Builder()
                .scheme("file")
                .path(it)
                .build().toString()
        }
    }

    private fun extractPathAfterPrefix(entry: ResourceEntry, url: String): String? {
        val prefixes: List<String> = entry.prefix ?: return null
        // Among prefixes that start the url, the longest is stripped; no match gives null.
        val longestPrefix = prefixes.filter { url.startsWith(it) }.maxByOrNull { it.length } ?: return null
        return url.substring(longestPrefix.length).substringBefore('?')
    }

    private fun resolveFromResource(
        entry: ResourceEntry,
        url: String,
        groupIdDir: String, geckoFormat: String?
    ): String? {
        val pathAfterPrefix = extractPathAfterPrefix(entry, url) ?: return null
        val newPath = replaceSuffix(pathAfterPrefix, geckoFormat)
        val rootPath = resLoader.getFilePath(groupIdDir) ?: return null
        // Comparing canonical forms makes a path such as ../other/x.png, which escapes the
        // resource root, return null.
        val rootDir = File(rootPath).canonicalFile
        val resourceFile = File(rootPath + File.separator + newPath)
        if (!resourceFile.canonicalFile.startsWith(rootDir)) {
            return null
        }
        val resourcePath = resourceFile.run {
            // Only existing files count; the returned path is absolute but not canonicalized.
            if (exists()) absolutePath else null
        }
        return resourcePath
    }

    private fun isSingleSegment(name: String): Boolean {
        // True for a name like group1; false for ., .., or any name containing / or the platform
        // separator.
        return name != "." && name != ".." &&
            name.indexOf('/') < 0 && name.indexOf(File.separatorChar) < 0
    }

    /** 只替换后缀 */
    private fun replaceSuffix(path: String, geckoFormat: String?): String {
        if (geckoFormat.isNullOrEmpty()) {
            return path
        }
        // Everything after the last dot is replaced: img/a.png with webp gives img/a.webp; a path
        // with no dot is returned unchanged.
        return path.replaceAfterLast('.', geckoFormat)
    }

    private companion object {

        /** 只支持 http/https */
        private val SCHEME_LIST = listOf(
            "http",
            "https"
        )
    }
}
