package com.bytedance.ies.bullet.core.kit

import android.net.Uri
import com.bytedance.ies.bullet.core.params.UriProvider
import com.bytedance.ies.bullet.core.uri.UriBuilderBase

/** The page URI to load when a kit fails to load the given one. */
class FallbackUriParams : UriProvider() {
    val fallbackUri = param("fallback_url", Uri::class.java)
}

/** The URI that a page's monitor reports for. */
class MonitorUriParams : UriProvider() {
    val monitorUri = param("monitor_url", Uri::class.java)
}

/** Kit-level parameters of a page URI. */
class KitUriHelper : UriProvider()

/**
 * When the outer URI lacks a key, the key is read from its nested page URI ("uri").
 */
object UriParserInterceptor : (Any, String) -> Any {
    override fun invoke(source: Any, key: String): Any {
        val uri = source as? Uri ?: return source
        if (uri.isOpaque || uri.getQueryParameter(key) != null) return uri
        return uri.getQueryParameter("uri")?.let { Uri.parse(it) } ?: uri
    }
}

/**
 * A URI builder whose parameters are of type S.
 */
abstract class UriParamsBuilder<T : UriParamsBuilder<T, S>, S : UriProvider>(uriBuilder: Uri.Builder) :
    UriBuilderBase<T>(uriBuilder)
