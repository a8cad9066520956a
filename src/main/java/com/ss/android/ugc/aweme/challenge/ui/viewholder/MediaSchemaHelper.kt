package com.ss.android.ugc.aweme.challenge.ui.viewholder

/**
 * The latest page that each media button (video id and button type) opened: a button opens that
 * page again before its own schema.
 */
class MediaSchemaHelper {
    private val latest = HashMap<String, String>()

    fun getLastedSchema(aid: String?, buttonType: Int?): String = latest["$aid/$buttonType"] ?: ""

    fun update(aid: String?, buttonType: Int?, schema: String) {
        latest["$aid/$buttonType"] = schema
    }
}
