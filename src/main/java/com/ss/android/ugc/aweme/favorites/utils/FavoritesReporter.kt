/*
 * Logs a click_collection_item event that carries the clicked item's id, where the page was
 * entered from and the item's type, all as given.
 */
package com.ss.android.ugc.aweme.favorites.utils

import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.common.EventLogger

/** Logs the favorites page's item clicks. */
object FavoritesReporter {
    @JvmStatic
    fun reportItemClick(itemId: String, enterFrom: String, itemType: String) {
        EventLogger.onEvent("click_collection_item", EventBuilder.newBuilder()
            .appendParam("item_id", itemId)
            .appendParam("enter_from", enterFrom)
            .appendParam("item_type", itemType)
            .params)
    }
}
