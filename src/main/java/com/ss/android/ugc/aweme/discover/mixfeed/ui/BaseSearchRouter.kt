package com.ss.android.ugc.aweme.discover.mixfeed.ui

import android.content.Context
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.aweme.discover.widget.SearchPopupWidget
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.router.RouteBuilder

/**
 * A feed's way into search: the search page's route for a search entered with a video on screen
 * (the page it was entered from, the video and its author), and the popup the entry shows.
 */
abstract class BaseSearchRouter {
    /** The page that the search is entered from, as the search page reads enter_from. */
    @JvmField
    var enterFrom: String = ""
    private var context: Context? = null

    fun getContext(): Context? = context

    open fun getRouterUrlBuilder(aweme: Aweme?): RouteBuilder = RouteBuilder.create("aweme://search")
        .addParam("enter_from", enterFrom)
        .addParam("gid", aweme?.aid)
        .addParam("author_id", aweme?.author?.uid)

    abstract fun createWidget(): SearchPopupWidget?

    /** The name of the entry in the search's logs. */
    abstract fun getEventType(): String

    /** Opens the search page from context, for a search entered with aweme on screen. */
    fun open(context: Context, aweme: Aweme?): Boolean {
        this.context = context
        return SmartRouter.buildRoute(context, getRouterUrlBuilder(aweme).build()).open()
    }
}
