/*
 * Holds at most one parsed manifest, keyed by its root path. ManifestPreloader checks it before
 * reading a file, and each put replaces the previous entry.
 */
package com.ss.android.ugc.aweme.ad.preload

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

object ManifestJsonCache {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    
    /**
     * Stays null until the first put with a non-empty path.
     */
    private var cachedManifest: Pair<String, JSONObject>? = null

    fun getCachedJson(path: String?) : JSONObject? {
        val result = PatchProxy.proxy(arrayOf<Any?>(path), this, changeQuickRedirect, false, 52567)
        if (result.isSupported) {
            return result.result as JSONObject?
        }
        if (cachedManifest == null) {
            return null
        }
        // A null or empty path never matches, so the lookup returns null before any comparison.
        if (TextUtils.isEmpty(path)) {
            return null
        }
        // The paths are compared as strings, so asking for "a" while "b" is cached returns null.
        if (cachedManifest?.first == path) {
            return cachedManifest?.second
        }
        return null
    }

    fun putToCache(path: String?, json: JSONObject) {
        if (PatchProxy.proxy(arrayOf<Any?>(path, json), this, changeQuickRedirect, false, 52566).isSupported) {
            return
        }
        // The extra null test smart-casts path to String so the Pair can be built.
        if (TextUtils.isEmpty(path) || path == null) {
            return
        }
        cachedManifest = Pair(path, json)
    }
}
