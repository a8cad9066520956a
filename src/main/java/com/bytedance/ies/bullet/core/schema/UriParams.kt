/*
 * Parses a container schema's package names, split on commas, and the nested page URI to load.
 */
package com.bytedance.ies.bullet.core.schema

import android.net.Uri
import com.bytedance.ies.bullet.core.params.UriProvider

/**
 * bullet://bullet?uri=<page uri>&packages=<a,b>
 */
class UriParams : UriProvider() {
    @Suppress("UNCHECKED_CAST")
    val packages = param("packages", List::class.java as Class<List<String>>)
    val uri = param("uri", Uri::class.java)
}
