package com.ss.android.ugc.aweme.favorites.utils.url

import android.net.Uri

/** Adds query parameters to the favorites page's links. */
object FavoritesUrlBuilder {
    @JvmStatic
    fun appendParams(url: String, params: Map<String, String>): String {
        val builder = Uri.parse(url).buildUpon()
        params.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
        return builder.build().toString()
    }
}
