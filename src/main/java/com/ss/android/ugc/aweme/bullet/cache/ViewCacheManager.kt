/*
 * Shares a single ViewCache across the process via a singleton, forwarding each call unchanged
 * except that cacheView first parses the schema string into a Uri.
 */
package com.ss.android.ugc.aweme.bullet.cache

import android.net.Uri

object ViewCacheManager {
    private val cache = ViewCache()

    fun takeView(uri: Uri): BulletViewCache? {
        return cache.takeView(uri)
    }

    fun clear() {
        cache.clear()
    }

    fun cacheView(schema: String, createView: (Uri) -> BulletViewCache) {
        cache.cacheView(Uri.parse(schema), createView)
    }

    fun isEmpty(): Boolean {
        return cache.isEmpty()
    }
}
