package com.ss.android.ugc.aweme.commerce.sdk.events

import com.ss.android.ugc.aweme.common.EventLogger

/** A video opened from the unboxing page: logged with the page and the video. */
class BillShareEvent {
    var enterFrom: String? = null
    var awemeId: String? = null

    fun post() {
        EventLogger.onEventV3("enter_bill_share_video", hashMapOf("enter_from" to enterFrom.orEmpty(), "group_id" to awemeId.orEmpty()))
    }
}
