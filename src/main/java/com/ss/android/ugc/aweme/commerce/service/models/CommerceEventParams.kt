package com.ss.android.ugc.aweme.commerce.service.models

/**
 * The parameters of a goods event (the shopping cart entrance shown or clicked): the video and its
 * author, the product, where the user came from and the card they used. A field left null is not
 * logged.
 */
class CommerceEventParams {
    var authorId: String? = null
    /** The entrance's kind, e.g. "shopping_cart". */
    var carrierType: String? = null
    var productId: String? = null
    var commodityType: Long? = null
    var enterFrom: String? = null
    /** The video's id. */
    var groupId: String? = null
    var followStatus: Int? = null
    /** The card the entrance sits on, e.g. "video_card". */
    var searchMethod: String? = null
    /** The page the entrance opens. */
    var channel: String? = null
    /** The video's log_extra. */
    var extraParams: String? = null

    /** The event's parameters under their log names. */
    fun toMap(): Map<String, String> = linkedMapOf(
        "author_id" to authorId,
        "carrier_type" to carrierType,
        "product_id" to productId,
        "commodity_type" to commodityType?.toString(),
        "enter_from" to enterFrom,
        "group_id" to groupId,
        "follow_status" to followStatus?.toString(),
        "search_method" to searchMethod,
        "channel" to channel,
        "log_extra" to extraParams
    ).filterValues { it != null }.mapValues { it.value!! }
}
