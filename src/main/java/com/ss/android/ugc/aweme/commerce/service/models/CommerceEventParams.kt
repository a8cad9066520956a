package com.ss.android.ugc.aweme.commerce.service.models

/** The fields of a goods event (product_entrance_click ...): the video, its author and the goods. */
class CommerceEventParams {
    var authorId: String? = null
    var carrierType: String? = null
    var productId: String? = null
    var enterFrom: String? = null
    var groupId: String? = null
    var followStatus: Int? = null
    var searchMethod: String? = null
    /** The video's log_extra. */
    var extraParams: String? = null

    /** The event's fields, those that are set. */
    fun toMap(): Map<String, String> = linkedMapOf(
        "author_id" to authorId, "carrier_type" to carrierType, "product_id" to productId,
        "enter_from" to enterFrom, "group_id" to groupId, "follow_status" to followStatus?.toString(),
        "search_method" to searchMethod, "log_extra" to extraParams
    ).filterValues { it != null }.mapValues { it.value!! }
}
