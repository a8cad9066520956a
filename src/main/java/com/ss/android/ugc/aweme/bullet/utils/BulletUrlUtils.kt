package com.ss.android.ugc.aweme.bullet.utils

import android.net.Uri

/** Turns a page url into the route of the Bullet container that shows it. */
object BulletUrlUtils {
    @JvmStatic
    fun toBulletUrl(url: String): String = "aweme://webview/?url=" + Uri.encode(url)
}
