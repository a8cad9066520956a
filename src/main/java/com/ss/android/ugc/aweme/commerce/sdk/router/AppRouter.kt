package com.ss.android.ugc.aweme.commerce.sdk.router

import android.content.Context
import android.net.Uri
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.aweme.common.EventLogger

/** The commerce pages' routing: opens a page's URL or schema through SmartRouter, and logs their events. */
object AppRouter {
    /** Opens [url] with [params] added to its query; false when there is no url or no page takes it. */
    @JvmStatic
    @JvmOverloads
    fun openUrl(url: String?, context: Context, params: Map<String, String> = emptyMap()): Boolean {
        if (url.isNullOrEmpty()) return false
        val builder = Uri.parse(url).buildUpon()
        params.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
        return SmartRouter.buildRoute(context, builder.build().toString()).open()
    }

    @JvmStatic
    fun open(url: String?, params: Map<String, String>, context: Context): Boolean = openUrl(url, context, params)

    @JvmStatic
    fun openScheme(context: Context, scheme: String?): Boolean = openUrl(scheme, context)

    @JvmStatic
    fun trackEvent(eventName: String?, params: Map<String, String>, context: Context?) {
        if (!eventName.isNullOrEmpty()) EventLogger.onEventV3(eventName, HashMap(params))
    }
}
