/*
 * Looks up awemes by aid and falls back to a process-wide HashMap that is filled through
 * cacheAweme. findAweme reaches that map only when both aweme-service lookups return null, so a
 * copy held by the service always wins over a cached one. Nothing in this object removes entries.
 */
package com.ss.android.ugc.aweme.commerce.sdk.cache

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.awemeservice.AwemeService
import com.ss.android.ugc.aweme.awemeservice.api.IAwemeService
import com.ss.android.ugc.aweme.feed.model.Aweme

object AwemeCache {
    // Looks in the feed, then in the raw ad awemes, then in the local cache
    @JvmStatic
    fun findAweme(aid: String?): Aweme? {
        val redirect: ChangeQuickRedirect? = quickRedirect
        // This is a static Robust hook: when it is patched, the patch's result is returned as the
        // aweme.
        val patchProxy = PatchProxy.proxy(arrayOf<Any?>(aid), null, redirect, true, 67424)
        return if (patchProxy.isSupported) {
            patchProxy.result as Aweme?
        } else if (aid != null) {
            (AwemeService.getService(false) as IAwemeService).getAwemeById(aid) ?: (AwemeService.getService(false) as IAwemeService).getRawAdAwemeById(aid) ?: awemeMap[aid]
        } else {
            // A null aid returns null without querying the service or the map.
            null
        }
    }

    @JvmStatic
    fun cacheAweme(aweme: Aweme?) {
        // Only non-null awemes with a non-empty aid are stored, and a later aweme with the same
        // aid replaces the earlier entry.
        if (!PatchProxy.proxy(arrayOf<Any?>(aweme), null, quickRedirect, true, 67426).isSupported && aweme != null && !TextUtils.isEmpty(aweme.aid)) {
            awemeMap[aweme.aid] = aweme
        }
    }

    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null

    // Locally cached awemes, keyed by aid
    @JvmField
    val awemeMap: HashMap<String, Aweme> = HashMap()
}
