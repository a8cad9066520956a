package com.ss.android.ugc.aweme.search

import android.content.Context
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.aweme.search.model.SearchParam

/** Opens the search pages that the result cards lead to. */
object SearchLauncher {
    /** The hot-spot page of the param's word; enterFrom, when given, is the video it opens at. */
    @JvmStatic
    fun launchHotSpot(context: Context, param: SearchParam, enterFrom: String?): Boolean =
        SmartRouter.buildRoute(context, "//hotspot")
            .withParam(FeedAdDownloadHelper.hotSpotBundle(context, param, enterFrom))
            .open()
}
