package com.bytedance.ies.bullet.core.uri

import android.net.Uri
import com.bytedance.ies.bullet.core.params.UriProvider

/**
 * Builds a Uri from a base builder and the typed parameters of its UriProvider.
 */
abstract class UriBuilderBase<T : UriBuilderBase<T>>(private val uriBuilder: Uri.Builder) {

    abstract fun getUriProvider(): UriProvider

    /**
     * Copies each query parameter of uri that the builder does not have yet.
     */
    @Suppress("UNCHECKED_CAST")
    fun copy(uri: Uri): T {
        val present = uriBuilder.build().queryParameterNames
        uri.queryParameterNames.filter { it !in present }.forEach { key ->
            uri.getQueryParameters(key).forEach { uriBuilder.appendQueryParameter(key, it) }
        }
        return this as T
    }

    fun toUriBuilder(): Uri.Builder = getUriProvider().write(uriBuilder.build().buildUpon())
}
