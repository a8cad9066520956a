/*
 * Bundles the music, song, group, author and entry-source identifiers for a show event into one
 * immutable value, each nullable and defaulting to an empty string.
 */
package com.ss.android.ugc.aweme.music.service

import com.meituan.robust.ChangeQuickRedirect

data class EventShowParams(
    val musicId: String? = "",
    val musicOwnerId: String? = "",
    val songId: String? = "",
    val groupId: String? = "",
    val authorId: String? = "",
    val eventFrom: String? = "",
    val enterMethod: String? = ""
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
