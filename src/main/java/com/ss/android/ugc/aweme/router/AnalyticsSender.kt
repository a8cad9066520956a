package com.ss.android.ugc.aweme.router

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.View
import com.bytedance.ies.ugc.appcontext.AppContext
import com.bytedance.router.SmartRouter
import com.ss.android.newmedia.NewMediaApplication

/**
 * Opens a route URL through SmartRouter; false when no page takes it. A web link (http or https)
 * opens in the web page route; the extra params go to the page as its intent extras.
 */
class AnalyticsSender private constructor() {
    @JvmOverloads
    fun open(activity: Activity, url: String, view: View? = null): Boolean = SmartRouter.buildRoute(activity, url).open()

    /** Opens url from the page in front, with params as extras. */
    @JvmOverloads
    fun open(url: String?, params: Map<String, String?> = emptyMap()): Boolean {
        if (url.isNullOrEmpty()) return false
        val context: Context = AppContext.getCurrentActivity() ?: NewMediaApplication.getInst()
        val route = if (url.startsWith("http://") || url.startsWith("https://")) {
            "aweme://webview/?url=" + Uri.encode(url)
        } else {
            url
        }
        val builder = SmartRouter.buildRoute(context, route)
        params.forEach { (key, value) -> builder.withParam(key, value ?: "") }
        return builder.open()
    }

    /** Opens a link that a card hands over, with the params that its page logs. */
    fun track(url: String?, params: Map<String, String?>): Boolean = open(url, params)

    fun send(schema: String?, params: Map<String, String?>): Boolean = open(schema, params)

    fun openSchema(schema: String?): Boolean = open(schema)

    fun handleScheme(scheme: String?): Boolean = open(scheme)

    fun handleLink(link: String?): Boolean = open(link)

    companion object {
        private val INSTANCE = AnalyticsSender()

        @JvmStatic
        fun getInstance() = INSTANCE

        @JvmStatic
        fun instance() = INSTANCE
    }
}
