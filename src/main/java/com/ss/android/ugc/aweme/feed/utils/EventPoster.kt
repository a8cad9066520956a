package com.ss.android.ugc.aweme.feed.utils

import org.greenrobot.eventbus.EventBus

/**
 * Hands a list's presenter or model to the screen that opens next: posted sticky, so the detail
 * page that starts after the post still receives it.
 */
object EventPoster {
    @JvmStatic
    fun post(event: Any) {
        EventBus.getDefault().postSticky(event)
    }

    /** A list item was tapped: hands its list on (nothing when there is none). */
    @JvmStatic
    fun notifyClick(listener: Any?) {
        if (listener != null) post(listener)
    }
}
