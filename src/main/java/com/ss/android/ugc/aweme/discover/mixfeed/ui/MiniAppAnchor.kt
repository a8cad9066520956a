package com.ss.android.ugc.aweme.discover.mixfeed.ui

import android.app.Activity
import android.net.Uri
import android.widget.TextView
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.miniapp_api.model.MicroAppInfo

/**
 * A search video's mini-app anchor (the video mini app, which plays the video): the app's name
 * under the video; a tap opens the mini app at the video.
 */
class MiniAppAnchor(val activity: Activity, private val view: TextView) {
    fun bind(app: MicroAppInfo, aweme: Aweme, enterFrom: String, position: Int) {
        view.text = app.name
        view.setOnClickListener(MiniAppClickListener(this, aweme, enterFrom, position))
    }

    /** The mini app's page of a video, and the report of its opening. */
    class UrlBuilder {
        fun build(aid: String?, searchId: String?, authorUid: String?): String {
            val page = Uri.Builder().path("pages/video").appendQueryParameter("group_id", aid.orEmpty())
                .appendQueryParameter("search_id", searchId.orEmpty()).appendQueryParameter("author_id", authorUid.orEmpty())
                .build().toString()
            return "sslocal://microapp?app_id=VIDEO_MINI_APP_ID_PLACEHOLDER&start_page=" + Uri.encode(page)
        }

        fun report(aweme: Aweme, position: Int, schema: String, searchId: String?, clickPosition: String, isClick: Boolean) {
            EventLogger.onEvent(if (isClick) "mp_click" else "mp_show", linkedMapOf(
                "group_id" to aweme.aid.orEmpty(),
                "rank" to position.toString(),
                "schema" to schema,
                "search_id" to searchId.orEmpty(),
                "position" to clickPosition,
                "scene" to "022003"
            ))
        }
    }

    companion object {
        @JvmField
        val urlBuilder = UrlBuilder()
    }
}
