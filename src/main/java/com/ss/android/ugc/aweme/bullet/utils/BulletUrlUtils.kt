package com.ss.android.ugc.aweme.bullet.utils

import android.net.Uri
import android.os.Bundle
import com.bytedance.ies.bullet.core.schema.SchemaBuilder
import com.ss.android.ugc.aweme.bullet.module.base.BulletWebViewClientConfig

/** Page URLs as the Bullet core loads them. */
object BulletUrlUtils {
    /** Turns a page url into the route of the Bullet container that shows it. */
    @JvmStatic
    fun toBulletUrl(url: String): String = "aweme://webview/?url=" + Uri.encode(url)

    /** A web or Lynx page's URL wrapped in a Bullet schema; a Bullet schema stays as it is. */
    @JvmStatic
    fun buildUri(url: String): Uri {
        val uri = Uri.parse(url)
        return if (uri.scheme == "bullet") uri else SchemaBuilder().withUri(uri).toUriBuilder().build()
    }

    /** A page URL as the container loads it, as buildUri gives it. */
    @JvmStatic
    fun parseUrl(url: String): Uri = buildUri(url)

    /** A page URL opened with the given bridge packages, as a Bullet schema; the bundle and web
     *  settings go to the load itself. */
    @JvmStatic
    fun buildOpenUrl(url: String, packages: List<String>, bundle: Bundle, config: BulletWebViewClientConfig): Uri =
        SchemaBuilder().withUri(Uri.parse(url)).withPackages(packages).toUriBuilder().build()

    /** A page opened from an app route (a sheet's link), as buildOpenUrl gives it. */
    @JvmStatic
    fun appendCloseLogicParamByRouter(url: String, packages: List<String>, bundle: Bundle, config: BulletWebViewClientConfig): Uri =
        buildOpenUrl(url, packages, bundle, config)
}
