package com.ss.android.ugc.aweme.commerce.sdk.events

import com.ss.android.ugc.aweme.common.EventLogger

/** The unboxing page's share click: logged with its shoot way, creation id and source page. */
class BillShareClickEvent {
    var shootWay: String? = null
    var creationId: String? = null
    var enterFrom: String? = null

    fun post() {
        EventLogger.onEventV3("click_share_bill", hashMapOf("shoot_way" to shootWay.orEmpty(),
            "creation_id" to creationId.orEmpty(), "enter_from" to enterFrom.orEmpty()))
    }
}
