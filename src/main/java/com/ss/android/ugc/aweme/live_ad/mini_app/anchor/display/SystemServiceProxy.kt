package com.ss.android.ugc.aweme.live_ad.mini_app.anchor.display

import android.content.Context

/**
 * Looks up a system service of the context.
 */
object SystemServiceProxy {
    @JvmStatic
    fun getSystemService(context: Context, name: String): Any? = context.getSystemService(name)
}
