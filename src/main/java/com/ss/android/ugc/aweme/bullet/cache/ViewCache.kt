/*
 * Holds prebuilt bullet views tagged with their URI so each can be handed out once. cacheView
 * appends a new entry, takeView removes and returns the first entry with an equal URI, and clear
 * calls b_ on every view before emptying the list.
 */
package com.ss.android.ugc.aweme.bullet.cache

import android.net.Uri

class ViewCache {
    private val items = mutableListOf<ViewCacheItem>()

    fun takeView(uri: Uri): BulletViewCache? {
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            // Duplicate URIs may be stored; each call returns only the earliest-added match.
            val item = iterator.next().takeIf { it.uri == uri } ?: continue
            iterator.remove()
            return item.cache
        }
        return null
    }

    fun clear() {
        for (item in items) {
            item.cache.bulletView.b_()
        }
        items.clear()
    }

    fun cacheView(uri: Uri, createView: (Uri) -> BulletViewCache) {
        val cache = createView(uri)
        items.add(ViewCacheItem(uri, cache))
    }

    fun isEmpty(): Boolean {
        return items.isEmpty()
    }

    data class ViewCacheItem(
        val uri: Uri,
        val cache: BulletViewCache
    )
}
